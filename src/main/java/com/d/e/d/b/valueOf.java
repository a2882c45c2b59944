package com.d.e.d.b;

/**
 * Native debugger check.
 */
public final class valueOf {
    private valueOf() {
    }

    /**
     * 1 when no debugger is found.
     */
    public static native int recommendedRssiSensitivity();
}
