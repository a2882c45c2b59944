package com.d.e;

/**
 * Lock of the logger utilities' string decoder.
 */
public final class recommendedRssiSensitivity {
    public static final Object verifiedBleOpeningTypes = new Object();

    private recommendedRssiSensitivity() {
    }
}
