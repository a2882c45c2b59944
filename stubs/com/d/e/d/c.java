// Stand-in for a device part: the checks c.e() and c.b() live in the keys SDK's native integrity
// library, which is not part of this copy. On a device without that library they find nothing (0).
package com.d.e.d;

public final class c {
    private c() {
    }

    /**
     * Native probe, non-zero when detected; 0 when nothing is found.
     */
    public static int e() {
        return 0;
    }

    /**
     * Native probe, non-zero when detected; 0 when nothing is found.
     */
    public static int b() {
        return 0;
    }
}
