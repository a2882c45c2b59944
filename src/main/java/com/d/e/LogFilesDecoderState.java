package com.d.e;

/**
 * Lock of the logger utilities' string decoder.
 */
public final class LogFilesDecoderState {
    public static final Object lock = new Object();

    private LogFilesDecoderState() {
    }
}
