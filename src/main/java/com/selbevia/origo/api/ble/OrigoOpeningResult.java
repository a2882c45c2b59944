package com.selbevia.origo.api.ble;

/**
 * How a reader connection ended.
 */
public enum OrigoOpeningResult {
    SUCCESS,
    FAILURE
}
