package com.selbevia.origo.api.ble;

/**
 * The way a reader connection was started.
 */
public enum OrigoOpeningType {
    TAP,
    TWIST_AND_GO,
    SEAMLESS,
    UNKNOWN
}
