package com.d.e;

/**
 * Lock and shared index field of the network trust-store string decoder.
 */
public final class TrustStoreDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private TrustStoreDecoderState() {
    }
}
