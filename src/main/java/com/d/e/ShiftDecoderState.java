package com.d.e;

/**
 * Lock and shared index fields of the shift-and-rotate string decoders (date formatter and
 * favourite readers).
 */
public final class ShiftDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char element;
    public static int rotation;

    private ShiftDecoderState() {
    }
}
