// Stand-in for the vendor's hex helper (com.assaabloy.mobilekeys.common.tools.HexUtils), which no
// registry serves. Only the members the SDK calls.
package com.assaabloy.mobilekeys.common.tools;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    /** Upper-case hex text of the bytes, two digits per byte. */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
