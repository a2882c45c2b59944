package com.selbevia.origo.api.ble;

/**
 * How the SDK uses Bluetooth when scanning for readers.
 */
public enum OrigoBluetoothMode {
    /** Bluetooth Low Energy only. */
    SINGLE,
    /** Bluetooth Low Energy together with classic Bluetooth. */
    DUAL
}
