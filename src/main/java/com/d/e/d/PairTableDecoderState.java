package com.d.e.d;

/**
 * Lock and shared index fields of the byte-to-text helper's pair-table decoder.
 */
public final class PairTableDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private PairTableDecoderState() {
    }
}
