package com.d.e;

/**
 * Lock and shared index fields of the dynamic guard's string decoder.
 */
public final class bleVerified {
    public static final Object valueOf = new Object();
    public static int values;
    public static int verifiedBleOpeningTypes;

    private bleVerified() {
    }
}
