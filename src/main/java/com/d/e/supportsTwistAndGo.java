package com.d.e;

/**
 * Lock and shared index fields of the pair-table string decoders (digest helper and favourite
 * readers).
 */
public final class supportsTwistAndGo {
    public static final Object bleVerified = new Object();
    public static int valueOf;
    public static char verifiedBleOpeningTypes;
    public static char recommendedRssiSensitivity;
    public static int OrigoDeviceEligibilityCallback;
    public static int nfcVerified;
    public static int values;
    public static int supportsTwistAndGo;

    private supportsTwistAndGo() {
    }
}
