package com.d.e;

/**
 * Lock and shared multiplier and index fields of the dynamic guard's string decoder.
 */
public final class GuardDecoderState {
    public static final Object lock = new Object();
    public static int multiplier;
    public static int index;

    private GuardDecoderState() {
    }
}
