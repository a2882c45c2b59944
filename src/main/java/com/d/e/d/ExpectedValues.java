package com.d.e.d;

/**
 * Matches a value against a list of expected values.
 */
public final class ExpectedValues {
    private ExpectedValues() {
    }

    /**
     * The 1-based position of the first expected value equal to value, or 0 when none is.
     */
    public static int positionOf(String value, String[] expected) {
        if (value == null) {
            return 0;
        }
        for (int position = 0; position < expected.length; position++) {
            if (value.equals(expected[position])) {
                return position + 1;
            }
        }
        return 0;
    }
}
