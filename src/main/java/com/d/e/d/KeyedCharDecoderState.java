package com.d.e.d;

import java.util.Arrays;

/**
 * Lock, shared index fields and first step of the integrity check's keyed char decoder.
 */
public final class KeyedCharDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int step;

    private KeyedCharDecoderState() {
    }

    /**
     * First step of the keyed decoder. Its own transform is not part of this copy of the SDK, so
     * the payload is handed on as it is.
     */
    public static char[] firstStep(long key, char[] data, int seed) {
        return Arrays.copyOf(data, data.length);
    }
}
