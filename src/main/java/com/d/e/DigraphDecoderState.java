package com.d.e;

/**
 * Lock and shared index fields of the pair-table string decoders (digest helper and favourite
 * readers).
 */
public final class DigraphDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private DigraphDecoderState() {
    }
}
