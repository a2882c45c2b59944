package com.d.e;

/**
 * Lock and shared index fields of the table string decoders (statistics and logger).
 */
public final class supportsSeamless {
    public static final Object verifiedBleOpeningTypes = new Object();
    public static int OrigoDeviceEligibilityCallback;
    public static char recommendedRssiSensitivity;
    public static char valueOf;
    public static int values;

    private supportsSeamless() {
    }
}
