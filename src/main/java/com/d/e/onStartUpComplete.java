package com.d.e;

/**
 * Lock and shared index field of the network trust-store string decoder.
 */
public final class onStartUpComplete {
    public static final Object recommendedRssiSensitivity = new Object();
    public static int OrigoDeviceEligibilityCallback;

    private onStartUpComplete() {
    }
}
