package com.d.e.d;

/**
 * Lock and shared index fields of the integrity check's byte table decoder.
 */
public final class ByteTableDecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static char current;
    public static char previous;
    public static int index;

    private ByteTableDecoderState() {
    }
}
