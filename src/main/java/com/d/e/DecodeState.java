package com.d.e;

/**
 * Lock and shared index fields of the file logger's table string decoder.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private DecodeState() {
    }
}
