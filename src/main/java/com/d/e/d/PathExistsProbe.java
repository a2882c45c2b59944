package com.d.e.d;

import java.io.File;

/**
 * Path probe.
 */
public final class PathExistsProbe {
    private PathExistsProbe() {
    }

    /**
     * 0 when the path exists, -1 otherwise.
     */
    public static int probe(String path) {
        return new File(path).exists() ? 0 : -1;
    }
}
