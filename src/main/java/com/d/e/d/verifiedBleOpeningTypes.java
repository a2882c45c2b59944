package com.d.e.d;

/**
 * Lock and shared index fields of the integrity check's byte table decoder.
 */
public final class verifiedBleOpeningTypes {
    public static final Object OrigoDeviceEligibilityCallback = new Object();
    public static int values;
    public static char verifiedBleOpeningTypes;
    public static char recommendedRssiSensitivity;
    public static int valueOf;

    private verifiedBleOpeningTypes() {
    }
}
