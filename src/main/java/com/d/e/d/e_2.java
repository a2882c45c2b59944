package com.d.e.d;

import java.io.File;

/**
 * Path probe.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * 0 when the path exists, -1 otherwise.
     */
    public static int c(String path) {
        return new File(path).exists() ? 0 : -1;
    }
}
