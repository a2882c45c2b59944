package com.selbevia.origo.api.ble;

/**
 * Told when reader scanning starts and stops.
 */
public interface OrigoScanStateListener {

    void onScanningStarted();

    void onScanningStopped();
}
