package com.d.e.d.b;

import android.content.Context;

/**
 * Native emulator check.
 */
public final class OrigoDeviceEligibilityCallback {
    private OrigoDeviceEligibilityCallback() {
    }

    /**
     * 1 when the device is not an emulator.
     */
    public static native int values(Context context);
}
