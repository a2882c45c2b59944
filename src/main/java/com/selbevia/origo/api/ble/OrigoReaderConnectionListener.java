/*
 * Callbacks for the three connection events: opened with its opening type, closed with its result,
 * failed with its type and status.
 */
package com.selbevia.origo.api.ble;

/**
 * Receives reader connection events registered through {@link OrigoReaderConnectionCallback}.
 */
public interface OrigoReaderConnectionListener {

    void onReaderConnectionOpened(OrigoReader reader, OrigoOpeningType type);

    void onReaderConnectionClosed(OrigoReader reader, OrigoOpeningResult result);

    void onReaderConnectionFailed(OrigoReader reader, OrigoOpeningType type, OrigoOpeningStatus status);
}
