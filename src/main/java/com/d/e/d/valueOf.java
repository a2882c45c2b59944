package com.d.e.d;

import java.util.Arrays;

/**
 * Lock, shared index fields and first step of the integrity check's keyed char decoder.
 */
public final class valueOf {
    public static final Object values = new Object();
    public static int verifiedBleOpeningTypes;
    public static int OrigoDeviceEligibilityCallback;

    private valueOf() {
    }

    /**
     * First step of the keyed decoder. Its own transform is not part of this copy of the SDK, so
     * the payload is handed on as it is.
     */
    public static char[] valueOf(long key, char[] data, int seed) {
        return Arrays.copyOf(data, data.length);
    }
}
