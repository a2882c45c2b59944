package com.d.e.d.b;

/**
 * Unwraps the native integrity library's answer to a nonce, and the native hook check.
 */
public final class c {
    private c() {
    }

    /**
     * Splits the library's answer into the echoed nonce (low 32 bits) and its findings (high 32
     * bits).
     */
    static int[] splitAnswer(long answer) {
        return new int[]{(int) answer, (int) (answer >>> 32)};
    }

    /**
     * The nonce with the findings applied: the nonce itself when nothing was found.
     */
    static int applyFindings(int[] parts) {
        return parts[0] ^ parts[1];
    }

    /**
     * Native hook check: 1 when the application is not hooked.
     */
    public static native int values();
}
