package com.d.e;

/**
 * Lock and shared index fields of the table string decoders (statistics and logger).
 */
public final class TableDecoderState {
    public static final Object lock = new Object();
    public static int tableIndex;
    public static char current;
    public static char previous;
    public static int index;

    private TableDecoderState() {
    }
}
