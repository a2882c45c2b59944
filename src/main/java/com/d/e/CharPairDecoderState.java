package com.d.e;

/**
 * Lock and shared index field of the char-pair block string decoders (secured data fetcher and
 * device eligibility).
 */
public final class CharPairDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private CharPairDecoderState() {
    }
}
