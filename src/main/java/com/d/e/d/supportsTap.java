package com.d.e.d;

/**
 * Lock and shared index field of the line reader's separator decoder.
 */
public final class supportsTap {
    public static final Object verifiedBleOpeningTypes = new Object();
    public static int values;

    private supportsTap() {
    }
}
