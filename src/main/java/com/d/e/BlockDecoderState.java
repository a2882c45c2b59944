package com.d.e;

/**
 * Lock and shared fields of the block string decoders (secured storage crypto and digests).
 */
public final class BlockDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private BlockDecoderState() {
    }

    /**
     * Key step of the block decoder. Its own transform is not part of this copy of the SDK, so the
     * keys are left as they are.
     */
    public static void mix(int[] keys) {
    }

    /**
     * Round function of the block decoder. Its own transform is not part of this copy of the SDK,
     * so the half block is handed on as it is.
     */
    public static int feistel(int half) {
        return half;
    }
}
