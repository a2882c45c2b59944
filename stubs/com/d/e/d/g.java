// Stand-in for a device part: the check g.d() lives in the keys SDK's native integrity library,
// which is not part of this copy. On a device without that library it finds nothing (0).
package com.d.e.d;

public final class g {
    private g() {
    }

    /**
     * Native probe run by the watchdog, above 0 when detected; 0 when nothing is found.
     */
    public static int d() {
        return 0;
    }
}
