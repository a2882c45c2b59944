package com.selbevia.origo.api.ble;

/**
 * Why a reader connection could not be made.
 */
public enum OrigoOpeningStatus {
    TIMED_OUT,
    OUT_OF_RANGE,
    BLUETOOTH_COMMUNICATION_FAILED,
    NO_MOBILE_KEY
}
