package com.d.e;

/**
 * Lock and shared index field of the block string decoders.
 */
public final class nfcVerified {
    public static final Object values = new Object();
    public static int valueOf;

    private nfcVerified() {
    }
}
