package com.d.e;

/**
 * Lock and shared fields of the block string decoders (secured storage crypto and digests).
 */
public final class isEndpointSetUpComplete {
    public static final Object valueOf = new Object();
    public static int OrigoDeviceEligibilityCallback;
    public static int recommendedRssiSensitivity;
    public static int verifiedBleOpeningTypes_2;

    private isEndpointSetUpComplete() {
    }

    /**
     * Key step of the block decoder. Its own transform is not part of this copy of the SDK, so the
     * keys are left as they are.
     */
    public static void recommendedRssiSensitivity(int[] keys) {
    }

    /**
     * Round function of the block decoder. Its own transform is not part of this copy of the SDK,
     * so the half block is handed on as it is.
     */
    public static int recommendedRssiSensitivity(int half) {
        return half;
    }
}
