// Stand-in for a device part: the check i.d() lives in the keys SDK's native integrity library,
// which is not part of this copy. On a device without that library it finds nothing (0).
package com.d.e.d;

public final class i {
    private i() {
    }

    /**
     * Native probe, 1 when detected; 0 when nothing is found.
     */
    public static int d() {
        return 0;
    }
}
