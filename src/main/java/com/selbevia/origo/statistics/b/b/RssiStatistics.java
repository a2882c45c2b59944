/*
 * Computes statistics over a reader's scan history of long values and pulls two strings from
 * reader and authentication data. averageDelta and maxDelta both take their value from
 * deltaSummary, which walks the history once and pairs the truncated mean of consecutive
 * differences with the largest absolute difference. deviation(Reader) passes averageDelta's result
 * as the mean to the private deviation, which measures how far each difference strays from it.
 * localName scans the optional scan response bytes for a matching header, and authenticatedOid
 * returns the hex form of the last authenticated OID. Every method reads and rewrites the shared
 * static counters stateA and stateB, so each call changes the counter values the next call starts
 * from.
 */
package com.selbevia.origo.statistics.b.b;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods; no public instance is created or used for the statistics.
 */
public final class RssiStatistics {

    // Control-flow counters that drive the branch checks in every method.
    private static int stateA = 1;

    private static int stateB;

    public static long averageDelta(Reader reader) {
        int i1 = stateA;
        int i2 = i1 & 0x49;
        int i3 = (i1 | 0x49) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        // The history is summarised in full even though only the average half of the entry is
        // kept; the Long key is unboxed at return.
        Long average = deltaSummary(reader.scanHistory()).getKey();
        if (i6 != 0) {
            average.longValue();
            ((RssiStatistics) null).superHashCode();
            throw null;
        }
        long longValue = average.longValue();
        int current = stateB;
        int i7 = (current & 0x1f) + (current | 0x1f);
        stateA = i7 % 128;
        return longValue;
    }

    public static long maxDelta(Reader reader) {
        int i1 = stateA + 73;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // The value half of the entry is an absolute difference, so the result is never negative;
        // 0 when the history has fewer than two values.
        Long max = deltaSummary(reader.scanHistory()).getValue();
        long longValue;
        if (i2 != 0) {
            longValue = max.longValue();
            int i3 = 92 / 0;
        } else {
            longValue = max.longValue();
        }
        int current = stateB;
        int i4 = (current ^ 0x2a) + ((current & 0x2a) << 1) - 1;
        stateA = i4 % 128;
        return longValue;
    }

    /**
     * Reads the scan history twice, once here and once inside averageDelta, so both passes must
     * see the same collection contents for the mean to match the differences.
     */
    public static long deviation(Reader reader) {
        int current = stateB;
        int i1 = current ^ 0x21;
        int i2 = (current & 0x21 | i1) << 1;
        int i3 = -i1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            deviation(reader.scanHistory(), averageDelta(reader));
            ((RssiStatistics) null).superHashCode();
            throw null;
        }
        long result = deviation(reader.scanHistory(), averageDelta(reader));
        int i5 = stateA;
        int i6 = (i5 ^ 0x6b | i5 & 0x6b) << 1;
        int i7 = -(~i5 & 0x6b | i5 & ~0x6b);
        int i8 = (i6 & i7) + (i7 | i6);
        stateB = i8 % 128;
        if (i8 % 2 != 0) {
            ((RssiStatistics) null).superHashCode();
            throw null;
        }
        return result;
    }

    public static String localName(Reader reader) {
        int i1 = stateA;
        int i2 = i1 & 0x19;
        int i3 = i1 ^ 0x19 | i2;
        int i4 = (i2 & i3) + (i3 | i2);
        stateB = i4 % 128;
        String localNameFromScanResponse = localNameFromScanResponse(reader);
        int current = stateB;
        int i6 = current ^ 0x49;
        int i7 = (current & 0x49 | i6) << 1;
        int i8 = -i6;
        int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
        stateA = i9 % 128;
        return localNameFromScanResponse;
    }

    /**
     * Yields the empty string rather than null when no OID has been authenticated.
     */
    public static String authenticatedOid(AuthenticationInfo authenticationInfo) {
        int i1 = stateB + 109;
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            oidHex(authenticationInfo);
            throw null;
        }
        String oidHex = oidHex(authenticationInfo);
        int current = stateB;
        int i2 = ((current | 0x3c) << 1) - (current ^ 0x3c);
        int i3 = ~i2 + (i2 << 1);
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            ((RssiStatistics) null).superHashCode();
            throw null;
        }
        return oidHex;
    }

    private static String oidHex(AuthenticationInfo authenticationInfo) {
        int i1 = stateA;
        int i2 = i1 & 0x27;
        int i3 = ((i1 | 0x27) & ~i2) + (i2 << 1);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            authenticationInfo.lastAuthenticatedOid();
            ((RssiStatistics) null).superHashCode();
            throw null;
        }
        Oid lastAuthenticatedOid = authenticationInfo.lastAuthenticatedOid();
        // A null OID falls through to the empty-string return below instead of failing.
        if (lastAuthenticatedOid != null) {
            int current = stateB;
            int i4 = -2 - ~((current & 0x2e) + (current | 0x2e));
            stateA = i4 % 128;
            String dataAsHex = lastAuthenticatedOid.dataAsHex();
            int current2 = stateB;
            int i6 = (current2 ^ 7) + ((current2 & 7) << 1);
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 84 / 0;
            }
            return dataAsHex;
        }
        int i4 = -2 - ~(stateA + 54);
        stateB = i4 % 128;
        return "";
    }

    /**
     * Returns an entry whose key is the mean difference and whose value is the largest absolute
     * difference. For [10, 13, 9] the differences are 3 and -4, so the total is -1, the max is 4,
     * and the mean is -1 / 2 = 0, since long division truncates toward zero.
     */
    private static Map.Entry<Long, Long> deltaSummary(Collection<Long> collection) {
        int i1 = stateA + 33;
        stateB = i1 % 128;
        // With zero or one value there is no difference to take, so (0, 0) is returned and the
        // division below is never reached with a zero divisor.
        if (collection.size() < 2) {
            Map.Entry<Long, Long> empty = new AbstractMap.SimpleImmutableEntry<>(0L, 0L);
            int i2 = stateA;
            int i3 = ((i2 | 0x29) << 1) - (i2 ^ 0x29);
            stateB = i3 % 128;
            return empty;
        }
        Iterator<Long> it = collection.iterator();
        int i2 = stateB + 123;
        stateA = i2 % 128;
        long total = 0L;
        long maxDelta = 0L;
        Long previous = null;
        // A null element would fail when unboxed; the collection itself must be non-null.
        while (it.hasNext()) {
            int i4 = stateB + 63;
            stateA = i4 % 128;
            Long value = it.next();
            // previous == null marks "no earlier value", so the first element only seeds previous;
            // a value of 0 in the history is an ordinary value.
            if (previous == null) {
                int current = stateB;
                int i6 = (current & 4) + (current | 4) - 1;
                stateA = i6 % 128;
                if (i6 % 2 == 0) {
                    value.longValue();
                    throw null;
                }
                previous = value.longValue();
                continue;
            }
            // The signed difference goes into the total, while only its magnitude competes for the
            // maximum.
            long delta = value.longValue() - previous;
            long abs = Math.abs(delta);
            if (abs > maxDelta) {
                int current = stateB;
                int i6 = current ^ 0x2d;
                int i7 = (current & 0x2d | i6) << 1;
                int i8 = -i6;
                int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                int i10 = i9 % 128;
                stateA = i10;
                if (i9 % 2 == 0) {
                    throw null;
                }
                int i11 = i10 & 0x1f;
                int i12 = (i10 ^ 0x1f | i11) << 1;
                int i13 = -((i10 | 0x1f) & ~i11);
                int i14 = (i12 & i13) + (i13 | i12);
                stateB = i14 % 128;
                maxDelta = abs;
            }
            // The signed differences telescope, so total ends as last value minus first value.
            total += delta;
            previous = value.longValue();
            int i6 = stateA;
            int i7 = i6 & 7;
            int i8 = (i6 ^ 7 | i7) << 1;
            int i9 = -((i6 | 7) & ~i7);
            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
            stateB = i10 % 128;
        }
        int size = collection.size();
        // The divisor evaluates to size - 1, the number of deltas.
        long average = total / (((~size | size) << 1) - ~size);
        Map.Entry<Long, Long> simpleImmutableEntry = new AbstractMap.SimpleImmutableEntry<>(average, maxDelta);
        int i4 = stateA;
        int i5 = i4 & 0x2d;
        int i6 = (i4 ^ 0x2d | i5) << 1;
        int i7 = -((i4 | 0x2d) & ~i5);
        int i8 = (i6 & i7) + (i7 | i6);
        stateB = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 78 / 0;
        }
        return simpleImmutableEntry;
    }

    /**
     * Returns the truncated square root of the summed squared gaps between each difference and
     * mean, divided by size - 1. With [10, 13, 9] and mean 0: 3² + (-4)² = 25, 25 / 2 = 12.5, sqrt
     * ≈ 3.54, returned as 3.
     */
    private static long deviation(Collection<Long> collection, long mean) {
        int current = stateB;
        int i1 = current & 0x39;
        int i2 = i1 + (current ^ 0x39 | i1);
        stateA = i2 % 128;
        // Fewer than two values give no difference, so 0 is returned before any division.
        if (collection.size() < 2) {
            int current2 = stateB;
            int i4 = current2 & ~0x33 | ~current2 & 0x33;
            int i5 = -(-((current2 & 0x33) << 1));
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            int i7 = i6 % 128;
            stateA = i7;
            int i9 = (i7 ^ 0x2a) + ((i7 & 0x2a) << 1) - 1;
            stateB = i9 % 128;
            return 0L;
        }
        Iterator<Long> it = collection.iterator();
        int i4 = stateA;
        int i5 = (i4 & 0x49) + (i4 | 0x49);
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 3 / 3;
        }
        long sumOfSquares = 0L;
        Long previous = null;
        while (it.hasNext()) {
            int i6 = stateB + 113;
            stateA = i6 % 128;
            Long value = it.next();
            // Same null sentinel as deltaSummary, so both methods seed previous from the same
            // element.
            if (previous == null) {
                previous = value.longValue();
                int current2 = stateB;
                int i7 = current2 & ~0x3f | ~current2 & 0x3f;
                int i8 = (current2 & 0x3f) << 1;
                int i9 = (i7 & i8) + (i8 | i7);
                stateA = i9 % 128;
                continue;
            }
            // Math.pow returns a double; the cast to long truncates each squared term before it is
            // added.
            sumOfSquares += (long) Math.pow(value.longValue() - previous - mean, 2.0);
            previous = value.longValue();
            int i7 = stateA;
            int i8 = (i7 ^ 0x55 | i7 & 0x55) << 1;
            int i9 = -(~i7 & 0x55 | i7 & ~0x55);
            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
            stateB = i10 % 128;
        }
        int size = collection.size();
        int i6 = ~size;
        // The divisor evaluates to size - 1, the number of deltas.
        long sqrt = (long) Math.sqrt((double) sumOfSquares / (((size | i6) << 1) - i6));
        int current3 = stateB;
        int i7 = current3 & 0x2d;
        int i8 = (current3 | 0x2d) & ~i7;
        int i9 = i7 << 1;
        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
        stateA = i10 % 128;
        if (i10 % 2 == 0) {
            int i11 = 4 / 0;
        }
        return sqrt;
    }

    /**
     * Returns the bytes following the first matching header byte as a String, or "" when the data
     * is null or no header matches.
     */
    private static String localNameFromScanResponse(Reader reader) {
        int i = 2 % 2;
        int i1 = stateA;
        int i2 = i1 & 0xb;
        int i3 = ((i1 | 0xb) & ~i2) + (i2 << 1);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            reader.getOptionalScanResponseData();
            throw null;
        }
        byte[] optionalScanResponseData = reader.getOptionalScanResponseData();
        if (optionalScanResponseData == null) {
            int i4 = stateA;
            int i5 = i4 + 11;
            stateB = i5 % 128;
            int i7 = i4 & 0x37;
            int i8 = -(-(i4 | 0x37));
            int i9 = (i7 & i8) + (i8 | i7);
            stateB = i9 % 128;
            return "";
        }
        ByteBuffer wrap = ByteBuffer.wrap(optionalScanResponseData);
        int current = stateB;
        int i4 = current ^ 0x2b;
        int i5 = (current & 0x2b | i4) << 1;
        int i6 = -i4;
        int i7 = (i5 & i6) + (i5 | i6);
        stateA = i7 % 128;
        // Each byte that fails the check is consumed by itself, so the scan moves forward one byte
        // at a time rather than skipping whole fields.
        while (wrap.hasRemaining()) {
            int i9 = stateA + 1;
            stateB = i9 % 128;
            byte header = wrap.get();
            boolean matches;
            if (i9 % 2 != 0) {
                matches = (byte) ((header & ~0x23 ^ ~header & 0x23) >> 2) == 4;
            } else {
                // This check keeps headers whose high nibble is 2, i.e. 0x20 to 0x2F; a negative
                // byte sign-extends, so its shifted value never equals 2.
                matches = (byte) ((header & ~0xf) >>> 4) == 2;
            }
            if (matches) {
                // The low nibble of the header holds the field length.
                byte length = (byte) (header & 0xf);
                // The slice starts right after the header byte and shares content with wrap.
                ByteBuffer slice = wrap.slice();
                // Clamps the field to the bytes that remain. Header 0x25 asks for 5 bytes; with
                // only 3 left, min is 3 and a 3-byte string is returned. A low nibble of 0 gives
                // an empty string.
                int min = Math.min(slice.limit(), length);
                ((Buffer) slice).limit(min);
                ((Buffer) wrap).position(wrap.position() + min);
                byte[] bArr = new byte[slice.remaining()];
                slice.get(bArr);
                // Decodes with the platform default charset.
                String str = new String(bArr);
                int i10 = stateA + 77;
                stateB = i10 % 128;
                return str;
            }
            int current2 = stateB;
            int i10 = ((current2 ^ 0x7d | current2 & 0x7d) << 1)
                    - (~current2 & 0x7d | current2 & ~0x7d);
            stateA = i10 % 128;
        }
        int i9 = stateA;
        int i10 = i9 & 0x15;
        int i11 = i10 + (i9 ^ 0x15 | i10);
        stateB = i11 % 128;
        // Reached when every byte was read without a matching header, including when the data
        // array is empty.
        return "";
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
