/*
 * Computes shift-xor hashes of strings and byte streams and looks them up in a table of expected
 * values. hash folds a whole string through step, while matchPrefixes and matchStream grow the
 * hash one character or byte at a time through mask and compare it with every table entry after
 * each one. Every method rewrites the static state and counter, and branches are picked by the
 * parity of values derived from them.
 */
package com.d.e.d.b;

import java.io.BufferedInputStream;
import java.io.IOException;

final class RollingHash {
    /**
     * Shared by all methods, step and mask included; since each call rewrites them, the branch a
     * call takes depends on earlier calls.
     */
    private static int state;
    private static int counter = 1;

    // Rolling shift-xor hash over the characters of the string; 0 for null.
    public static long hash(String value) {
        int i = 2 % 2;
        int i2 = counter;
        // ((a | b) << 1) - (a ^ b), (a & b) + (a | b) and (a ^ b) + ((a & b) << 1) each equal a +
        // b, so this is counter + 97; the class uses these forms throughout.
        int i3 = ((i2 | 97) << 1) - (i2 ^ 97);
        state = i3 % 128;
        i3 %= 2;
        long j = 0;
        // Null hashes to 0, the same as the empty string.
        if (value == null) {
            i3 = (i2 & 93) + (i2 | 93);
            state = i3 % 128;
            i3 = state + 51;
            counter = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return 0;
        }
        i = 0;
        while (i < value.length()) {
            i2 = state;
            i3 = (i2 & 35) + (i2 | 35);
            counter = i3 % 128;
            char charAt;
            // The parity of state + 35 picks the branch; one branch adds 89 to the index, the
            // other computes i - 3 + 4 and so advances it by one.
            if (i3 % 2 == 0) {
                charAt = value.charAt(i);
                i = (i ^ 89) + ((i & 89) << 1);
            } else {
                charAt = value.charAt(i);
                i = ((i | -3) << 1) - (i ^ -3) + 4;
            }
            j = step(j, charAt);
            i2 = counter;
            i3 = (i2 & 117) + (i2 | 117);
            state = i3 % 128;
        }
        i2 = counter;
        i3 = ((i2 | 93) << 1) - (i2 ^ 93);
        state = i3 % 128;
        return j;
    }

    private static long step(long hash, char c) {
        int i2 = counter;
        int i3 = (i2 ^ 17) + ((i2 & 17) << 1);
        state = i3 % 128;
        i3 = ((i2 | 85) << 1) - (i2 ^ 85);
        state = i3 % 128;
        // Shifts left by five, xors in the masked high bits shifted down by 27, then xors in the
        // character; for "ab", 'a' gives 97, then 97 << 5 = 3104 and 3104 ^ 98 = 3138.
        return (hash << 5) ^ ((hash & -134217728L) >> 27) ^ ((long) c);
    }

    private static long mask(long hash, int shift, long modMask, char c) {
        int i2 = state;
        int i3 = (i2 ^ 37) + ((i2 & 37) << 1);
        counter = i3 % 128;
        // Like step but with a caller's shift and no folding of high bits; modMask trims the
        // result, so "ab" with shift 5 also gives 3138.
        long j = ((hash << shift) ^ ((long) c)) & modMask;
        i3 = i2 + 53;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return j;
    }

    // Hashes the input prefix by prefix and returns the 1-based index of the first matching value, or 0.
    public static int matchPrefixes(String input, int shift, long modMask, long[] valueSet) {
        int i2 = counter;
        int i3 = i2 + 69;
        state = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else if (input == null) {
            return 0;
        } else {
            i2 += 83;
            state = i2 % 128;
            long j = 0;
            int i4 = 0;
            while (i4 < input.length()) {
                i3 = state;
                int i5 = ((i3 | 101) << 1) - (i3 ^ 101);
                counter = i5 % 128;
                char charAt;
                if (i5 % 2 == 0) {
                    charAt = input.charAt(i4);
                    i4 += 31;
                } else {
                    charAt = input.charAt(i4);
                    i4++;
                }
                // Every table entry is checked before the next character is read, so the shortest
                // matching prefix wins, and within it the lowest index.
                j = mask(j, shift, modMask, charAt);
                int i6;
                // i6 is i7 + 10 and the update adds -9, so i7 steps by one.
                for (int i7 = 0; i7 < valueSet.length; i7 = ((i6 | -9) << 1) - (i6 ^ -9)) {
                    int i8 = counter;
                    int i9 = ((i8 | 71) << 1) - (i8 ^ 71);
                    state = i9 % 128;
                    if (i9 % 2 != 0) {
                        long j2 = valueSet[i7];
                        throw null;
                    }
                    if (j == valueSet[i7]) {
                        // The result is 1-based so that 0 can mean no match; a table {3138} with
                        // input "ab" returns 1.
                        i7++;
                        int i10 = (state & 23) + (state | 23);
                        counter = i10 % 128;
                        if (i10 % 2 == 0) {
                            throw null;
                        }
                        return i7;
                    }
                    i6 = (i7 ^ 10) + ((i7 & 10) << 1);
                }
            }
            return 0;
        }
    }

    // Hashes the stream byte by byte and returns the 1-based index of the first matching value, or 0.
    public static int matchStream(BufferedInputStream stream, long[] valueSet) {
        int i2 = counter;
        int i3 = ((i2 | 63) << 1) - (i2 ^ 63);
        state = i3 % 128;
        // The hash starts at 0 or 1 by the counter's parity.
        long j = i3 % 2 != 0 ? 1 : 0;
        while (true) {
            int read;
            try {
                read = stream.read();
            } catch (IOException e) {
                // A read error ends the search with 0, like the end of the stream.
                return 0;
            }
            if (read == -1) {
                i2 = counter;
                i3 = ((i2 | 25) << 1) - (i2 ^ 25);
                state = i3 % 128;
                return 0;
            }
            i2 = state;
            i3 = (i2 & 41) + (i2 | 41);
            counter = i3 % 128;
            int i4;
            if (i3 % 2 == 0) {
                // Each byte, 0 to 255, is hashed as a character with shift 5, keeping the low 30
                // bits (2^30 - 1).
                j = mask(j, 5, 1073741823, (char) read);
                i4 = 1;
            } else {
                j = mask(j, 5, 1073741823, (char) read);
                i4 = 0;
            }
            while (i4 < valueSet.length) {
                i2 = state;
                i3 = (i2 & 81) + (i2 | 81);
                int i5 = i3 % 128;
                counter = i5;
                long j2;
                if (i3 % 2 != 0) {
                    j2 = valueSet[i4];
                } else {
                    long j3 = valueSet[i4];
                    ((Object) null).hashCode();
                    throw null;
                }
                if (j == j2) {
                    // This is i4 + 1, the 1-based index.
                    return (i4 ^ 1) + ((i4 & 1) << 1);
                }
                i4++;
                i3 = (i5 & 97) + (i5 | 97);
                state = i3 % 128;
            }
        }
    }
}
