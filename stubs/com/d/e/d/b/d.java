// Stand-in for a device part: the check d.b() lives in the keys SDK's native integrity library,
// which is not part of this copy. On a device without that library it finds nothing (0).
package com.d.e.d.b;

public final class d {
    private d() {
    }

    /**
     * Native probe state: 0 nothing found, 2 or any other non-zero value detected.
     */
    public static int b() {
        return 0;
    }
}
