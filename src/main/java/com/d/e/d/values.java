package com.d.e.d;

/**
 * Lock and shared index fields of the byte-to-text helper's pair-table decoder.
 */
public final class values {
    public static final Object nfcVerified = new Object();
    public static int values;
    public static char valueOf;
    public static char recommendedRssiSensitivity;
    public static int OrigoDeviceEligibilityCallback;
    public static int supportsTwistAndGo;
    public static int verifiedBleOpeningTypes;
    public static int supportsSeamless;

    private values() {
    }
}
