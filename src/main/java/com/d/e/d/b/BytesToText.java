package com.d.e.d.b;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

public final class BytesToText {
    private static char[] alphabet = {};
    private static char radix = '\u0004';
    private static int counterA = 1;
    private static int counterB = 0;

    // Decodes byte sequences with the decrypted charset; bytes that cannot be decoded are appended formatted.
    public static String decode(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        while (i2 < bArr.length) {
            int i3 = counterB + 17;
            counterA = i3 % 128;
            i3 %= 2;
            byte b = bArr[i2];
            int sequenceLength;
            byte[] bArr2;
            if (isMultiByte(b)) {
                sequenceLength = Math.min(sequenceLength(b) + 1, bArr.length - i2);
                bArr2 = new byte[sequenceLength];
                System.arraycopy(bArr, i2, bArr2, 0, sequenceLength);
                try {
                    Object[] objArr = new Object[1];
                    byte charsetKey = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 97);
                    decrypt(charsetKey, "", 4 - ImageFormat.getBitsPerPixel(0), objArr);
                    // The charset's name is hidden in this copy; the platform's default charset stands in.
                    sb.append(Charset.defaultCharset().newDecoder().decode(ByteBuffer.wrap(bArr2)));
                    i2 += sequenceLength;
                } catch (CharacterCodingException e) {
                    sb.append(formatByte(bArr2[0]));
                    int i5 = 1;
                    for (; i5 < sequenceLength; i5++) {
                        int i6 = counterA + 99;
                        counterB = i6 % 128;
                        if (i6 % 2 != 0) {
                            isMultiByte(bArr2[i5]);
                            throw new ArithmeticException();
                        } else if (isMultiByte(bArr2[i5])) {
                            break;
                        } else {
                            int i7 = counterA + 47;
                            counterB = i7 % 128;
                            i7 %= 2;
                            sb.append(formatByte(bArr2[i5]));
                        }
                    }
                    i2 += i5;
                }
            } else {
                sb.append(formatByte(b));
                int i8 = counterA + 107;
                counterB = i8 % 128;
                i8 %= 2;
                i2++;
            }
        }
        return sb.toString();
    }

    // Number of continuation bytes announced by a lead byte, or -1 if it is not a valid lead byte.
    private static int sequenceLength(byte b) {
        if (bitAt(b, 7) == 0) {
            return 0;
        }
        boolean z = true;
        int i3;
        if (bitAt(b, 7) == 1) {
            i3 = counterB + 41;
            counterA = i3 % 128;
            boolean z2;
            if (i3 % 2 == 0) {
                z2 = bitAt(b, 72) == 0;
            } else {
                z2 = bitAt(b, 6) == 1;
            }
            if (z2 && bitAt(b, 5) == 0) {
                i3 = counterB + 59;
                counterA = i3 % 128;
                i3 %= 2;
                return 1;
            }
        }
        if (bitAt(b, 7) == 1 && bitAt(b, 6) == 1 && bitAt(b, 5) == 1) {
            i3 = counterB + 9;
            counterA = i3 % 128;
            i3 %= 2;
            if (bitAt(b, 4) == 0) {
                return 2;
            }
        }
        if (bitAt(b, 7) == 1) {
            i3 = counterA + 103;
            counterB = i3 % 128;
            i3 %= 2;
            if (bitAt(b, 6) == 1) {
                i3 = counterB + 119;
                counterA = i3 % 128;
                i3 %= 2;
                if (bitAt(b, 5) != 1) {
                    z = false;
                }
                if (z) {
                    i3 = counterB + 125;
                    counterA = i3 % 128;
                    i3 %= 2;
                    return (bitAt(b, 4) == 1 && bitAt(b, 3) == 0) ? 3 : -1;
                }
            }
        }
        return -1;
    }

    private static boolean isMultiByte(byte b) {
        int i = 2 % 2;
        boolean z = sequenceLength(b) != -1;
        if (z) {
            int i2 = counterB + 39;
            counterA = i2 % 128;
            i = i2 % 2;
            i2 = counterA + 79;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                return true;
            }
            throw new ArithmeticException();
        }
        return false;
    }

    private static int bitAt(byte b, int i) {
        int i3 = counterB + 101;
        counterA = i3 % 128;
        return i3 % 2 == 0 ? (b >>> i) ^ 1 : (b >> i) & 1;
    }

    private static String formatByte(byte b) {
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        byte prefixKey = (byte) (View.combineMeasuredStates(0, 0) + 27);
        decrypt(prefixKey, "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2, objArr);
        sb.append((String) objArr[0]);
        byte formatKey = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 98);
        decrypt(formatKey, "", 4 - View.resolveSize(0, 0), objArr);
        sb.append(String.format((String) objArr[0], b));
        String sb2 = sb.toString();
        int i2 = counterA + 65;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            return sb2;
        }
        throw new ArithmeticException();
    }

    // Substitutes character pairs through the alphabet grid, then removes the XOR mask.
    private static void decrypt(byte b, String str, int i, Object[] objArr) {
        // A missing payload counts as zero chars.
        char[] toCharArray = java.util.Arrays.copyOf(str.toCharArray(), Math.max(i, str.length()));
        String result;
        synchronized (com.d.e.d.PairTableDecoderState.lock) {
            char[] cArr2 = alphabet;
            char radix = BytesToText.radix;
            char[] cArr = new char[i];
            int i2;
            if (i % 2 != 0) {
                i2 = i - 1;
                cArr[i2] = (char) (toCharArray[i2] - b);
            } else {
                i2 = i;
            }
            if (i2 > 1) {
                com.d.e.d.PairTableDecoderState.index = 0;
                while (com.d.e.d.PairTableDecoderState.index < i2) {
                    com.d.e.d.PairTableDecoderState.first = toCharArray[com.d.e.d.PairTableDecoderState.index];
                    com.d.e.d.PairTableDecoderState.second = toCharArray[com.d.e.d.PairTableDecoderState.index + 1];
                    if (com.d.e.d.PairTableDecoderState.first == com.d.e.d.PairTableDecoderState.second) {
                        cArr[com.d.e.d.PairTableDecoderState.index] = (char) (com.d.e.d.PairTableDecoderState.first - b);
                        cArr[com.d.e.d.PairTableDecoderState.index + 1] = (char) (com.d.e.d.PairTableDecoderState.second - b);
                    } else {
                        com.d.e.d.PairTableDecoderState.firstRow = com.d.e.d.PairTableDecoderState.first / radix;
                        com.d.e.d.PairTableDecoderState.firstColumn = com.d.e.d.PairTableDecoderState.first % radix;
                        com.d.e.d.PairTableDecoderState.secondRow = com.d.e.d.PairTableDecoderState.second / radix;
                        com.d.e.d.PairTableDecoderState.secondColumn = com.d.e.d.PairTableDecoderState.second % radix;
                        int i5;
                        if (com.d.e.d.PairTableDecoderState.firstColumn == com.d.e.d.PairTableDecoderState.secondColumn) {
                            com.d.e.d.PairTableDecoderState.firstRow = (com.d.e.d.PairTableDecoderState.firstRow + radix) - 1;
                            com.d.e.d.PairTableDecoderState.firstRow %= radix;
                            com.d.e.d.PairTableDecoderState.secondRow = (com.d.e.d.PairTableDecoderState.secondRow + radix) - 1;
                            com.d.e.d.PairTableDecoderState.secondRow %= radix;
                            i5 = (radix * com.d.e.d.PairTableDecoderState.firstRow) + com.d.e.d.PairTableDecoderState.firstColumn;
                            int i6 = (radix * com.d.e.d.PairTableDecoderState.secondRow) + com.d.e.d.PairTableDecoderState.secondColumn;
                            cArr[com.d.e.d.PairTableDecoderState.index] = cArr2[i5];
                            cArr[com.d.e.d.PairTableDecoderState.index + 1] = cArr2[i6];
                        } else if (com.d.e.d.PairTableDecoderState.firstRow == com.d.e.d.PairTableDecoderState.secondRow) {
                            com.d.e.d.PairTableDecoderState.firstColumn = (com.d.e.d.PairTableDecoderState.firstColumn + radix) - 1;
                            com.d.e.d.PairTableDecoderState.firstColumn %= radix;
                            com.d.e.d.PairTableDecoderState.secondColumn = (com.d.e.d.PairTableDecoderState.secondColumn + radix) - 1;
                            com.d.e.d.PairTableDecoderState.secondColumn %= radix;
                            i5 = (radix * com.d.e.d.PairTableDecoderState.firstRow) + com.d.e.d.PairTableDecoderState.firstColumn;
                            int i6 = (radix * com.d.e.d.PairTableDecoderState.secondRow) + com.d.e.d.PairTableDecoderState.secondColumn;
                            cArr[com.d.e.d.PairTableDecoderState.index] = cArr2[i5];
                            cArr[com.d.e.d.PairTableDecoderState.index + 1] = cArr2[i6];
                        } else {
                            i5 = (radix * com.d.e.d.PairTableDecoderState.firstRow) + com.d.e.d.PairTableDecoderState.secondColumn;
                            int i6 = (radix * com.d.e.d.PairTableDecoderState.secondRow) + com.d.e.d.PairTableDecoderState.firstColumn;
                            cArr[com.d.e.d.PairTableDecoderState.index] = cArr2[i5];
                            cArr[com.d.e.d.PairTableDecoderState.index + 1] = cArr2[i6];
                        }
                    }
                    com.d.e.d.PairTableDecoderState.index += 2;
                }
            }
            for (int i3 = 0; i3 < i; i3++) {
                cArr[i3] = (char) (cArr[i3] ^ 13722);
            }
            result = new String(cArr);
        }
        objArr[0] = result;
    }
}
