package com.d.e.d;

import java.io.File;

/**
 * Reads a path's last modification time.
 */
public final class ModificationTime {
    private ModificationTime() {
    }

    /**
     * Seconds since the epoch of the path's last modification, 0 when the path is absent.
     */
    public static long secondsOf(String path) {
        return new File(path).lastModified() / 1000L;
    }
}
