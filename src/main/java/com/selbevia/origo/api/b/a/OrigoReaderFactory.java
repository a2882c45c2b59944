/*
 * Adapts a library BLE Reader to an OrigoReader by passing it to OrigoReader's constructor, and
 * returns null when the reader is null. Each call also rewrites the static flag and tmp, which are
 * shared across threads without a lock.
 */
package com.selbevia.origo.api.b.a;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoReader;

public final class OrigoReaderFactory {
    private static int flag = 1;
    private static int tmp;

    public static OrigoReader wrap(Reader reader) {
        // Obfuscation counters; the odd/even checks are opaque predicates
        int current = flag;
        int first = ((current | 1) << 1) - (current ^ 1);
        int stored = first % 128;
        tmp = stored;
        if (first % 2 != 0) {
            ((OrigoReaderFactory) null).superHashCode();
            throw null;
        }
        // A null reader gives a null result, so callers must check the result before using it.
        if (reader == null) {
            int next = (stored ^ 0x2d) + ((stored & 0x2d) << 1);
            flag = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        OrigoReader origoReader = new OrigoReader(reader);
        int latest = flag;
        int xor = latest & ~0x1b | ~latest & 0x1b;
        int carry = (latest & 0x1b) << 1;
        int sum = (xor & carry) + (carry | xor);
        // The sum only sets tmp for later calls. It has no effect on the returned OrigoReader.
        tmp = sum % 128;
        return origoReader;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
