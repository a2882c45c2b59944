/*
 * Holds five strings in a SparseArray under keys 0 to 4, built once when Strings is loaded and
 * reached through STRINGS or getTable. The static initializer sets key, makes a series of platform
 * calls, creates the single instance and then fills the table. Each entry comes from one decode
 * call whose five arguments are platform results on zero or empty inputs plus constants. decode
 * reads the seeds and byteKeys or shortKeys under TableDecoderState's lock and hands its string
 * back through a one-element array.
 */
package com.selbevia.origo.api.logger;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public interface LogLevelNames {
    /**
     * Interface fields are implicitly public static final, so STRINGS is the same object as
     * Strings.instance and exists once Strings has loaded.
     */
    Strings STRINGS = Strings.instance;

    final class Strings {
        private static int offset = 1;
        private static long key;
        static final Strings instance;
        private static final SparseArray<String> table;
        private static int index;

        // lookup data used by decode()
        private static byte[] byteKeys = {-16, -16, -16, -16, -16};
        /**
         * Read in place of byteKeys only when byteKeys is null; it has no initializer, so it stays
         * null unless assigned elsewhere.
         */
        private static short[] shortKeys;
        /**
         * seedA shifts key4 into an index of the key array, seedB is added to key3 and to a length
         * read from the array, and seedC is added to key5 to form the first char.
         */
        private static int seedA = -287797211;
        private static int seedB = 17;
        private static int seedC = 1524932151;

        static {
            // Static field initializers and this block run in text order, so byteKeys and the
            // seeds declared above already hold their values when the table's initializer calls
            // decode.
            initKey();
            TextUtils.indexOf("", '0');
            Color.green(0);
            android.os.Process.getThreadPriority(0);
            View.MeasureSpec.getMode(0);
            ViewConfiguration.getFadingEdgeLength();
            ViewConfiguration.getDoubleTapTimeout();
            instance = new Strings();
            // The anonymous subclass's initializer block runs inside its constructor, so all five
            // appends finish before table is assigned; the capacity of 5 matches those five keys.
            table = new SparseArray<String>(5) {
                {
                    byte b0 = (byte) View.getDefaultSize(0, 0);
                    int i1 = Color.rgb(0, 0, 0) + 304574427;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The comparison chain reduces a value to its sign, -1, 0 or 1, before the
                    // constant is added.
                    int i2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 19;
                    short s3 = (short) (ExpandableListView.getPackedPositionChild(0L) + 36);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int i4 = -1524932066 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);

                    Object[] ret4 = new Object[1];
                    decode(b0, i1, i2, s3, i4, ret4);
                    // decode always stores a String, so the cast holds; intern returns the pooled
                    // copy, so this entry is the same object as any equal interned string.
                    append(0, ((String) ret4[0]).intern());

                    byte b5 = (byte) KeyEvent.normalizeMetaState(0);
                    int i6 = TextUtils.lastIndexOf("", '0') + 287797213;
                    int i7 = TextUtils.getOffsetBefore("", 0) - 18;
                    short s8 = (short) (TextUtils.getCapsMode("", 0, 0) - 44);
                    int i9 = -1524932083 - ExpandableListView.getPackedPositionType(0L);

                    Object[] ret10 = new Object[1];
                    decode(b5, i6, i7, s8, i9, ret10);
                    append(1, ((String) ret10[0]).intern());

                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    byte b11 = (byte) (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int i12 = 287797213 - (ViewConfiguration.getEdgeSlop() >> 16);
                    int i13 = TextUtils.getOffsetAfter("", 0) - 18;
                    short s14 = (short) (KeyEvent.normalizeMetaState(0) + 70);
                    int i15 = -1524932079 - TextUtils.indexOf("", '0', 0);

                    Object[] ret16 = new Object[1];
                    decode(b11, i12, i13, s14, i15, ret16);
                    append(2, ((String) ret16[0]).intern());

                    byte b17 = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i18 = KeyEvent.getDeadChar(0, 0) + 287797214;
                    int i19 = Color.blue(0) - 18;
                    float length = PointF.length(0.0F, 0.0F);
                    short s20 = (short) (42 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int i21 = Color.alpha(0) - 1524932064;

                    Object[] ret22 = new Object[1];
                    decode(b17, i18, i19, s20, i21, ret22);
                    append(3, ((String) ret22[0]).intern());

                    byte b23 = (byte) KeyEvent.normalizeMetaState(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int i24 = 287797215 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int i25 = -18 - Color.alpha(0);
                    float minVolume = AudioTrack.getMinVolume();
                    short s26 = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int i27 = -1524932081 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);

                    Object[] ret28 = new Object[1];
                    decode(b23, i24, i25, s26, i27, ret28);
                    append(4, ((String) ret28[0]).intern());
                }
            };
            index = (offset + 61) % 128;
        }

        private Strings() {
        }

        /**
         * Returns the shared table itself rather than a copy, so anything a caller puts in or
         * removes from it shows for every later caller.
         */
        public static SparseArray<String> getTable() {
            int current = offset;
            index = (current + 73) % 128;
            SparseArray<String> array = table;
            index = (current + 71) % 128;
            return array;
        }

        static void initKey() {
            Strings.key = 2200055678630129075L;
        }

        // Rebuilds one string from the lookup data and stores it in ret[0].
        private static void decode(byte key8, int key4, int key3, short key7, int key5, Object[] ret) {
            String result;
            // TableDecoderState's fields are static working state, so the lock keeps two decodes
            // from interleaving their index and previous char.
            synchronized (com.d.e.TableDecoderState.lock) {
                StringBuilder stringBuilder = new StringBuilder();
                int bias = seedB;
                int length = key3 + bias;
                int fromTable;
                // A sum of -1 is the marker that the length is stored in the key array; any other
                // sum is the length itself, e.g. key3 = 3 with bias 17 gives 20.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    if (byteKeys != null) {
                        // The stored entry plus bias is cast back to byte or short, so it wraps
                        // into that type's range; a result of zero or less leaves the string
                        // empty.
                        length = (byte) (byteKeys[seedA + key4] + bias);
                    } else {
                        length = (short) (shortKeys[seedA + key4] + bias);
                    }
                }
                if (length > 0) {
                    // tableIndex starts at the last entry of this string's run and counts down;
                    // adding fromTable skips the length entry, e.g. base p with length 4 and
                    // fromTable 1 reads p+3, p+2 and p+1.
                    com.d.e.TableDecoderState.tableIndex = key4 + length - 2
                            + seedA + fromTable;
                    // The first char comes from no array entry: key5 + seedC, cut to its low 16
                    // bits by the char cast.
                    com.d.e.TableDecoderState.current = (char) (key5 + seedC);
                    stringBuilder.append(com.d.e.TableDecoderState.current);
                    com.d.e.TableDecoderState.previous = com.d.e.TableDecoderState.current;
                    com.d.e.TableDecoderState.index = 1;
                    while (com.d.e.TableDecoderState.index < length) {
                        if (byteKeys != null) {
                            byte b = byteKeys[com.d.e.TableDecoderState.tableIndex--];
                            // Each char is the previous one plus a delta of (b + key7) cut to a
                            // byte and XORed with key8, e.g. previous 100, b + key7 = 5 and key8 =
                            // 1 give 100 + 4 = 104; the char cast wraps past 65535.
                            com.d.e.TableDecoderState.current = (char) (com.d.e.TableDecoderState.previous
                                    + ((byte) (b + key7) ^ key8));
                        } else {
                            short s = shortKeys[com.d.e.TableDecoderState.tableIndex--];
                            com.d.e.TableDecoderState.current = (char) (com.d.e.TableDecoderState.previous
                                    + ((short) (s + key7) ^ key8));
                        }
                        stringBuilder.append(com.d.e.TableDecoderState.current);
                        com.d.e.TableDecoderState.previous = com.d.e.TableDecoderState.current;
                        com.d.e.TableDecoderState.index++;
                    }
                }
                result = stringBuilder.toString();
            }
            // result is a local, so writing it out after the lock is released cannot race with
            // another decode.
            ret[0] = result;
        }
    }
}
