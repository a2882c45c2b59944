/*
 * Runs a fixed sequence of device and environment checks and reports the first one that finds
 * something, by XORing a check-specific flag into a starting code and handing a CheckResult to a
 * callback. start passes the code 9999 to runChecks. runChecks tries each check in turn, sends a
 * changed result through translate and report, and returns at the first finding. When none fires,
 * it starts NativeProbeWatcher on a background thread and returns an unchanged pair at once, so
 * the listener may hear back later from that thread. Strings the checks need come from decodeChars
 * and decodeBytes, and name hashes go through HashMatcher.
 */
package com.d.e.d.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.d.e.d.PathExistsProbe;
import com.d.e.d.g;
import com.d.e.d.StringHash;
import com.d.e.d.i;
import com.d.e.d.j;
import com.d.e.d.m;
import com.d.e.d.n;
import com.d.e.d.SystemPropertyReader;
import com.d.e.d.ModificationTime;
import com.d.e.d.ReadablePathProbe;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The checks are static methods over static fields, so overlapping runs share the step counters,
 * the matchers and lastResult.
 */
public final class IntegrityCheck extends IntegrityCheckBase {
    /**
     * Written only by the watcher callback in runChecks, on the watcher's thread, just before it
     * forwards a result; it stays null until a run reaches the watcher stage and that thread
     * reports.
     */
    public static com.d.e.d.e.CheckResult lastResult;
    /**
     * Read by decodeBytes only when encodedBytes is null; its 16-bit entries go through the same
     * formula as the bytes.
     */
    private static short[] encodedShorts;
    /**
     * Added to every count passed to decodeBytes; a count of -115 sums to -1, which makes
     * decodeBytes read the length from the table instead.
     */
    private static int lengthBias = 114;
    /**
     * Key of decodeChars: passed to firstStep and multiplied by each char's offset past the
     * four-char header in the XOR step.
     */
    private static long charKey = 6517825730099542028L;
    /**
     * Added to every table index in decodeBytes, both for the length entry and for the start
     * position, so callers pass large negative indexes that this bias offsets into table
     * positions.
     */
    private static int indexBias = 1654759666;
    /**
     * One of the two shared step counters; each update keeps it in 0..127, and its parity picks
     * between the two variants of several branches. Updates are unsynchronized, so overlapping
     * runs interleave them.
     */
    private static int counterA = 1;
    /**
     * Table read by decodeBytes through byteAt; while this field is non-null the shorts table is
     * not consulted.
     */
    private static byte[] encodedBytes = {};
    /**
     * Added to start to form the first char of every string that decodeBytes produces.
     */
    private static int charBias = -1640163224;
    /**
     * Hash tables handed to the HashMatcher instances built in the static block: the fuzzy ones
     * feed mode 5 matchers, and the exact ones feed mode 0 matchers with limit 0.
     */
    private static final long[] fuzzyHashesB = {};
    private static final long[] exactHashesB = {};
    private static final long[] fuzzyHashesA = {};
    private static final long[] exactHashesA = {};
    private static final long[] fuzzyHashesC = {};
    private static final long[] exactHashesC = {};
    /**
     * Twelve prefixes filled by the static block; checkPropertyPaths appends its suffix to each in
     * order and probes the resulting paths.
     */
    private static final String[] entriesA;
    /**
     * Seven paths that runChecks probes for readability; the first readable one, at position p,
     * yields result ^ (p + 90).
     */
    private static final String[] entriesB;
    /**
     * Single-entry table behind fuzzyMatcherC, the only fuzzy matcher here with a finite limit.
     */
    private static final long[] fuzzyHashesD;
    /**
     * Twenty-eight suffixes that checkPropertiesB joins to one decoded prefix and counts as
     * existing paths.
     */
    private static final String[] entriesC;
    /**
     * Exact matchers used by checkInstalledPackages through matchPackage; a null slot in its
     * matcher array switches one of them off.
     */
    private static HashMatcher exactMatcherA;
    private static HashMatcher exactMatcherB;
    private static HashMatcher exactMatcherC;
    /**
     * Fuzzy matchers that checkHelperStrings tries in the order B, A, C on the joined brand and
     * device string.
     */
    private static HashMatcher fuzzyMatcherA;
    private static HashMatcher fuzzyMatcherB;
    private static HashMatcher fuzzyMatcherC;
    /**
     * Shared mapper passed to translate and to the SigningAndDeviceInfo calls; its mode is fixed
     * at AS_IS, so map returns each code as it is.
     */
    private static CommandRunner.ResultCodeMapper helper;
    private static int counterB;

    static {
        // Fills entriesA, entriesB and entriesC one slot per decodeChars or decodeBytes call, then
        // builds the matchers. Java runs static field initializers in textual order, so
        // lengthBias, indexBias, charBias, charKey and encodedBytes above already hold their
        // values when these calls run. Each argument is a literal offset by a platform call on
        // zero or empty input.
        String[] group1 = new String[12];
        int seed0 = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] out0 = new Object[1];
        decodeChars("", seed0, out0);
        group1[0] = (String) out0[0];
        float length = PointF.length(0.0F, 0.0F);
        // The nested ternaries here and below reduce a float or long to its sign, -1, 0 or 1,
        // before it offsets the literal.
        byte key1 = (byte) (-61 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        short delta1 = (short) (ImageFormat.getBitsPerPixel(0) + 1);
        int start1 = 1640163271 - (KeyEvent.getMaxKeyCode() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int index1 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1654759445;
        int count1 = ExpandableListView.getPackedPositionType(0L) - 115;
        Object[] out1 = new Object[1];
        decodeBytes(key1, delta1, start1, index1, count1, out1);
        group1[1] = (String) out1[0];
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] out2 = new Object[1];
        decodeChars("", trimmedLength, out2);
        group1[2] = (String) out2[0];
        byte key3 = (byte) (88 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short delta3 = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        float minVolume = AudioTrack.getMinVolume();
        int start3 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1640163271;
        int index3 = -1654759428 - KeyEvent.keyCodeFromString("");
        int count3 = -115 - KeyEvent.keyCodeFromString("");
        Object[] out3 = new Object[1];
        decodeBytes(key3, delta3, start3, index3, count3, out3);
        group1[3] = (String) out3[0];
        byte key4 = (byte) (ImageFormat.getBitsPerPixel(0) + 41);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        short delta4 = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
        int start4 = 1640163271 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int index4 = -1654759479 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int count4 = -116 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] out4 = new Object[1];
        decodeBytes(key4, delta4, start4, index4, count4, out4);
        group1[4] = (String) out4[0];
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte key5 = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 78);
        short delta5 = (short) TextUtils.indexOf("", "", 0);
        int start5 = 1640163271 - TextUtils.indexOf("", "", 0, 0);
        int index5 = (ViewConfiguration.getJumpTapTimeout() >> 16) - 1654759422;
        int count5 = -115 - KeyEvent.getDeadChar(0, 0);
        Object[] out5 = new Object[1];
        decodeBytes(key5, delta5, start5, index5, count5, out5);
        group1[5] = (String) out5[0];
        int seed6 = -1 - ImageFormat.getBitsPerPixel(0);
        Object[] out6 = new Object[1];
        decodeChars("", seed6, out6);
        group1[6] = (String) out6[0];
        int seed7 = -1 - MotionEvent.axisFromString("");
        Object[] out7 = new Object[1];
        decodeChars("", seed7, out7);
        group1[7] = (String) out7[0];
        int seed8 = -1 - TextUtils.indexOf("", '0', 0);
        Object[] out8 = new Object[1];
        decodeChars("", seed8, out8);
        group1[8] = (String) out8[0];
        float length1 = PointF.length(0.0F, 0.0F);
        byte key9 = (byte) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) - 127);
        short delta9 = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int start9 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1640163271;
        int index9 = Gravity.getAbsoluteGravity(0, 0) - 1654759405;
        int count9 = -115 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] out9 = new Object[1];
        decodeBytes(key9, delta9, start9, index9, count9, out9);
        group1[9] = (String) out9[0];
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] out10 = new Object[1];
        decodeChars("", capsMode, out10);
        group1[10] = (String) out10[0];
        int blue = Color.blue(0);
        Object[] out11 = new Object[1];
        decodeChars("", blue, out11);
        group1[11] = (String) out11[0];
        entriesA = group1;
        String[] group2 = new String[7];
        byte key12 = (byte) (14 - View.resolveSizeAndState(0, 0, 0));
        short delta12 = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
        int start12 = (android.os.Process.myPid() >> 22) + 1640163271;
        int index12 = -1654759392 - TextUtils.getOffsetAfter("", 0);
        int count12 = View.MeasureSpec.getSize(0) - 115;
        Object[] out12 = new Object[1];
        decodeBytes(key12, delta12, start12, index12, count12, out12);
        group2[0] = (String) out12[0];
        int seed13 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
        Object[] out13 = new Object[1];
        decodeChars("", seed13, out13);
        group2[1] = (String) out13[0];
        byte key14 = (byte) (-33 - KeyEvent.getDeadChar(0, 0));
        short delta14 = (short) Color.alpha(0);
        int start14 = 1640163271 - TextUtils.indexOf("", "", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int index14 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1654759386;
        int count14 = -115 - TextUtils.indexOf("", "", 0, 0);
        Object[] out14 = new Object[1];
        decodeBytes(key14, delta14, start14, index14, count14, out14);
        group2[2] = (String) out14[0];
        int seed15 = ViewConfiguration.getFadingEdgeLength() >> 16;
        Object[] out15 = new Object[1];
        decodeChars("", seed15, out15);
        group2[3] = (String) out15[0];
        int red = Color.red(0);
        Object[] out16 = new Object[1];
        decodeChars("", red, out16);
        group2[4] = (String) out16[0];
        byte key17 = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 39);
        short delta17 = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int start17 = 1640163271 - View.resolveSizeAndState(0, 0, 0);
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        int index17 = -1654759374 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1);
        int count17 = View.combineMeasuredStates(0, 0) - 115;
        Object[] out17 = new Object[1];
        decodeBytes(key17, delta17, start17, index17, count17, out17);
        group2[5] = (String) out17[0];
        byte key18 = (byte) (-8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        short delta18 = (short) View.combineMeasuredStates(0, 0);
        int start18 = 1640163271 - TextUtils.indexOf("", "");
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        int index18 = -1654759367 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
        int count18 = View.combineMeasuredStates(0, 0) - 115;
        Object[] out18 = new Object[1];
        decodeBytes(key18, delta18, start18, index18, count18, out18);
        group2[6] = (String) out18[0];
        entriesB = group2;
        fuzzyHashesD = new long[]{216413717L};
        String[] group3 = new String[28];
        int seed19 = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] out19 = new Object[1];
        decodeChars("", seed19, out19);
        group3[0] = (String) out19[0];
        int resolveSize = View.resolveSize(0, 0);
        Object[] out20 = new Object[1];
        decodeChars("", resolveSize, out20);
        group3[1] = (String) out20[0];
        byte key21 = (byte) (-12 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        float length2 = PointF.length(0.0F, 0.0F);
        short delta21 = (short) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
        int start21 = 1640163324 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int index21 = -1654759364 - (ViewConfiguration.getScrollBarSize() >> 8);
        int count21 = TextUtils.getOffsetAfter("", 0) - 115;
        Object[] out21 = new Object[1];
        decodeBytes(key21, delta21, start21, index21, count21, out21);
        group3[2] = (String) out21[0];
        byte key22 = (byte) ((android.os.Process.myPid() >> 22) + 48);
        short delta22 = (short) (KeyEvent.getMaxKeyCode() >> 16);
        int start22 = (KeyEvent.getMaxKeyCode() >> 16) + 1640163327;
        int index22 = AndroidCharacter.getMirror('0') - 1654759405;
        int count22 = TextUtils.lastIndexOf("", '0', 0, 0) - 114;
        Object[] out22 = new Object[1];
        decodeBytes(key22, delta22, start22, index22, count22, out22);
        group3[3] = (String) out22[0];
        float minVolume1 = AudioTrack.getMinVolume();
        int seed23 = minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1;
        Object[] out23 = new Object[1];
        decodeChars("", seed23, out23);
        group3[4] = (String) out23[0];
        int seed24 = ViewConfiguration.getFadingEdgeLength() >> 16;
        Object[] out24 = new Object[1];
        decodeChars("", seed24, out24);
        group3[5] = (String) out24[0];
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        Object[] out25 = new Object[1];
        decodeChars("", resolveSizeAndState, out25);
        group3[6] = (String) out25[0];
        byte key26 = (byte) (-84 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        short delta26 = (short) TextUtils.getOffsetBefore("", 0);
        int start26 = 1640163328 - android.os.Process.getGidForName("");
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int index26 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1654759349;
        int count26 = -115 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out26 = new Object[1];
        decodeBytes(key26, delta26, start26, index26, count26, out26);
        group3[7] = (String) out26[0];
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] out27 = new Object[1];
        decodeChars("", offsetAfter, out27);
        group3[8] = (String) out27[0];
        int seed28 = android.os.Process.myPid() >> 22;
        Object[] out28 = new Object[1];
        decodeChars("", seed28, out28);
        group3[9] = (String) out28[0];
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] out29 = new Object[1];
        decodeChars("", indexOf, out29);
        group3[10] = (String) out29[0];
        int indexOf1 = TextUtils.indexOf("", "", 0, 0);
        Object[] out30 = new Object[1];
        decodeChars("", indexOf1, out30);
        group3[11] = (String) out30[0];
        int alpha = Color.alpha(0);
        Object[] out31 = new Object[1];
        decodeChars("", alpha, out31);
        group3[12] = (String) out31[0];
        byte key32 = (byte) (View.MeasureSpec.getMode(0) - 9);
        short delta32 = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int start32 = 1640163336 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int index32 = (android.os.Process.myTid() >> 22) - 1654759342;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int count32 = -114 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] out32 = new Object[1];
        decodeBytes(key32, delta32, start32, index32, count32, out32);
        group3[13] = (String) out32[0];
        byte key33 = (byte) (1 - ImageFormat.getBitsPerPixel(0));
        short delta33 = (short) (ViewConfiguration.getTouchSlop() >> 8);
        int start33 = 1640163338 - Color.argb(0, 0, 0, 0);
        int index33 = Drawable.resolveOpacity(0, 0) - 1654759328;
        int count33 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 115;
        Object[] out33 = new Object[1];
        decodeBytes(key33, delta33, start33, index33, count33, out33);
        group3[14] = (String) out33[0];
        byte key34 = (byte) (View.MeasureSpec.getSize(0) - 87);
        short delta34 = (short) View.getDefaultSize(0, 0);
        int start34 = 1640163339 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int index34 = -1654759322 - TextUtils.indexOf("", '0', 0);
        int count34 = -67 - AndroidCharacter.getMirror('0');
        Object[] out34 = new Object[1];
        decodeBytes(key34, delta34, start34, index34, count34, out34);
        group3[15] = (String) out34[0];
        byte key35 = (byte) (Gravity.getAbsoluteGravity(0, 0) - 56);
        short delta35 = (short) (-1 - android.os.Process.getGidForName(""));
        int start35 = 1640163339 - TextUtils.getCapsMode("", 0, 0);
        int index35 = (ViewConfiguration.getFadingEdgeLength() >> 16) - 1654759314;
        int count35 = -115 - KeyEvent.keyCodeFromString("");
        Object[] out35 = new Object[1];
        decodeBytes(key35, delta35, start35, index35, count35, out35);
        group3[16] = (String) out35[0];
        float complexToFloat = TypedValue.complexToFloat(0);
        byte key36 = (byte) (-79 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        short delta36 = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
        int start36 = KeyEvent.normalizeMetaState(0) + 1640163339;
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        int index36 = -1654759306 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
        int count36 = -115 - Color.alpha(0);
        Object[] out36 = new Object[1];
        decodeBytes(key36, delta36, start36, index36, count36, out36);
        group3[17] = (String) out36[0];
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        byte key37 = (byte) (-71 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1));
        float maxVolume = AudioTrack.getMaxVolume();
        short delta37 = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        int start37 = 1640163339 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int index37 = Gravity.getAbsoluteGravity(0, 0) - 1654759305;
        int count37 = -115 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out37 = new Object[1];
        decodeBytes(key37, delta37, start37, index37, count37, out37);
        group3[18] = (String) out37[0];
        byte key38 = (byte) (TextUtils.indexOf("", '0', 0) + 107);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        short delta38 = (short) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        int start38 = 1640163340 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1);
        int index38 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1654759285;
        int count38 = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 115;
        Object[] out38 = new Object[1];
        decodeBytes(key38, delta38, start38, index38, count38, out38);
        group3[19] = (String) out38[0];
        int seed39 = KeyEvent.getMaxKeyCode() >> 16;
        Object[] out39 = new Object[1];
        decodeChars("", seed39, out39);
        group3[20] = (String) out39[0];
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        int seed40 = 1 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1);
        Object[] out40 = new Object[1];
        decodeChars("", seed40, out40);
        group3[21] = (String) out40[0];
        byte key41 = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 26);
        float length3 = PointF.length(0.0F, 0.0F);
        short delta41 = (short) (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1);
        int start41 = 1640163339 - ImageFormat.getBitsPerPixel(0);
        int index41 = -1654759280 - TextUtils.indexOf("", '0');
        int count41 = ImageFormat.getBitsPerPixel(0) - 114;
        Object[] out41 = new Object[1];
        decodeBytes(key41, delta41, start41, index41, count41, out41);
        group3[22] = (String) out41[0];
        byte key42 = (byte) (-49 - View.resolveSize(0, 0));
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        short delta42 = (short) ((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) - 1);
        int start42 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1640163340;
        int index42 = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1654759270;
        int count42 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 115;
        Object[] out42 = new Object[1];
        decodeBytes(key42, delta42, start42, index42, count42, out42);
        group3[23] = (String) out42[0];
        int green = Color.green(0);
        Object[] out43 = new Object[1];
        decodeChars("", green, out43);
        group3[24] = (String) out43[0];
        byte key44 = (byte) (94 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        short delta44 = (short) Color.blue(0);
        int start44 = View.resolveSizeAndState(0, 0, 0) + 1640163341;
        int index44 = TextUtils.indexOf("", '0', 0) - 1654759259;
        int count44 = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 115;
        Object[] out44 = new Object[1];
        decodeBytes(key44, delta44, start44, index44, count44, out44);
        group3[25] = (String) out44[0];
        byte key45 = (byte) (102 - (ViewConfiguration.getPressedStateDuration() >> 16));
        short delta45 = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int start45 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1640163341;
        int index45 = android.os.Process.getGidForName("") - 1654759248;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int count45 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 116;
        Object[] out45 = new Object[1];
        decodeBytes(key45, delta45, start45, index45, count45, out45);
        group3[26] = (String) out45[0];
        byte key46 = (byte) (View.MeasureSpec.getMode(0) - 11);
        short delta46 = (short) View.resolveSize(0, 0);
        int start46 = KeyEvent.keyCodeFromString("") + 1640163341;
        int index46 = Gravity.getAbsoluteGravity(0, 0) - 1654759234;
        int count46 = -115 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] out46 = new Object[1];
        decodeBytes(key46, delta46, start46, index46, count46, out46);
        group3[27] = (String) out46[0];
        entriesC = group3;
        // Exact matchers: mode 0 with limit 0 makes match compare the whole-name hash with each
        // entry and return base + position. For example, base 40 with a hit at position 2 gives
        // 42, which stays apart from the hits of bases 20 and 60 while each table holds fewer than
        // 20 entries.
        exactMatcherA = new HashMatcher(40, exactHashesA, 0, 0L);
        exactMatcherB = new HashMatcher(20, exactHashesB, 0, 0L);
        exactMatcherC = new HashMatcher(60, exactHashesC, 0, 0L);
        // Fuzzy matchers: mode 5 sends match to RollingHash.matchPrefixes with the limit, and a
        // non-zero distance d comes back as base + d - 1.
        fuzzyMatcherA = new HashMatcher(40, fuzzyHashesA, 5, Long.MAX_VALUE);
        fuzzyMatcherB = new HashMatcher(20, fuzzyHashesB, 5, Long.MAX_VALUE);
        new HashMatcher(60, fuzzyHashesC, 5, Long.MAX_VALUE);
        // Base 150 keeps this matcher's flags above the others', and its limit of 1073741823,
        // which is 2^30 - 1, replaces Long.MAX_VALUE.
        fuzzyMatcherC = new HashMatcher(150, fuzzyHashesD, 5, 1073741823L);
        // Created last, after the tables, because every later translate call and
        // SigningAndDeviceInfo call in a run receives this one instance.
        helper = new CommandRunner.ResultCodeMapper();
        int step = counterA + 101;
        counterB = step % 128;
    }

    /**
     * Checks installed package names against the exact matchers and, where allowed, a field of the
     * application info. Flag bit 4 drops the first matcher and the field check, 0x100 drops the
     * second matcher and 8 drops the third; bit 0x200 together with a context switches to the
     * reflection path. runChecks passes 0, so all three matchers are used, first on the command
     * listing and then in checkApplicationField.
     */
    private static int checkInstalledPackages(int result, Context context, int flags) {
        // From API 30, a context must hold the decoded permission. checkPermission returns
        // PERMISSION_GRANTED, which is 0, when it does, and anything else ends the check with
        // result unchanged. A null context skips the test.
        if (Build.VERSION.SDK_INT >= 30) {
            int counter = IntegrityCheck.counterA;
            int step = counter + 9;
            counterB = step % 128;
            if (context != null) {
                counter += 17;
                counterB = counter % 128;
                // Both branches make the same permission test; only the decodeChars seed differs,
                // taken from Color.argb with different arguments.
                if (counter % 2 != 0) {
                    int argb = Color.argb(0, 0, 1, 0);
                    Object[] out = new Object[1];
                    decodeChars("", argb, out);
                    if (context.checkPermission((String) out[0], android.os.Process.myPid(), android.os.Process.myUid())
                            != 0) {
                        return result;
                    }
                } else {
                    int argb = Color.argb(0, 0, 0, 0);
                    Object[] out = new Object[1];
                    decodeChars("", argb, out);
                    if (context.checkPermission((String) out[0], android.os.Process.myPid(), android.os.Process.myUid())
                            != 0) {
                        return result;
                    }
                }
            }
        }
        // skipFirst also gates checkApplicationField below, and on the reflection path it becomes
        // skipMetadata.
        boolean skipFirst;
        if ((flags & 4) != 0) {
            int step = counterB + 35;
            counterA = step % 128;
            skipFirst = true;
        } else {
            skipFirst = false;
        }
        int skipSecond;
        if ((flags & 0x100) != 0) {
            int step = counterB + 59;
            counterA = step % 128;
            skipSecond = 1;
        } else {
            skipSecond = 0;
        }
        int skipThird;
        if ((flags & 8) != 0) {
            int step = counterA + 47;
            counterB = step % 128;
            skipThird = 1;
        } else {
            skipThird = 0;
        }
        // matchPackage passes over a null slot, so a dropped matcher simply contributes no flag.
        HashMatcher[] matchers = new HashMatcher[3];
        HashMatcher firstMatcher;
        if (skipFirst) {
            int step = counterA + 29;
            counterB = step % 128;
            firstMatcher = null;
        } else {
            firstMatcher = exactMatcherA;
        }
        matchers[0] = firstMatcher;
        HashMatcher secondMatcher;
        if (skipSecond != 1) {
            secondMatcher = exactMatcherB;
        } else {
            int step = counterA + 13;
            counterB = step % 128;
            secondMatcher = null;
        }
        matchers[1] = secondMatcher;
        matchers[2] = skipThird != 1 ? exactMatcherC : null;
        // The reflection path returns its own answer, and it falls back to checkListedPackages by
        // itself when a RuntimeException interrupts it.
        if ((flags & 0x200) != 0 && context != null) {
            return checkPackagesViaReflection(result, context, matchers, skipFirst);
        }
        // A listed-packages result that differs from result wins; only an unchanged one leads on
        // to the field check.
        int listed = checkListedPackages(result, matchers);
        if (listed != result) {
            int step = counterA + 85;
            counterB = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return listed;
        }
        // The field check runs only with a context and with the first matcher kept.
        return !skipFirst && context != null ? checkApplicationField(result, context) : result;
    }

    /**
     * Runs a decoded command with a 2000 ms time-out and checks the second field of each output
     * line against the matchers. A line counts only if it starts with a decoded prefix and splits
     * into at least two parts, and names under either of two decoded prefixes are skipped. The
     * first name whose matchPackage result differs is returned. An IOException from
     * CommandRunner.run, such as a time-out, returns result unchanged. Being static synchronized,
     * two calls of this method do not overlap.
     */
    private static synchronized int checkListedPackages(int result, HashMatcher[] matchers) {
        String[] lines;
        int lineCount;
        int position;
        IOException error;
        try {
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            Object[] command = new Object[1];
            decodeChars("", combineMeasuredStates, command);
            // run returns the whole output with a line separator after each line, and throws
            // IOException when the command is blank, cannot start, outlasts the 2000 ms or is
            // interrupted.
            String output = CommandRunner.run((String) command[0], 2000L, helper);
            int seed = ViewConfiguration.getMaximumFlingVelocity() >> 16;
            Object[] separator = new Object[1];
            decodeChars("", seed, separator);
            // String.split reads the decoded separator as a regular expression and drops trailing
            // empty strings, so blank lines at the end of the output are not visited.
            lines = output.split((String) separator[0]);
            lineCount = lines.length;
            position = 0;
        } catch (IOException thrown) {
            error = thrown;
            return result;
        }
        // position walks the lines; reaching lineCount without a differing match returns result.
        while (true) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (position >= lineCount) {
                    return result;
                }
            } catch (IOException thrown) {
                error = thrown;
                break;
            }
            int step = counterB + 91;
            counterA = step % 128;
            int parity = step % 2;
            next: {
                String line;
                prefixed: {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // On an odd counter step, a line without the decoded prefix moves straight
                        // on to the next line.
                        if (parity != 0) {
                            line = lines[position];
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            Object[] prefix = new Object[1];
                            decodeChars("", trimmedLength, prefix);
                            if (line.startsWith((String) prefix[0])) {
                                break prefixed;
                            }
                            break next;
                        }
                        String other = lines[position];
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        Object[] prefix = new Object[1];
                        decodeChars("", trimmedLength, prefix);
                        other.startsWith((String) prefix[0]);
                    } catch (IOException thrown) {
                        error = thrown;
                        break;
                    }
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            ((IntegrityCheck) null).superHashCode();
                            throw null;
                        } catch (IOException thrown) {
                            error = thrown;
                            break;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                int step2 = counterA + 111;
                counterB = step2 % 128;
                String[] parts;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    byte key = (byte) (-128 - TextUtils.indexOf("", '0', 0, 0));
                    short delta = (short) (-1 - TextUtils.lastIndexOf("", '0'));
                    int start = 1640163282 - KeyEvent.getDeadChar(0, 0);
                    int index = Color.argb(0, 0, 0, 0) - 1654759666;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int count = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 116;
                    Object[] decoded = new Object[1];
                    decodeBytes(key, delta, start, index, count, decoded);
                    // This split also reads its decoded separator as a pattern; parts[1] is the
                    // name that gets checked, so a line with a single part is skipped.
                    parts = line.split((String) decoded[0]);
                    if (parts.length <= 1) {
                        break next;
                    }
                    String name = parts[1];
                    int indexOf = TextUtils.indexOf("", "", 0, 0);
                    Object[] prefix = new Object[1];
                    decodeChars("", indexOf, prefix);
                    // Names under this decoded prefix are skipped before any hashing.
                    if (name.startsWith((String) prefix[0])) {
                        break next;
                    }
                } catch (IOException thrown) {
                    error = thrown;
                    break;
                }
                int step3 = counterB + 37;
                counterA = step3 % 128;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    String name = parts[1];
                    byte key = (byte) (TextUtils.indexOf("", "", 0) - 84);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    short delta = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int start = 1640163323 - TextUtils.indexOf("", "", 0, 0);
                    int index = TextUtils.lastIndexOf("", '0', 0, 0) - 1654759664;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int count = -114 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] prefix = new Object[1];
                    decodeBytes(key, delta, start, index, count, prefix);
                    // A second decoded prefix excludes more names the same way.
                    if (name.startsWith((String) prefix[0])) {
                        break next;
                    }
                } catch (IOException thrown) {
                    error = thrown;
                    break;
                }
                int step4 = counterB + 119;
                counterA = step4 % 128;
                int parity4 = step4 % 2;
                int matched;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Both parity branches call matchPackage identically, and an unchanged result
                    // moves on to the next line.
                    if (parity4 == 0) {
                        matched = matchPackage(result, matchers, parts[1]);
                        if (matched == result) {
                            break next;
                        }
                    } else {
                        matched = matchPackage(result, matchers, parts[1]);
                        if (matched == result) {
                            break next;
                        }
                    }
                } catch (IOException thrown) {
                    error = thrown;
                    break;
                }
                int step5 = counterA + 97;
                counterB = step5 % 128;
                if (step5 % 2 == 0) {
                    return matched;
                }
                try {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        throw null;
                    } catch (IOException thrown) {
                        error = thrown;
                        break;
                    }
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Reached through break next, whether the line was skipped or its name brought no
                // flag.
                position++;
            } catch (IOException thrown) {
                error = thrown;
                break;
            }
        }
        return result;
    }

    /**
     * Reaches the PackageManager and an application list through reflection, with decoded class
     * and method names and an int flags argument of 0. A non-empty list is walked as
     * ApplicationInfo entries; an empty one is replaced by the activities answering a decoded
     * intent action. Package names go through matchPackage, and unless skipMetadata is set, a
     * decoded field of the application info is hashed with RollingHash and compared with one
     * constant. A RuntimeException sends control to checkListedPackages instead.
     */
    private static int checkPackagesViaReflection(int result, Context context, HashMatcher[] matchers,
            boolean skipMetadata) {
        try {
            int step = counterB + 73;
            counterA = step % 128;
            fallback: {
                PackageManager manager;
                RuntimeException error;
                try {
                    byte key = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 87);
                    short delta = (short) KeyEvent.normalizeMetaState(0);
                    int start = Color.argb(0, 0, 0, 0) + 1640163321;
                    int index = -1654759653 - (android.os.Process.myTid() >> 22);
                    int count = -115 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] className = new Object[1];
                    decodeBytes(key, delta, start, index, count, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int seed = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] methodName = new Object[1];
                    decodeChars("", seed, methodName);
                    manager = (PackageManager) contextClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        // Reflective failures are unwrapped, so an exception carrying a cause,
                        // such as InvocationTargetException, is replaced by its cause. Only a
                        // RuntimeException reaches the fallback; any other throwable leaves the
                        // method through the outer catch and sneakyThrow.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (RuntimeException runtime) {
                        error = runtime;
                        break fallback;
                    }
                }
                List list;
                try {
                    // args carries the single int argument, 0, for the decoded list method, boxed
                    // for Method.invoke.
                    Object[] args = {0};
                    int seed = -1 - ImageFormat.getBitsPerPixel(0);
                    Object[] className = new Object[1];
                    decodeChars("", seed, className);
                    Class<?> managerClass = Class.forName((String) className[0]);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    byte key = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 17);
                    short delta = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                    int start = 1640163327 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    int index = -1654759630 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
                    int count = (ViewConfiguration.getWindowTouchSlop() >> 8) - 115;
                    Object[] methodName = new Object[1];
                    decodeBytes(key, delta, start, index, count, methodName);
                    list = (List) managerClass.getMethod((String) methodName[0], int.class).invoke(manager, args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (RuntimeException runtime) {
                        error = runtime;
                        break fallback;
                    }
                }
                done: {
                    Iterator iterator;
                    viaApplications: {
                        Iterator<ResolveInfo> activities;
                        try {
                            // A non-empty list goes to the applications loop after this block;
                            // only an empty one leads to the activities query.
                            if (list.size() > 0) {
                                iterator = list.iterator();
                                break viaApplications;
                            }
                            byte key = (byte) (Color.rgb(0, 0, 0) + 16777190);
                            short delta = (short) TextUtils.getOffsetBefore("", 0);
                            int start = ImageFormat.getBitsPerPixel(0) + 1640163322;
                            int index = -1654759597 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int count = -115 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] out = new Object[1];
                            decodeBytes(key, delta, start, index, count, out);
                            String action = (String) out[0];
                            // queryIntentActivities with flags 0 lists the activities that answer
                            // the intent; each entry's activityInfo supplies both the package name
                            // and the application info.
                            activities = manager.queryIntentActivities(new Intent(action), 0).iterator();
                        } catch (RuntimeException runtime) {
                            error = runtime;
                            break fallback;
                        }
                        while (true) {
                            ActivityInfo activityInfo;
                            checkMetadata: {
                                String packageName;
                                try {
                                    if (!activities.hasNext()) {
                                        break done;
                                    }
                                    activityInfo = activities.next().activityInfo;
                                    packageName = activityInfo.packageName;
                                    // A null package name skips name matching and goes straight to
                                    // the field check for that activity.
                                    if (packageName == null) {
                                        break checkMetadata;
                                    }
                                } catch (RuntimeException runtime) {
                                    error = runtime;
                                    break;
                                }
                                int step1 = counterB + 57;
                                counterA = step1 % 128;
                                int parity1 = step1 % 2;
                                try {
                                    // Both branches skip names under the same kind of decoded
                                    // prefix; they differ only in how the decodeChars seed is
                                    // formed.
                                    if (parity1 == 0) {
                                        ViewConfiguration.getScrollFriction();
                                        Object[] out = new Object[1];
                                        decodeChars("", 0, out);
                                        if (packageName.startsWith((String) out[0])) {
                                            continue;
                                        }
                                    } else {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int seed = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        Object[] out = new Object[1];
                                        decodeChars("", seed, out);
                                        if (packageName.startsWith((String) out[0])) {
                                            continue;
                                        }
                                    }
                                } catch (RuntimeException runtime) {
                                    error = runtime;
                                    break;
                                }
                                int step2 = counterB + 103;
                                counterA = step2 % 128;
                                int parity2 = step2 % 2;
                                int matched;
                                try {
                                    if (parity2 == 0) {
                                        byte key = (byte) (Gravity.getAbsoluteGravity(0, 1) + 27);
                                        short delta = (short) (ViewConfiguration.getMinimumFlingVelocity() - 117);
                                        int start = 1640163324 >>> ImageFormat.getBitsPerPixel(0);
                                        int index = TextUtils.getTrimmedLength("") - 1654759665;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int count = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 73;
                                        Object[] out = new Object[1];
                                        decodeBytes(key, delta, start, index, count, out);
                                        if (packageName.startsWith((String) out[0])) {
                                            continue;
                                        }
                                    } else {
                                        byte key = (byte) (-84 - Gravity.getAbsoluteGravity(0, 0));
                                        short delta = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int start = ImageFormat.getBitsPerPixel(0) + 1640163324;
                                        int index = -1654759665 - TextUtils.getTrimmedLength("");
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int count = -114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        Object[] out = new Object[1];
                                        decodeBytes(key, delta, start, index, count, out);
                                        if (packageName.startsWith((String) out[0])) {
                                            continue;
                                        }
                                    }
                                    // matchPackage returns result with the first matcher flag
                                    // XORed in; an unchanged result goes on to the field check for
                                    // the same activity.
                                    matched = matchPackage(result, matchers, packageName);
                                    if (matched == result) {
                                        break checkMetadata;
                                    }
                                } catch (RuntimeException runtime) {
                                    error = runtime;
                                    break;
                                }
                                int step3 = counterB + 15;
                                counterA = step3 % 128;
                                if (step3 % 2 != 0) {
                                    return matched;
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (RuntimeException runtime) {
                                        error = runtime;
                                        break;
                                    }
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                            try {
                                // The field is read by reflection from the activity's application
                                // info. skipMetadata, a null value or a hash other than the
                                // constant moves on to the next activity.
                                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                                int seed = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                Object[] className = new Object[1];
                                decodeChars("", seed, className);
                                Class<?> infoClass = Class.forName((String) className[0]);
                                byte key = (byte) (ImageFormat.getBitsPerPixel(0) - 31);
                                short delta = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int start = 1640163322 - MotionEvent.axisFromString("");
                                float maxVolume = AudioTrack.getMaxVolume();
                                int index = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1654759607;
                                int count = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 115;
                                Object[] fieldName = new Object[1];
                                decodeBytes(key, delta, start, index, count, fieldName);
                                String value = (String) infoClass.getField((String) fieldName[0]).get(applicationInfo);
                                if (skipMetadata || value == null
                                        || com.d.e.d.b.RollingHash.hash(value) != -7031551473171390769L) {
                                    continue;
                                }
                            } catch (RuntimeException runtime) {
                                error = runtime;
                                break;
                            }
                            int step4 = counterA + 19;
                            counterB = step4 % 128;
                            // A hash match returns result ^ 0x2bc8 or result ^ 0xe6, chosen by the
                            // parity of the counter step.
                            if (step4 % 2 != 0) {
                                return result ^ 0x2bc8;
                            }
                            return result ^ 0xe6;
                        }
                        // Reached only when a catch above has broken out of the activities loop; a
                        // loop that simply runs out leaves through break done and returns result.
                        break fallback;
                    }
                    applications: while (true) {
                        String value;
                        try {
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break applications;
                                }
                                // The cast throws ClassCastException when an entry is not an
                                // ApplicationInfo, and as a RuntimeException that leads to the
                                // fallback.
                                PackageItemInfo info = (ApplicationInfo) iterator.next();
                                String packageName = info.packageName;
                                if (packageName != null) {
                                    int seed = android.os.Process.myTid() >> 22;
                                    Object[] out = new Object[1];
                                    decodeChars("", seed, out);
                                    if (packageName.startsWith((String) out[0])) {
                                        continue;
                                    }
                                    byte key = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 84);
                                    short delta = (short) (ViewConfiguration.getTouchSlop() >> 8);
                                    int start = (ViewConfiguration.getTouchSlop() >> 8) + 1640163323;
                                    int index = ImageFormat.getBitsPerPixel(0) - 1654759664;
                                    int count = -115 - Color.green(0);
                                    Object[] prefix = new Object[1];
                                    decodeBytes(key, delta, start, index, count, prefix);
                                    // The double negation is the plain startsWith test, so names
                                    // under this second decoded prefix are skipped too.
                                    if (!!packageName.startsWith((String) prefix[0])) {
                                        continue;
                                    }
                                    int matched = matchPackage(result, matchers, packageName);
                                    if (matched != result) {
                                        return matched;
                                    }
                                }
                                // The field is read for every entry that reaches here, including
                                // those with a null package name. With skipMetadata set, the value
                                // is read but not compared, and the inner loop takes the next
                                // entry.
                                int seed = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                Object[] className = new Object[1];
                                decodeChars("", seed, className);
                                Class<?> infoClass = Class.forName((String) className[0]);
                                byte key = (byte) (ExpandableListView.getPackedPositionChild(0L) - 31);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                short delta = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int start = (ViewConfiguration.getPressedStateDuration() >> 16) + 1640163323;
                                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int index = (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)
                                        - 1654759606;
                                int count = (ViewConfiguration.getScrollBarSize() >> 8) - 115;
                                Object[] fieldName = new Object[1];
                                decodeBytes(key, delta, start, index, count, fieldName);
                                value = (String) infoClass.getField((String) fieldName[0]).get(info);
                                if (!skipMetadata) {
                                    break;
                                }
                            }
                        } catch (RuntimeException runtime) {
                            error = runtime;
                            break fallback;
                        }
                        int step1 = counterA + 83;
                        counterB = step1 % 128;
                        try {
                            // A null or non-matching value continues the outer loop with the next
                            // entry.
                            if (value == null || com.d.e.d.b.RollingHash.hash(value) != -7031551473171390769L) {
                                continue;
                            }
                        } catch (RuntimeException runtime) {
                            error = runtime;
                            break fallback;
                        }
                        int step2 = counterB + 83;
                        counterA = step2 % 128;
                        // A match XORs in 0x4f7f or 0xe6, chosen by the counter's parity.
                        if (step2 % 2 == 0) {
                            return result ^ 0x4f7f;
                        }
                        return result ^ 0xe6;
                    }
                }
                // Reached after break done or when the applications loop runs out, which means no
                // finding, so result comes back unchanged.
                try {
                    return result;
                } catch (RuntimeException runtime) {
                    error = runtime;
                }
            }
            // Fallback when a RuntimeException interrupted the reflection path: the command
            // listing is tried with the same matchers.
            return checkListedPackages(result, matchers);
        } catch (Throwable undeclared) {
            // Rethrows any throwable that escaped the inner handlers without wrapping it, so a
            // checked reflection exception leaves this method unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Tries the non-null matchers in array order and XORs the first non-zero flag into result. For
     * example, result 9999 with flag 42 gives 10021. Null slots are skipped, and no hit returns
     * result itself.
     */
    private static int matchPackage(int result, HashMatcher[] matchers, String name) {
        int step = counterB + 41;
        counterA = step % 128;
        int length = matchers.length;
        int position = 0;
        while (position < length) {
            HashMatcher matcher = matchers[position];
            if (matcher != null) {
                int step1 = counterB + 51;
                counterA = step1 % 128;
                int flag = matcher.match(name);
                // A match flag of 0 means no hit, so only a non-zero flag changes the result.
                if (flag != 0) {
                    return result ^ flag;
                }
            }
            position++;
            int step2 = counterB + 75;
            counterA = step2 % 128;
        }
        return result;
    }

    /**
     * Compares a decoded field of application infos with one RollingHash constant and returns
     * result ^ 0xe6 on the first match. It lists applications by reflection like
     * checkPackagesViaReflection, but a RuntimeException, including one unwrapped from a
     * reflective call, returns result unchanged rather than falling back. An empty list switches
     * to the applications of activities answering a decoded intent action.
     */
    private static int checkApplicationField(int result, Context context) {
        try {
            PackageManager manager;
            RuntimeException error;
            try {
                byte key = (byte) (-87 - (android.os.Process.myTid() >> 22));
                short delta = (short) Drawable.resolveOpacity(0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int start = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1640163322;
                int index = android.os.Process.getGidForName("") - 1654759652;
                int count = View.resolveSizeAndState(0, 0, 0) - 115;
                Object[] className = new Object[1];
                decodeBytes(key, delta, start, index, count, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                int seed = android.os.Process.getThreadPriority(0) + 20 >> 6;
                Object[] methodName = new Object[1];
                decodeChars("", seed, methodName);
                manager = (PackageManager) contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable thrown) {
                try {
                    // InvocationTargetException and similar wrappers are replaced by their cause;
                    // a non-runtime throwable goes on to the outer catch and sneakyThrow.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                } catch (RuntimeException runtime) {
                    error = runtime;
                    return result;
                }
            }
            int step = counterB + 31;
            counterA = step % 128;
            List list;
            try {
                Object[] args = {0};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int seed = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decodeChars("", seed, className);
                Class<?> managerClass = Class.forName((String) className[0]);
                byte key = (byte) (TextUtils.indexOf("", '0', 0, 0) - 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                short delta = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int start = 1640163327 - TextUtils.getTrimmedLength("");
                int index = -1654759630 - TextUtils.getOffsetAfter("", 0);
                int count = -115 - TextUtils.indexOf("", "", 0);
                Object[] methodName = new Object[1];
                decodeBytes(key, delta, start, index, count, methodName);
                list = (List) managerClass.getMethod((String) methodName[0], int.class).invoke(manager, args);
            } catch (Throwable thrown) {
                try {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                } catch (RuntimeException runtime) {
                    error = runtime;
                    return result;
                }
            }
            // A non-empty list leaves this block at once and is walked after it; the activity walk
            // inside runs only for an empty list.
            queryActivities: {
                Iterator<ResolveInfo> iterator;
                try {
                    if (list.size() > 0) {
                        break queryActivities;
                    }
                    byte key = (byte) (-26 - Color.blue(0));
                    short delta = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    int start = View.combineMeasuredStates(0, 0) + 1640163321;
                    int index = -1654759597 - Color.green(0);
                    int count = (byte) KeyEvent.getModifierMetaStateMask() - 114;
                    Object[] out = new Object[1];
                    decodeBytes(key, delta, start, index, count, out);
                    String action = (String) out[0];
                    iterator = manager.queryIntentActivities(new Intent(action), 0).iterator();
                } catch (RuntimeException runtime) {
                    error = runtime;
                    return result;
                }
                // Each activity's application info is checked in turn; a match returns
                // immediately, and running out of activities returns result.
                while (true) {
                    try {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        ApplicationInfo applicationInfo = iterator.next().activityInfo.applicationInfo;
                        int seed = KeyEvent.getMaxKeyCode() >> 16;
                        Object[] className = new Object[1];
                        decodeChars("", seed, className);
                        Class<?> infoClass = Class.forName((String) className[0]);
                        byte key = (byte) (ExpandableListView.getPackedPositionChild(0L) - 31);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        short delta = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int start = 1640163323 - (ViewConfiguration.getScrollBarSize() >> 8);
                        int index = Color.argb(0, 0, 0, 0) - 1654759606;
                        int count = TextUtils.getTrimmedLength("") - 115;
                        Object[] fieldName = new Object[1];
                        decodeBytes(key, delta, start, index, count, fieldName);
                        // The field name comes from decodeBytes and is read from the application
                        // info by reflection; a missing field raises a checked exception, which
                        // ends in sneakyThrow.
                        String value = (String) infoClass.getField((String) fieldName[0]).get(applicationInfo);
                        if (value != null && com.d.e.d.b.RollingHash.hash(value) == -7031551473171390769L) {
                            return result ^ 0xe6;
                        }
                    } catch (RuntimeException runtime) {
                        error = runtime;
                        return result;
                    }
                    int loopStep = counterA + 29;
                    counterB = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        int one = 2 / 2;
                    }
                }
            }
            int step2 = counterA + 125;
            counterB = step2 % 128;
            Iterator iterator;
            try {
                iterator = list.iterator();
            } catch (RuntimeException runtime) {
                error = runtime;
                return result;
            }
            // Walks the list entries, which are read by reflection as plain objects, so no cast is
            // needed here.
            while (true) {
                String value;
                try {
                    // The do-while skips entries whose field is null and reads the next one;
                    // running out returns result.
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        Object item = iterator.next();
                        int seed = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        Object[] className = new Object[1];
                        decodeChars("", seed, className);
                        Class<?> infoClass = Class.forName((String) className[0]);
                        byte key = (byte) (-32 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        short delta = (short) (KeyEvent.getMaxKeyCode() >> 16);
                        int start = 1640163323 - Color.green(0);
                        int index = -1654759606 - (ViewConfiguration.getScrollBarSize() >> 8);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int count = -114 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Object[] fieldName = new Object[1];
                        decodeBytes(key, delta, start, index, count, fieldName);
                        value = (String) infoClass.getField((String) fieldName[0]).get(item);
                    } while (value == null);
                } catch (RuntimeException runtime) {
                    error = runtime;
                    break;
                }
                int step3 = counterA + 3;
                counterB = step3 % 128;
                int parity3 = step3 % 2;
                matched: {
                    try {
                        // On an even counter step, a matching hash reports result ^ 0xe6 and a
                        // mismatch moves to the next entry.
                        if (parity3 == 0) {
                            if (com.d.e.d.b.RollingHash.hash(value) == -7031551473171390769L) {
                                break matched;
                            }
                            continue;
                        }
                        com.d.e.d.b.RollingHash.hash(value);
                    } catch (RuntimeException runtime) {
                        error = runtime;
                        break;
                    }
                    try {
                        try {
                            throw new ArithmeticException();
                        } catch (RuntimeException runtime) {
                            error = runtime;
                            break;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                int step4 = counterB + 9;
                counterA = step4 % 128;
                // A match ends the walk: later entries are not examined.
                return result ^ 0xe6;
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Joins the brand and device strings without a separator and tries the three fuzzy matchers on
     * the joined string, returning result XOR the first non-zero flag. With no separator, brand ab
     * with device c gives the same string as brand a with device bc. An exception while fetching
     * the strings returns result unchanged.
     */
    private static int checkHelperStrings(int result) {
        String combined;
        int position;
        HashMatcher[] matchers;
        Exception error;
        try {
            // Both values come from SigningAndDeviceInfo with the shared mapper; a null from
            // either would append the text null.
            combined = new StringBuilder().append(SigningAndDeviceInfo.brand(helper))
                    .append(SigningAndDeviceInfo.device(helper)).toString();
            matchers = new HashMatcher[3];
            HashMatcher matcher = fuzzyMatcherB;
            position = 0;
            matchers[0] = matcher;
            matchers[1] = fuzzyMatcherA;
            matchers[2] = fuzzyMatcherC;
        } catch (Exception thrown) {
            // A failure before the loop leaves result unchanged, so a missing brand or device
            // never flags.
            error = thrown;
            int step = counterB + 113;
            counterA = step % 128;
            return result;
        }
        while (true) {
            // position runs over the three matchers, B, A and then C; the first non-zero flag ends
            // the loop.
            if (position < 3) {
                int step = counterB + 97;
                counterA = step % 128;
                int parity = step % 2;
                try {
                    if (parity != 0) {
                        int flag = matchers[position].match(combined);
                        if (flag != 0) {
                            return result ^ flag;
                        }
                        position++;
                        continue;
                    }
                    matchers[position].match(combined);
                } catch (Exception thrown) {
                    error = thrown;
                    break;
                }
                try {
                    try {
                        throw new ArithmeticException();
                    } catch (Exception thrown) {
                        error = thrown;
                        break;
                    }
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            int step = counterB + 89;
            counterA = step % 128;
            if (step % 2 == 0) {
                int three = 3 % 5;
            }
            break;
        }
        int step = counterB + 113;
        counterA = step % 128;
        return result;
    }

    /**
     * Flag bit 0x40 skips the check. Otherwise, when a decoded property is set and differs from
     * its one expected value, each entriesA prefix plus suffix is probed as a path. The first
     * existing one, at position p, returns result ^ (p + 110). An unset property, or one equal to
     * the expected value, returns result unchanged.
     */
    private static int checkPropertyPaths(int result, int flags, String suffix) {
        if ((flags & 0x40) != 0) {
            int step = counterA + 59;
            counterB = step % 128;
            return result;
        }
        int position = 0;
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] out = new Object[1];
        decodeChars("", capsMode, out);
        // SystemPropertyReader returns null for an unset or empty property and for reflection
        // failures, so each of those ends the check.
        String property = SystemPropertyReader.read((String) out[0]);
        if (property != null) {
            int step = counterA + 79;
            counterB = step % 128;
            String[] expected = new String[1];
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte key = (byte) (-16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            short delta = (short) Color.red(0);
            int start = TextUtils.indexOf("", "", 0) + 1640163323;
            int index = -1654759572 - android.os.Process.getGidForName("");
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            int count = (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) - 116;
            Object[] decoded = new Object[1];
            decodeBytes(key, delta, start, index, count, decoded);
            expected[0] = (String) decoded[0];
            // positionOf returns 0 when the property matches no expected value, and only then are
            // the paths probed.
            if (com.d.e.d.ExpectedValues.positionOf(property, expected) == 0) {
                int step1 = counterB + 87;
                counterA = step1 % 128;
                while (true) {
                    String[] prefixes = IntegrityCheck.entriesA;
                    if (position >= prefixes.length) {
                        return result;
                    }
                    // For example, p = 3 XORs in 113, turning 9999 into 10110; the scan stops at
                    // the first existing path.
                    if (PathExistsProbe.probe(new StringBuilder().append(prefixes[position]).append(suffix).toString()) == 0) {
                        position += 110;
                        return result ^ position;
                    }
                    position++;
                }
            }
        }
        return result;
    }

    /**
     * Reads up to three decoded properties. A first one that is set but not equal to its expected
     * value ends the check. Otherwise a second one must be set and equal a decoded value, and a
     * third one is parsed as an int. A non-zero value n returns result ^ (n + 170). runChecks
     * calls this only when the signing certificates include the expected one.
     */
    private static int checkPropertyValue(int result) {
        String firstValue;
        Exception error;
        try {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int seed = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
            Object[] out = new Object[1];
            decodeChars("", seed, out);
            // An unset property does not end the check; only a set one with another value does.
            String property = SystemPropertyReader.read((String) out[0]);
            if (property != null) {
                String[] expected = new String[1];
                byte key = (byte) (View.MeasureSpec.getSize(0) - 17);
                float maxVolume = AudioTrack.getMaxVolume();
                short delta = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                int start = 1640163323 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int index = Gravity.getAbsoluteGravity(0, 0) - 1654759571;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int count = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 116;
                Object[] decoded = new Object[1];
                decodeBytes(key, delta, start, index, count, decoded);
                expected[0] = (String) decoded[0];
                // positionOf is 0 for a set value outside the one-entry expected list, which
                // returns result.
                if (com.d.e.d.ExpectedValues.positionOf(property, expected) == 0) {
                    return result;
                }
            }
            byte key = (byte) (-111 - (android.os.Process.myTid() >> 22));
            short delta = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int start = (ViewConfiguration.getTouchSlop() >> 8) + 1640163329;
            int index = -1654759560 - Color.alpha(0);
            int count = -67 - AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeBytes(key, delta, start, index, count, decoded);
            // This property must be set; null returns result unchanged.
            firstValue = SystemPropertyReader.read((String) decoded[0]);
            if (firstValue == null) {
                return result;
            }
        } catch (Exception thrown) {
            error = thrown;
            return result;
        }
        int step = counterA + 7;
        counterB = step % 128;
        int parity = step % 2;
        String secondValue;
        try {
            // Both branches require the same kind of equality; only the decodeChars seed differs,
            // from combineMeasuredStates with ones or zeros.
            if (parity != 0) {
                int combineMeasuredStates = View.combineMeasuredStates(1, 1);
                Object[] out = new Object[1];
                decodeChars("", combineMeasuredStates, out);
                if (!firstValue.equals((String) out[0])) {
                    return result;
                }
            } else {
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Object[] out = new Object[1];
                decodeChars("", combineMeasuredStates, out);
                if (!firstValue.equals((String) out[0])) {
                    return result;
                }
            }
            byte key = (byte) (25 - (byte) KeyEvent.getModifierMetaStateMask());
            short delta = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int start = 1640163336 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int index = View.combineMeasuredStates(0, 0) - 1654759542;
            int count = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 115;
            Object[] decoded = new Object[1];
            decodeBytes(key, delta, start, index, count, decoded);
            // The third property must also be set before it is parsed.
            secondValue = SystemPropertyReader.read((String) decoded[0]);
            if (secondValue == null) {
                return result;
            }
        } catch (Exception thrown) {
            error = thrown;
            return result;
        }
        int step2 = counterB + 7;
        counterA = step2 % 128;
        int parity2 = step2 % 2;
        try {
            if (parity2 != 0) {
                // For example, n = 1 XORs in 171. A value Integer.parseInt cannot read throws
                // NumberFormatException, which the catch turns into an unchanged result, and 0
                // flags nothing.
                int parsed = Integer.parseInt(secondValue);
                if (parsed != 0) {
                    parsed += 170;
                    return result ^ parsed;
                }
                return result;
            }
            Integer.parseInt(secondValue);
        } catch (Exception thrown) {
            error = thrown;
            return result;
        }
        try {
            try {
                throw null;
            } catch (Exception thrown) {
                error = thrown;
            }
            return result;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Needs a decoded property equal to one of two expected values. Then one of four hash tests on
     * two flag properties must pass, with StringHash seeded 42: the first flag hashing to
     * 477111747 or -1032769152, or the second flag hashing to 477111747 or 542074309. Finally a
     * mode property must equal a decoded value, and then result ^ 0x104 is returned. Any test that
     * fails returns result unchanged.
     */
    private static int checkPropertiesA(int result) {
        byte key = (byte) (-96 - View.resolveSize(0, 0));
        short delta = (short) View.resolveSizeAndState(0, 0, 0);
        int start = 1640163338 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int index = KeyEvent.keyCodeFromString("") - 1654759519;
        int count = -115 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] decoded = new Object[1];
        decodeBytes(key, delta, start, index, count, decoded);
        // A null property from SystemPropertyReader skips everything below.
        String property = SystemPropertyReader.read((String) decoded[0]);
        if (property != null) {
            int step = counterA + 111;
            counterB = step % 128;
            String[] expected = new String[2];
            byte key1 = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19);
            short delta1 = (short) TextUtils.indexOf("", "", 0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int start1 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1640163337;
            int index1 = -1654759508 - TextUtils.indexOf("", "");
            int count1 = -115 - Color.green(0);
            Object[] decoded1 = new Object[1];
            decodeBytes(key1, delta1, start1, index1, count1, decoded1);
            expected[0] = (String) decoded1[0];
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decodeChars("", absoluteGravity, out);
            expected[1] = (String) out[0];
            // positionOf returns the 1-based position of the match, so any non-zero value means
            // one of the two expected values.
            if (com.d.e.d.ExpectedValues.positionOf(property, expected) != 0) {
                byte key2 = (byte) ((byte) KeyEvent.getModifierMetaStateMask() - 108);
                short delta2 = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int start2 = 1640163338 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int index2 = TextUtils.indexOf("", "", 0, 0) - 1654759502;
                int count2 = -115 - TextUtils.getCapsMode("", 0, 0);
                Object[] decoded2 = new Object[1];
                decodeBytes(key2, delta2, start2, index2, count2, decoded2);
                String firstFlag = SystemPropertyReader.read((String) decoded2[0]);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int seed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                Object[] out1 = new Object[1];
                decodeChars("", seed, out1);
                String secondFlag = SystemPropertyReader.read((String) out1[0]);
                // The labelled block is left early by break matched when a hash test passes;
                // falling out of its end also counts as passed, because the failing cases return
                // inside it.
                matched: {
                    if (firstFlag != null) {
                        int step1 = counterA + 79;
                        counterB = step1 % 128;
                        if (StringHash.hash(firstFlag, 42) == 477111747) {
                            break matched;
                        }
                    }
                    // This condition is false, and so passes, when the second flag hashes to
                    // 477111747 or the first to -1032769152; otherwise the second flag must exist
                    // and hash to 542074309.
                    if ((secondFlag == null || StringHash.hash(secondFlag, 42) != 477111747)
                            && (firstFlag == null || StringHash.hash(firstFlag, 42) != -1032769152)) {
                        if (secondFlag == null) {
                            return result;
                        }
                        int step1 = counterB + 111;
                        counterA = step1 % 128;
                        if (StringHash.hash(secondFlag, 42) != 542074309) {
                            return result;
                        }
                    }
                }
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                int seed1 = (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) - 1;
                Object[] out2 = new Object[1];
                decodeChars("", seed1, out2);
                // The mode is read with the same kind of decodeChars seed as the second flag
                // above.
                String mode = SystemPropertyReader.read((String) out2[0]);
                int argb = Color.argb(0, 0, 0, 0);
                Object[] out3 = new Object[1];
                decodeChars("", argb, out3);
                // mode must equal the decoded value exactly; a null or different mode leaves
                // result unchanged even after a flag test passed.
                if (mode != null && mode.equals((String) out3[0])) {
                    result ^= 0x104;
                }
            }
        }
        return result;
    }

    /**
     * Like checkPropertiesA, it needs a decoded property among two expected values and a flag
     * property hashing to 477111747. It then probes every entriesC suffix behind one decoded
     * prefix and XORs in 0x105 when at least 90 percent of the paths exist.
     */
    private static int checkPropertiesB(int result) {
        byte key = (byte) (-97 - TextUtils.lastIndexOf("", '0', 0, 0));
        float complexToFloat = TypedValue.complexToFloat(0);
        short delta = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int start = 1640163337 - ImageFormat.getBitsPerPixel(0);
        int index = -1654759519 - View.resolveSizeAndState(0, 0, 0);
        int count = -115 - Color.green(0);
        Object[] decoded = new Object[1];
        decodeBytes(key, delta, start, index, count, decoded);
        String property = SystemPropertyReader.read((String) decoded[0]);
        if (property != null) {
            int step = counterB + 115;
            counterA = step % 128;
            String[] expected = new String[2];
            byte key1 = (byte) (19 - Gravity.getAbsoluteGravity(0, 0));
            short delta1 = (short) Color.green(0);
            int start1 = ExpandableListView.getPackedPositionType(0L) + 1640163338;
            int index1 = MotionEvent.axisFromString("") - 1654759507;
            int count1 = -115 - TextUtils.indexOf("", "", 0);
            Object[] decoded1 = new Object[1];
            decodeBytes(key1, delta1, start1, index1, count1, decoded1);
            expected[0] = (String) decoded1[0];
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int seed = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeChars("", seed, out);
            expected[1] = (String) out[0];
            // Only a value in the two-entry expected list continues; a null or other value returns
            // result.
            if (com.d.e.d.ExpectedValues.positionOf(property, expected) != 0) {
                int step1 = counterB + 25;
                counterA = step1 % 128;
                byte key2 = (byte) (-109 - TextUtils.indexOf("", ""));
                short delta2 = (short) TextUtils.indexOf("", "", 0);
                int start2 = View.MeasureSpec.makeMeasureSpec(0, 0) + 1640163338;
                int index2 = (android.os.Process.myTid() >> 22) - 1654759502;
                int count2 = -115 - TextUtils.indexOf("", "");
                Object[] decoded2 = new Object[1];
                decodeBytes(key2, delta2, start2, index2, count2, decoded2);
                String firstFlag = SystemPropertyReader.read((String) decoded2[0]);
                int seed1 = KeyEvent.getMaxKeyCode() >> 16;
                Object[] out1 = new Object[1];
                decodeChars("", seed1, out1);
                String secondFlag = SystemPropertyReader.read((String) out1[0]);
                matched: {
                    if (firstFlag != null) {
                        int step2 = counterB + 63;
                        counterA = step2 % 128;
                        if (StringHash.hash(firstFlag, 42) == 477111747) {
                            break matched;
                        }
                    }
                    // Unlike checkPropertiesA, only the hash 477111747 is accepted here, from
                    // either flag.
                    if (secondFlag == null || StringHash.hash(secondFlag, 42) != 477111747) {
                        return result;
                    }
                }
                String[] suffixes = IntegrityCheck.entriesC;
                int found = 0;
                // Every suffix is probed, with no early exit; found counts the paths
                // PathExistsProbe reports as existing.
                for (String suffix : suffixes) {
                    StringBuilder builder = new StringBuilder();
                    byte key3 = (byte) (40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    short delta3 = (short) View.MeasureSpec.getMode(0);
                    int start3 = View.MeasureSpec.getMode(0) + 1640163271;
                    int index3 = AndroidCharacter.getMirror('0') - 1654759527;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int count3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 116;
                    Object[] decoded3 = new Object[1];
                    decodeBytes(key3, delta3, start3, index3, count3, decoded3);
                    found += PathExistsProbe.probe(builder.append((String) decoded3[0]).append(suffix).toString()) == 0 ? 1 : 0;
                }
                // With 28 suffixes the threshold is 25.2, so 26 existing paths are needed.
                if (found >= IntegrityCheck.entriesC.length * 0.9) {
                    result ^= 0x105;
                }
            }
        }
        return result;
    }

    /**
     * A non-zero answer from n.e() XORs 0x110 into result; zero leaves it unchanged.
     */
    private static int checkWithN(int result) {
        int step = counterB + 45;
        counterA = step % 128;
        if (n.e() != 0) {
            int flagged = result ^ 0x110;
            int step1 = counterA + 107;
            counterB = step1 % 128;
            if (step1 % 2 != 0) {
                ((IntegrityCheck) null).superHashCode();
                throw null;
            }
            return flagged;
        }
        return result;
    }

    /**
     * Entry point: starts a run with the code 9999 and flags 0. The listener receives getCode and
     * getValue of the reported CheckResult, either during this call when an early check fires or
     * later from the watcher thread.
     */
    public static void start(Context context, IntegrityListener listener) {
        int step = counterA + 15;
        counterB = step % 128;
        startCheck(context, 9999, listener);
        int step1 = counterA + 115;
        counterB = step1 % 128;
    }

    /**
     * Reads the modification times in seconds of three decoded paths, where a missing path gives
     * 0. With first = 1000, a second of 1002 gives 999 < 1000 and flags 0xf7 (or 0x6b13 by
     * parity). A second of 1004 fails that test; then a third of 899 gives 999 < 1000 and flags
     * 0xf8.
     */
    private static int checkTimestamps(int result) {
        byte key = (byte) (51 - TextUtils.getTrimmedLength(""));
        short delta = (short) (-1 - TextUtils.indexOf("", '0'));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int start = 1640163270 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        int index = View.MeasureSpec.makeMeasureSpec(0, 0) - 1654759467;
        int count = (ViewConfiguration.getLongPressTimeout() >> 16) - 115;
        Object[] decoded = new Object[1];
        decodeBytes(key, delta, start, index, count, decoded);
        long first = ModificationTime.secondsOf((String) decoded[0]);
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] out = new Object[1];
        decodeChars("", indexOf, out);
        long second = ModificationTime.secondsOf((String) out[0]);
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] out1 = new Object[1];
        decodeChars("", keyCodeFromString, out1);
        long third = ModificationTime.secondsOf((String) out1[0]);
        // A missing or zero first path turns the whole check off, since both tests compare against
        // it.
        if (first > 0L) {
            // second must be set and not more than 2 seconds newer than first; a match returns at
            // once, so the third path is then not considered.
            if (second > 0L && second - 3L < first) {
                int step = counterA + 37;
                counterB = step % 128;
                if (step % 2 != 0) {
                    return result ^ 0x6b13;
                }
                return result ^ 0xf7;
            }
            // third must be more than 100 seconds older than first.
            if (third > 0L && third + 100L < first) {
                int step = counterB + 77;
                counterA = step % 128;
                result ^= 0xf8;
            }
        }
        return result;
    }

    /**
     * When the flag test passes, d.b() returning 2 gives result ^ 0x10b, or result | 0x146c by
     * parity, and any other non-zero value gives result ^ 0x106.
     */
    private static int checkWithD(int result, int flags) {
        int step = counterA + 51;
        counterB = step % 128;
        // Which test applies depends on the parity of the counter step. On odd steps any flags
        // other than 0x782 pass, including the 0 that runChecks passes. On even steps only bit
        // 0x400 does.
        if (step % 2 != 0 ? (flags ^ 0x782) != 0 : (flags & 0x400) != 0) {
            int state = d.b();
            if (state == 2) {
                int step1 = counterB + 45;
                counterA = step1 % 128;
                if (step1 % 2 == 0) {
                    return result | 0x146c;
                }
                return result ^ 0x10b;
            }
            if (state != 0) {
                return result ^ 0x106;
            }
        }
        int step2 = counterA + 57;
        counterB = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * With flags passing the test and i.d() returning 1, result ^ 0x109 is returned.
     */
    private static int checkWithI(int result, int flags) {
        int step = counterA + 73;
        counterB = step % 128;
        // Odd steps test bits 0x22d2 and even steps bit 0x1000. With the 0 from runChecks neither
        // passes, and short-circuiting then skips i.d().
        if ((step % 2 != 0 ? (flags & 0x22d2) != 0 : (flags & 0x1000) != 0) && i.d() == 1) {
            int flagged = result ^ 0x109;
            int step1 = counterB + 13;
            counterA = step1 % 128;
            if (step1 % 2 == 0) {
                throw new ArithmeticException();
            }
            return flagged;
        }
        return result;
    }

    /**
     * Without bit 0x4000, a non-zero c.e() XORs that value times 268 into result and returns it.
     * Otherwise, or when c.e() is 0, result is XORed with c.b() times 266. For example, c.e() = 0
     * and c.b() = 1 give 9999 ^ 266 = 9733.
     */
    private static int checkWithC(int result, int flags) {
        if ((flags & 0x4000) == 0) {
            // Multiplication binds tighter than XOR, so this is (c.e() * 268) ^ result.
            int flagged = com.d.e.d.c.e() * 268 ^ result;
            if (flagged != result) {
                int step = counterB + 37;
                int next = step % 128;
                counterA = next;
                if (step % 2 == 0) {
                    throw new ArithmeticException();
                }
                next += 97;
                counterB = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return flagged;
            }
        }
        // A c.b() of 0 XORs in 0 and leaves result unchanged.
        return result ^ com.d.e.d.c.b() * 266;
    }

    /**
     * Wraps the listener in a ResultCallback and starts runChecks with 9999 and flags 0.
     */
    private static void startCheck(Context context, int code, IntegrityListener listener) {
        runChecks(context, 9999, 0, new ResultCallback() {
            private static int innerCounterA;
            private static int innerCounterB = 1;

            @Override
            public final void onCheckResult(com.d.e.d.e.CheckResult types) {
                // Expressions such as (next ^ 0x7d) + ((next & 0x7d) << 1) equal next + 0x7d,
                // since XOR adds without carries and the AND term supplies them. For example, next
                // = 3 gives 128, which becomes 0 after % 128.
                int step = innerCounterB + 79;
                int next = step % 128;
                innerCounterA = next;
                IntegrityListener target = listener;
                // A null listener drops the result silently; the run itself still goes ahead.
                if (target != null) {
                    int step1 = (next ^ 0x7d) + ((next & 0x7d) << 1);
                    innerCounterB = step1 % 128;
                    target.onResult(types.getCode(), types.getValue());
                    int current = innerCounterA;
                    int step2 = (current & 0x3d) + (current | 0x3d);
                    innerCounterB = step2 % 128;
                }
                int current = innerCounterA;
                int step3 = ((current | 0x47) << 1) - (current ^ 0x47);
                innerCounterB = step3 % 128;
            }
        });
        int step = counterB + 43;
        counterA = step % 128;
    }

    // Runs the checks in turn; the first one that changes the result is reported through the callback.
    private static com.d.e.d.e.CheckResult runChecks(Context context, int result, int flags,
            ResultCallback callback) {
        // The signing certificates are read before any check but are used only to gate
        // checkPropertyValue further down.
        Set<BigInteger> digests = SigningAndDeviceInfo.signingCertificates(context, helper);
        int flagged;
        // A non-zero com.d.e.d.d.a() XORs in 0x107, which is reported before any other check.
        if (com.d.e.d.d.a() == 0) {
            flagged = result;
        } else {
            int counter = IntegrityCheck.counterA;
            int step = counter + 125;
            counterB = step % 128;
            flagged = result ^ 0x107;
            int step1 = counter + 25;
            counterB = step1 % 128;
        }
        if (flagged != result) {
            int translated = translate(flagged, helper, 0);
            if (translated != -1) {
                return report(result, translated, callback);
            }
        }
        // The mask comes from the current time, so it changes between runs.
        int mask = (int) System.currentTimeMillis() ^ 0x1476e95c;
        // The input is masked before a is called and the mask is removed from the answer, since (r
        // ^ m) ^ m = r. An answer that carries the masked input back unchanged therefore yields
        // result and counts as no finding.
        int nativeResult = mask ^ c.applyFindings(c.splitAnswer(a(result ^ mask)));
        if (nativeResult != result) {
            int translated = translate(nativeResult, helper, 0);
            if (translated != -1) {
                return report(result, translated, callback);
            }
        }
        // checkPropertiesA goes first. If it changes result, everything below is skipped and its
        // value is reported directly at the end, without translate.
        int propertiesA = checkPropertiesA(result);
        if (propertiesA == result) {
            int propertiesB = checkPropertiesB(result);
            if (propertiesB != result) {
                int translated = translate(propertiesB, helper, 0);
                if (translated != -1) {
                    int step = counterB + 71;
                    IntegrityCheck.counterA = step % 128;
                    if (step % 2 == 0) {
                        report(result, translated, callback);
                        throw null;
                    }
                    return report(result, translated, callback);
                }
            }
            // Each check from here on gets the untouched result, so flags never accumulate: the
            // first changed value is reported as it stands.
            int timestamps = checkTimestamps(result);
            if (timestamps != result) {
                int translated = translate(timestamps, helper, 0);
                if (translated != -1) {
                    int step = counterB + 75;
                    IntegrityCheck.counterA = step % 128;
                    return report(result, translated, callback);
                }
            }
            // Probes entriesB in order; the first readable path at position p gives (p + 90) ^
            // result. For example, p = 0 flags 90.
            int position = 0;
            int found;
            while (true) {
                String[] paths = IntegrityCheck.entriesB;
                if (position >= paths.length) {
                    int step = IntegrityCheck.counterA + 29;
                    counterB = step % 128;
                    found = result;
                    break;
                }
                if (ReadablePathProbe.probe(paths[position]) != 0) {
                    position++;
                    continue;
                }
                int step = counterB + 77;
                IntegrityCheck.counterA = step % 128;
                position += 90;
                found = position ^ result;
                break;
            }
            if (found != result) {
                int translated = translate(found, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // Only a certificate set that includes SigningAndDeviceInfo.expectedCertificate runs
            // checkPropertyValue; any other set skips it.
            if (digests.contains(SigningAndDeviceInfo.expectedCertificate)) {
                int propertyValue = checkPropertyValue(result);
                if (propertyValue != result) {
                    int translated = translate(propertyValue, helper, 0);
                    if (translated != -1) {
                        return report(result, translated, callback);
                    }
                }
            }
            // The suffix for checkPropertyPaths is decoded here, and flags 0 keeps bit 0x40 clear
            // so the check runs.
            int seed = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            Object[] out = new Object[1];
            decodeChars("", seed, out);
            int pathResult = checkPropertyPaths(result, 0, (String) out[0]);
            if (pathResult != result) {
                int step = IntegrityCheck.counterA + 53;
                counterB = step % 128;
                if (step % 2 != 0) {
                    translate(pathResult, helper, 0);
                    throw null;
                }
                int translated = translate(pathResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // The brand and device strings are matched only after every property and path test
            // above has come back clean.
            int helperResult = checkHelperStrings(result);
            if (helperResult != result) {
                int step = counterB + 43;
                IntegrityCheck.counterA = step % 128;
                if (step % 2 == 0) {
                    translate(helperResult, helper, 0);
                    throw new ArithmeticException();
                }
                int translated = translate(helperResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            new DebuggerProbe();
            // DebuggerProbe.check XORs 0x10a into result while a debugger is attached.
            int debuggerResult = DebuggerProbe.check(result);
            if (debuggerResult != result) {
                int translated = translate(debuggerResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // With flags 0, checkWithD runs its test only on odd counter steps, as described at
            // its condition.
            int dResult = checkWithD(result, 0);
            if (dResult != result) {
                int translated = translate(dResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            int outerStep = counterB + 61;
            IntegrityCheck.counterA = outerStep % 128;
            int mResult;
            // A non-zero m.d() gives result ^ 0x108 or result | 0x1bb6, chosen by counter parity.
            if (m.d() == 0) {
                int step1 = counterB + 5;
                IntegrityCheck.counterA = step1 % 128;
                mResult = result;
            } else {
                int step1 = IntegrityCheck.counterA + 103;
                counterB = step1 % 128;
                if (step1 % 2 == 0) {
                    mResult = result ^ 0x108;
                } else {
                    mResult = result | 0x1bb6;
                }
            }
            if (mResult != result) {
                int translated = translate(mResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // With flags 0, checkWithI returns result unchanged, so this branch does not report.
            int iResult = checkWithI(result, 0);
            if (iResult != result) {
                int translated = translate(iResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // checkWithC gets flags 0, so its first branch, the one using c.e(), is always tried.
            int cResult = checkWithC(result, 0);
            if (cResult != result) {
                int translated = translate(cResult, helper, 0);
                if (translated != -1) {
                    return report(result, translated, callback);
                }
            }
            // checkWithN takes no flags; its only input is n.e().
            int nResult = checkWithN(result);
            if (nResult != result) {
                int translated = translate(nResult, helper, 0);
                if (translated != -1) {
                    com.d.e.d.e.CheckResult types = report(result, translated, callback);
                    int step1 = counterB + 73;
                    IntegrityCheck.counterA = step1 % 128;
                    if (step1 % 2 == 0) {
                        ((IntegrityCheck) null).superHashCode();
                        throw null;
                    }
                    return types;
                }
            }
            // The package scan comes last among the synchronous checks; with flags 0 it uses all
            // three exact matchers.
            int packageResult = checkInstalledPackages(result, context, 0);
            if (packageResult != result) {
                int translated = translate(packageResult, helper, 0);
                if (translated != -1) {
                    int step1 = IntegrityCheck.counterA + 89;
                    counterB = step1 % 128;
                    if (step1 % 2 != 0) {
                        report(result, translated, callback);
                        ((IntegrityCheck) null).superHashCode();
                        throw null;
                    }
                    return report(result, translated, callback);
                }
            }
            // No synchronous check fired, so a background thread makes the final probe. Its
            // callback stores the result in lastResult and forwards it to the caller's callback
            // from that thread.
            new NativeProbeWatcher(new ResultCallback() {
                private static int innerCounter = 1;

                @Override
                public final void onCheckResult(com.d.e.d.e.CheckResult types) {
                    int current = innerCounter;
                    int step = ((current | 0x59) << 1) - (current ^ 0x59);
                    if (step % 2 != 0) {
                        // lastResult is set before the forward, so a listener reading it during
                        // its own call sees the current result.
                        IntegrityCheck.lastResult = types;
                        callback.onCheckResult(types);
                        throw null;
                    }
                    IntegrityCheck.lastResult = types;
                    callback.onCheckResult(types);
                }
            }, result).start();
            // Equal members mean nothing has been found yet; the real outcome reaches callback
            // later from the watcher thread.
            return new com.d.e.d.e.CheckResult(result, result);
        }
        // Reached only when checkPropertiesA changed result.
        int step = counterB + 73;
        IntegrityCheck.counterA = step % 128;
        if (step % 2 == 0) {
            report(result, propertiesA, callback);
            ((IntegrityCheck) null).superHashCode();
            throw null;
        }
        return report(result, propertiesA, callback);
    }

    /**
     * Returns value as it is when a flag bit test passes, and otherwise lets mapper decide.
     * Callers here pass 0, so both bit tests fail and the AS_IS mapper returns value unchanged,
     * and the -1 checks in runChecks do not fire.
     */
    private static int translate(int value, CommandRunner.ResultCodeMapper mapper, int flags) {
        int step = counterB + 111;
        int next = step % 128;
        counterA = next;
        // Even steps test bits 0x30 and odd steps bit 0x20.
        if (step % 2 == 0 ? (flags & 0x30) != 0 : (flags & 0x20) != 0) {
            next += 39;
            counterB = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return value;
        }
        // A mapper in a mode other than AS_IS returns -1, which runChecks treats as "do not
        // report".
        return mapper.map(value);
    }

    /**
     * Builds CheckResult(result, code), calls callback synchronously on the caller's thread when
     * one is given, and returns the same object.
     */
    static com.d.e.d.e.CheckResult report(int result, int code, ResultCallback callback) {
        com.d.e.d.e.CheckResult types = new com.d.e.d.e.CheckResult(result, code);
        // A null callback still gets the result object back, so the caller can read it directly.
        if (callback != null) {
            int step = counterA + 95;
            counterB = step % 128;
            callback.onCheckResult(types);
        }
        int step = counterA + 53;
        counterB = step % 128;
        return types;
    }

    // Decodes an obfuscated string; the result is stored in out[0].
    private static void decodeChars(String encoded, int seed, Object[] out) {
        // A missing payload (and its four-char header) counts as zero chars.
        char[] chars = java.util.Arrays.copyOf(encoded.toCharArray(), Math.max(4, encoded.length()));
        // Pads the payload to at least the four-char header, so a short payload still gives four
        // header slots.
        String decoded;
        // The decoder's index and step live in shared static fields, so the lock keeps overlapping
        // decodes from corrupting each other.
        synchronized (com.d.e.d.KeyedCharDecoderState.lock) {
            char[] buffer = com.d.e.d.KeyedCharDecoderState.firstStep(charKey, chars, seed);
            // Chars 0 to 3 are a header that keys the rest and is not part of the result.
            com.d.e.d.KeyedCharDecoderState.index = 4;
            while (com.d.e.d.KeyedCharDecoderState.index < buffer.length) {
                com.d.e.d.KeyedCharDecoderState.step = com.d.e.d.KeyedCharDecoderState.index - 4;
                // Each char is XORed with the header char at index % 4 and with step * charKey cut
                // to 16 bits. At index 5, step is 1, so header char 1 and the low 16 bits of
                // charKey are used.
                buffer[com.d.e.d.KeyedCharDecoderState.index] = (char) (int) (buffer[com.d.e.d.KeyedCharDecoderState.index]
                        ^ buffer[com.d.e.d.KeyedCharDecoderState.index % 4]
                        ^ com.d.e.d.KeyedCharDecoderState.step * charKey);
                com.d.e.d.KeyedCharDecoderState.index++;
            }
            // The result starts after the header, so its length is the buffer length minus 4.
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        out[0] = decoded;
    }

    // Decodes an obfuscated string from the encoded tables; the result is stored in out[0].
    private static void decodeBytes(byte key, short delta, int start, int index, int count, Object[] out) {
        String decoded;
        // Builds the string under ByteTableDecoderState.lock because position, current, previous
        // and index are shared static fields.
        synchronized (com.d.e.d.ByteTableDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = IntegrityCheck.lengthBias;
            // count + lengthBias is the string's length, except that -1 means the length is stored
            // in the table.
            int length = count + bias;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // A length read from the table gets lengthBias added and is cut to a byte or short,
            // and fromTable = 1 then shifts the start position by one.
            if (fromTable != 0) {
                byte[] bytes = IntegrityCheck.encodedBytes;
                if (bytes != null) {
                    length = (byte) (byteAt(bytes, indexBias + index) + bias);
                } else {
                    length = (short) (encodedShorts[indexBias + index] + bias);
                }
            }
            // A length of 0 or less yields an empty string.
            if (length > 0) {
                // Reading starts at the last of the length - 1 table entries and moves backwards,
                // one entry per char after the first.
                com.d.e.d.ByteTableDecoderState.position = index + length - 2 + indexBias + fromTable;
                // The first char does not come from the table: it is start + charBias cut to 16
                // bits.
                com.d.e.d.ByteTableDecoderState.current = (char) (start + charBias);
                builder.append(com.d.e.d.ByteTableDecoderState.current);
                com.d.e.d.ByteTableDecoderState.previous = com.d.e.d.ByteTableDecoderState.current;
                com.d.e.d.ByteTableDecoderState.index = 1;
                // Every later char adds ((entry + delta) ^ key) to the previous one. For example,
                // previous 100, entry 5, delta 0 and key 1 give 100 + 4 = 104.
                while (com.d.e.d.ByteTableDecoderState.index < length) {
                    byte[] bytes = IntegrityCheck.encodedBytes;
                    if (bytes != null) {
                        // The byte sum is cut to a byte before the XOR, so it wraps within
                        // -128..127.
                        byte next = byteAt(bytes, com.d.e.d.ByteTableDecoderState.position--);
                        com.d.e.d.ByteTableDecoderState.current = (char) (com.d.e.d.ByteTableDecoderState.previous
                                + ((byte) (next + delta) ^ key));
                    } else {
                        // The shorts path is the same formula with a 16-bit wrap.
                        short next = encodedShorts[com.d.e.d.ByteTableDecoderState.position--];
                        com.d.e.d.ByteTableDecoderState.current = (char) (com.d.e.d.ByteTableDecoderState.previous
                                + ((short) (next + delta) ^ key));
                    }
                    builder.append(com.d.e.d.ByteTableDecoderState.current);
                    com.d.e.d.ByteTableDecoderState.previous = com.d.e.d.ByteTableDecoderState.current;
                    com.d.e.d.ByteTableDecoderState.index++;
                }
            }
            decoded = builder.toString();
        }
        out[0] = decoded;
    }

    // A byte of the encoded table; a missing payload counts as zero bytes.
    private static byte byteAt(byte[] bytes, int position) {
        // Guards negative positions too, which the position-- in decodeBytes can reach.
        return position >= 0 && position < bytes.length ? bytes[position] : 0;
    }

    // The native integrity library is not part of this copy: its entry point is answered by the
    // device-part stand-in in stubs/.
    private static long a(int value) {
        return IntegrityLibrary.a(value);
    }

    /**
     * The unchecked cast to T lets any throwable leave without a throws clause, and the
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs the final probe on its own NativeProbeThread, waits for it with join and reports a code
     * built from the run's code and the probe's answer.
     */
    static final class NativeProbeWatcher extends Thread {
        private static int counterA;
        private static int counterB = 1;
        /**
         * done and resultCode are written by the probe thread through the callback and read here
         * after join, which orders those writes before the reads.
         */
        private boolean done = false;
        private int resultCode = 0;
        private final ResultCallback callback;
        private final int code;

        /**
         * Static accessor that the probe callback uses to set done on the watcher.
         */
        static boolean markDone(NativeProbeWatcher thread) {
            int current = counterB;
            int step = current + 61;
            counterA = step % 128;
            thread.done = true;
            int step1 = (current ^ 0x23) + ((current & 0x23) << 1);
            counterA = step1 % 128;
            if (step1 % 2 != 0) {
                throw null;
            }
            return true;
        }

        /**
         * Stores the probe's value so that run can read it after join; the value is also returned
         * as it is.
         */
        static int setResultCode(NativeProbeWatcher thread, int value) {
            int current = counterA;
            int step = ((current | 0x25) << 1) - (current ^ 0x25);
            int next = step % 128;
            counterB = next;
            thread.resultCode = value;
            int step1 = ((next | 0x29) << 1) - (next ^ 0x29);
            counterA = step1 % 128;
            if (step1 % 2 != 0) {
                ((NativeProbeWatcher) null).superHashCode();
                throw null;
            }
            return value;
        }

        /**
         * code is the run's starting result, and each report built from it uses it as the
         * CheckResult's first member.
         */
        NativeProbeWatcher(ResultCallback callback, int code) {
            this.callback = callback;
            this.code = code;
        }

        @Override
        public final void run() {
            NativeProbeWatcher self = this;
            // The probe's callback only records done and the value; reporting is left to this
            // watcher.
            Thread thread = new NativeProbeThread(new ResultCallback() {
                @Override
                public final void onCheckResult(com.d.e.d.e.CheckResult types) {
                    NativeProbeWatcher.markDone(self);
                    NativeProbeWatcher.setResultCode(self, types.getValue());
                }
            }, code);
            thread.start();
            // When g.d() is positive, the watcher reports code ^ 0x10d after the join, whatever
            // the probe answered. The expression ~(c & 0x10d) & (c | 0x10d) equals c ^ 0x10d, so
            // 9999 becomes 9730.
            if (g.d() > 0) {
                int step = counterB + 93;
                counterA = step % 128;
                int parity = step % 2;
                joined: {
                    interrupted: {
                        InterruptedException error;
                        try {
                            if (parity == 0) {
                                thread.join();
                                break joined;
                            }
                            thread.join();
                        } catch (InterruptedException thrown) {
                            error = thrown;
                            break interrupted;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (InterruptedException) null;
                                }
                                throw null;
                            } catch (InterruptedException thrown) {
                                error = thrown;
                            }
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                }
                // Same identity as in the comment above: the probe answer is ignored on this path.
                int current = code;
                IntegrityCheck.report(current, ~(current & 0x10d) & (current | 0x10d), callback);
                int step1 = counterA + 121;
                counterB = step1 % 128;
                return;
            }
            // An interrupted join only skips the counter update; done and resultCode are still
            // read below.
            waited: {
                try {
                    thread.join();
                } catch (InterruptedException thrown) {
                    break waited;
                }
                int current = counterA;
                int step = (current & 0x67) + (current | 0x67);
                counterB = step % 128;
            }
            // done stays false when the probe did not call back, and the code is then reported
            // unchanged.
            if (done) {
                int step = counterB + 59;
                counterA = step % 128;
                if (step % 2 != 0) {
                    ((NativeProbeWatcher) null).superHashCode();
                    throw null;
                }
                // A positive probe value gives code ^ 0xf9, since c & ~0xf9 | ~c & 0xf9 equals c ^
                // 0xf9; for example, 9999 becomes 10230.
                if (resultCode > 0) {
                    int current = code;
                    IntegrityCheck.report(current, current & ~0xf9 | ~current & 0xf9, callback);
                    return;
                }
            }
            // Zero, negative or missing probe answers report the code unchanged, so the callback
            // is called in every outcome of run.
            int current = code;
            IntegrityCheck.report(current, current, callback);
            int currentCounter = counterA;
            int step = ((currentCounter | 0x79) << 1) - (currentCounter ^ 0x79);
            counterB = step % 128;
            if (step % 2 == 0) {
                ((NativeProbeWatcher) null).superHashCode();
                throw null;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Calls j.d() on its own thread and hands the answer to the callback as CheckResult(code,
     * answer).
     */
    static final class NativeProbeThread extends Thread {
        private final ResultCallback callback;
        private final int code;

        NativeProbeThread(ResultCallback callback, int code) {
            this.callback = callback;
            this.code = code;
        }

        @Override
        public final void run() {
            // The callback is called on this thread, so NativeProbeWatcher's fields are set before
            // this thread ends and its join returns.
            int state = j.d();
            com.d.e.d.e.CheckResult types = new com.d.e.d.e.CheckResult(code, state);
            callback.onCheckResult(types);
        }
    }

    /**
     * Receives CheckResult objects, either synchronously from report or later from the watcher
     * thread.
     */
    public interface ResultCallback {
        void onCheckResult(com.d.e.d.e.CheckResult result);
    }

    /**
     * Public listener for start; it is given the two int members of the reported CheckResult.
     */
    public interface IntegrityListener {
        void onResult(int code, int value);
    }

    // Matches a name against a table of hashes, exactly or within a tolerance, and returns a non-zero code on a hit.
    static final class HashMatcher {
        /**
         * Step counters for this class, kept in 0..127 like the outer ones.
         */
        private static int counterA = 1;
        private static int counterB;
        /**
         * base offsets every flag; hashes, mode and limit pick between exact matching and
         * RollingHash.matchPrefixes.
         */
        private int base;
        private long[] hashes;
        private int mode;
        private long limit;

        /**
         * The caller's array is kept, not copied, so later changes to it show in matching.
         */
        HashMatcher(int base, long[] hashes, int mode, long limit) {
            this.base = base;
            this.hashes = hashes;
            this.mode = mode;
            this.limit = limit;
        }

        /**
         * Returns 0 for no hit and otherwise a flag derived from base. Exact matching applies only
         * when mode is 0 and limit is 0; every other combination goes to
         * RollingHash.matchPrefixes.
         */
        public final int match(String name) {
            int current = counterB;
            int step = (current ^ 0x61) + ((current & 0x61) << 1);
            int next = step % 128;
            counterA = next;
            int currentMode = mode;
            scan: {
                // Mode 0 with a non-zero limit skips the exact scan and drops to matchPrefixes.
                if (currentMode == 0) {
                    int step1 = (next & 0x29) + (next | 0x29);
                    counterB = step1 % 128;
                    if (limit == 0L) {
                        int position = 0;
                        while (position < hashes.length) {
                            if (com.d.e.d.b.RollingHash.hash(name) == hashes[position]) {
                                int currentBase = base;
                                int step2 = counterB + 27;
                                counterA = step2 % 128;
                                // ((b | p) << 1) - (b ^ p) equals b + p, so base 40 with a hit at
                                // position 2 returns 42.
                                return ((currentBase | position) << 1) - (currentBase ^ position);
                            }
                            position++;
                            int step2 = counterB + 83;
                            counterA = step2 % 128;
                        }
                        break scan;
                    }
                }
                // A distance of 0 from matchPrefixes means no match and leads to the 0 return.
                int distance = com.d.e.d.b.RollingHash.matchPrefixes(name, currentMode, limit, hashes);
                if (distance != 0) {
                    int step1 = counterA + 83;
                    int next1 = counterB = step1 % 128;
                    int currentBase = base;
                    int offset = -(-distance);
                    int step2 = next1 + 11;
                    counterA = step2 % 128;
                    // The same identity minus 1 gives base + distance - 1; for example, base 20
                    // and distance 3 return 22.
                    return ((currentBase | offset) << 1) - (offset ^ currentBase) - 1;
                }
            }
            int latest = counterA;
            int step3 = ((latest | 0x6f) << 1) - (latest ^ 0x6f);
            counterB = step3 % 128;
            if (step3 % 2 != 0) {
                throw new ArithmeticException();
            }
            return 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
