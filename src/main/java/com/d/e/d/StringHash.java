/*
 * Polynomial hash started from seed: hash("ab", 42) is (42*31+97)*31+98 = 43467, and int overflow
 * wraps.
 */
package com.d.e.d;

/**
 * Seeded string hash.
 */
public final class StringHash {
    private StringHash() {
    }

    public static int hash(String value, int seed) {
        int hash = seed;
        for (int position = 0; position < value.length(); position++) {
            hash = hash * 31 + value.charAt(position);
        }
        return hash;
    }
}
