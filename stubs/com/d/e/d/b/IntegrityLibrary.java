// Stand-in for a device part: the keys SDK's native integrity library, whose JNI entry point
// IntegrityCheck.a(int) is not part of this copy. It answers the nonce the way the library answers on a device
// where its checks find nothing: the nonce in the low 32 bits, no findings in the high 32 bits.
package com.d.e.d.b;

final class IntegrityLibrary {
    private IntegrityLibrary() {
    }

    static long a(int nonce) {
        return nonce & 0xffffffffL;
    }
}
