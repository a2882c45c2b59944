package com.d.e;

/**
 * Lock and shared index fields of the shift-and-rotate string decoders (date formatter and
 * favourite readers).
 */
public final class OrigoKeysApiFacade {
    public static final Object verifiedBleOpeningTypes = new Object();
    public static int OrigoDeviceEligibilityCallback;
    public static char valueOf;
    public static int recommendedRssiSensitivity;

    private OrigoKeysApiFacade() {
    }
}
