package com.d.e;

import java.util.Arrays;

/**
 * Lock, shared index fields and first step of the keyed string decoder used by statistics.
 */
public final class StatisticsDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int position;

    private StatisticsDecoderState() {
    }

    /**
     * First step of the keyed decoder. Its own transform is not part of this copy of the SDK, so
     * the payload is handed on as it is (an absent payload as no chars).
     */
    public static char[] firstStep(long key, char[] data, int seed) {
        return data != null ? Arrays.copyOf(data, data.length) : new char[0];
    }
}
