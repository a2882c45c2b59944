// Stand-in for a device part: the check d.a() lives in the keys SDK's native integrity library,
// which is not part of this copy. On a device without that library it finds nothing (0).
package com.d.e.d;

public final class d {
    private d() {
    }

    /**
     * Native probe, non-zero when detected; 0 when nothing is found.
     */
    public static int a() {
        return 0;
    }
}
