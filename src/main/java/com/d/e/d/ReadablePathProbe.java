package com.d.e.d;

import java.io.File;

/**
 * Path probe for files and folders that can be read.
 */
public final class ReadablePathProbe {
    private ReadablePathProbe() {
    }

    /**
     * 0 when the path exists and can be read, -1 otherwise.
     */
    public static int probe(String path) {
        File file = new File(path);
        return file.exists() && file.canRead() ? 0 : -1;
    }
}
