package com.d.e.d;

/**
 * Lock and shared index field of the line reader's separator decoder.
 */
public final class LineSeparatorDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private LineSeparatorDecoderState() {
    }
}
