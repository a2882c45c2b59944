package com.selbevia.origo.d;

import android.view.ViewConfiguration;

/**
 * Decodes Base32 strings (letters in either case and digits 2-7) into bytes.
 */
public final class Base32Decoder {

    private static char keySeed;

    private static char[] keyChars;
    private static int flowState;
    private static int flowIndex = 1;

    private static final int[] decodeTable;

    static {
        initKeyChars();
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getEdgeSlop();
        decodeTable = new int[]{255, 255, 26, 27, 28, 29, 30, 31, 255, 255,
                255, 255, 255, 255, 255, 255, 255, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
                16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255, 255, 255, 255, 255, 255, 0, 1,
                2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
                22, 23, 24, 25, 255, 255, 255, 255, 255};
        int next = flowIndex + 11;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static byte[] decode(String base32String) {
        // Sized from the Base32 digits only: '=' padding and other skipped chars add no bytes.
        int digits = 0;
        for (int position = 0; position < base32String.length(); position++) {
            int lookup = base32String.charAt(position) - '0';
            if (lookup >= 0 && lookup < decodeTable.length && decodeTable[lookup] != 255) {
                digits++;
            }
        }
        int length = digits * 5 / 8;
        byte[] bytes = new byte[length];
        // bit offset inside the current output byte
        int offset = 0;
        int index = 0;
        for (int position = 0; position < base32String.length(); position++) {
            int lookup = base32String.charAt(position) - '0';
            if (lookup >= 0) {
                int[] table = decodeTable;
                if (lookup < table.length) {
                    int digit = table[lookup];
                    if (digit != 255) {
                        int state = flowState;
                        int next = state + 17;
                        int nextIndex = next % 128;
                        flowIndex = nextIndex;
                        if (offset <= 3) {
                            int step = nextIndex + 93;
                            flowState = step % 128;
                            shifted: {
                                if (step % 2 != 0) {
                                    offset = offset % 5 / 31;
                                    if (offset != 0) {
                                        break shifted;
                                    }
                                } else {
                                    offset += 5;
                                    offset %= 8;
                                    if (offset != 0) {
                                        break shifted;
                                    }
                                }
                                bytes[index] = (byte) (digit | bytes[index]);
                                if (++index >= length) {
                                    return bytes;
                                }
                                continue;
                            }
                            bytes[index] = (byte) ((digit << (8 - offset)) | bytes[index]);
                            nextIndex += 117;
                            flowState = nextIndex % 128;
                        } else {
                            offset += 5;
                            offset %= 8;
                            bytes[index] |= digit >>> offset;
                            if (++index >= length) {
                                return bytes;
                            }
                            state += 61;
                            flowIndex = state % 128;
                            if (state % 2 == 0) {
                                bytes[index] = (byte) ((digit + (51 - offset)) & bytes[index]);
                            } else {
                                bytes[index] = (byte) ((digit << (8 - offset)) | bytes[index]);
                            }
                        }
                    }
                }
            }
        }
        return bytes;
    }

    static void initKeyChars() {
        keySeed = '\u0006';
        keyChars = new char[]{'\u35ce', '\u35db', '\u35dd', '\u35e1', '\u35df', '\u35d8',
                '\u35e0', '\u35d2', '\u35d1', '\u35dc', '\u35c8', '\u35cf', '\u35a9', '\u35d9', '\u35a8', '\u35ad',
                '\u35cb', '\u35c3', '\u35cc', '\u35d3', '\u35d7', '\u35ae', '\u35ca', '\u35cd', '\u35e2', '\u35d6',
                '\u35c0', '\u35da', '\u35af', '\u35de', '\u35d4', '\u35d5', '\u35c2', '\u35c9', '\u35d0', '\u35ac'};
    }
}
