package com.d.e.d;

/**
 * Seeded string hash.
 */
public final class h {
    private h() {
    }

    public static int b(String value, int seed) {
        int hash = seed;
        for (int position = 0; position < value.length(); position++) {
            hash = hash * 31 + value.charAt(position);
        }
        return hash;
    }
}
