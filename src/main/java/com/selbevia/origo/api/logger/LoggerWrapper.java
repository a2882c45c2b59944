/*
 * Adapts SLF4J's Logger onto LogDispatcher: trace calls go to LogDispatcher.verbose, and debug,
 * info, warn and error calls go to the method of the same name, each with this wrapper's LogTag
 * followed by the message, arguments or Throwable. The unmarked isXEnabled checks return
 * checkEnabled(), while the marker checks return false without asking LogDispatcher. Around the
 * forwarding calls, the two static ints flag and sequence, shared by all instances, are recomputed
 * from one another with bitwise arithmetic that works out to adding a constant, then % 128. The
 * parity of the sum chooses a branch, and in several overloads it decides whether arguments travel
 * packed in an Object[] or one by one.
 */
package com.selbevia.origo.api.logger;

import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * SLF4J logger that forwards every call to the {@link LogDispatcher} method of its level under its
 * {@link LogTag}. The marker overloads ignore the marker.
 */
public final class LoggerWrapper implements Logger {
    /**
     * Static and shared by every wrapper together with sequence; starts at 0. Most methods set one
     * of the pair to (other + constant) % 128, so each logging call leaves state that the next
     * call, on any instance, starts from.
     */
    private static int flag;
    /**
     * Starts at 1 and is read and rewritten by the same methods as flag, including checkEnabled(),
     * which resets it from flag.
     */
    private static int sequence = 1;
    /**
     * Used only by getName(); logging goes through tag, which is built from the same string.
     */
    private final String loggerName;
    /**
     * Passed as the first argument of every LogDispatcher logging call in the class; the name
     * string itself is never passed.
     */
    private final LogTag tag;

    /**
     * Each wrapper builds its own tag from the given name. Two wrappers created with the same
     * name get separate tags.
     */
    public LoggerWrapper(String str) {
        loggerName = str;
        // Both fields are final, so a wrapper's name and tag stay fixed after construction.
        tag = new LogTag(str);
    }

    @Override // org.slf4j.Logger
    public final String getName() {
        // Only the second store to sequence survives: the bit steps below come to 2 * (flag |
        // 0x57) - (flag ^ 0x57), which equals flag + 87, so flag 0 gives sequence 87. The name is
        // returned unchanged.
        int i1 = flag;
        int i2 = i1 + 109;
        sequence = i2 % 128;
        int i4 = i1 ^ 0x57;
        int i5 = (i1 & 0x57 | i4) << 1;
        int i6 = -i4;
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        sequence = i7 % 128;
        return loggerName;
    }

    @Override // org.slf4j.Logger
    public final boolean isTraceEnabled() {
        int seq1 = sequence;
        // (seq ^ 0x49) plus twice (seq & 0x49) is seq + 73, so with sequence at its starting 1
        // this stores 74 in flag.
        int i1 = (seq1 ^ 0x49) - ~-(-((seq1 & 0x49) << 1)) - 1;
        flag = i1 % 128;
        // Every isXEnabled() without a marker returns checkEnabled(), which takes no level, name
        // or tag. All five levels therefore report the same answer for every logger, and a
        // caller cannot enable one level alone through this class.
        boolean checkEnabled = checkEnabled();
        // Reads sequence after checkEnabled() has overwritten it with (flag + 105) % 128; (seq &
        // 0x3f) + (seq | 0x3f) is seq + 63. From the start state: flag 74, then sequence 51, then
        // flag 114.
        int seq2 = sequence;
        int i3 = seq2 & 0x3f;
        int i4 = -(-(seq2 ^ 0x3f | i3));
        int i5 = (i3 & i4) + (i4 | i3);
        flag = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 14 / 0;
        }
        return checkEnabled;
    }

    @Override // org.slf4j.Logger
    public final void trace(String str) {
        int i1 = flag;
        // (flag & 0x15) + (flag | 0x15) equals flag + 21, so a first call from flag 0 sets
        // sequence to 21.
        int i2 = i1 & 0x15;
        int i3 = i1 ^ 0x15 | i2;
        int i4 = (i2 & i3) + (i3 | i2);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        // Both branches make the same call, so the parity of sequence has no effect on what
        // reaches verbose.
        if (i5 == 0) {
            LogDispatcher.verbose(this.tag, str);
        } else {
            LogDispatcher.verbose(this.tag, str);
        }
        int seq = sequence;
        // Sums to sequence + 1; from sequence 21 this stores 22 in flag.
        int i6 = seq ^ 1;
        int i7 = -(-((seq & 1) << 1));
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        flag = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 0 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(String str, Object obj) {
        int i1 = flag;
        // Works out to flag + 83. The branches differ only in the static type handed to verbose:
        // an Object[] when the sum is even, a single Object when odd. Java resolves the overload
        // from that type at compile time, so the two paths may reach different verbose overloads.
        int i2 = (i1 & 0x54) + (i1 | 0x54) - 1;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = new Object[1];
            objArr[0] = obj;
            LogDispatcher.verbose(this.tag, str, objArr);
        } else {
            LogDispatcher.verbose(this.tag, str, obj);
        }
        // sequence + 117, stored in flag.
        int i3 = sequence + 117;
        flag = i3 % 128;
    }

    @Override // org.slf4j.Logger
    public final void trace(String str, Object obj, Object obj2) {
        int i1 = flag;
        // The middle term reduces to flag ^ 0x2b, so the whole is 2 * (flag | 0x2b) - (flag ^
        // 0x2b), which is flag + 43.
        int i2 = ((i1 | 0x2b) << 1) - ~-(~i1 & 0x2b | i1 & ~0x2b) - 1;
        sequence = i2 % 128;
        LogDispatcher.verbose(this.tag, str, obj, obj2);
        int seq = sequence;
        // (seq ^ 0x1f) plus twice (seq & 0x1f) gives sequence + 31 in flag.
        int i4 = (seq & ~0x1f | ~seq & 0x1f) - ~-(-((seq & 0x1f) << 1)) - 1;
        flag = i4 % 128;
    }

    @Override // org.slf4j.Logger
    public final void trace(String str, Object... objArr) {
        int i1 = flag + 83;
        sequence = i1 % 128;
        // The varargs array is handed to verbose exactly as received, with no copy made here.
        LogDispatcher.verbose(this.tag, str, objArr);
        int i3 = flag;
        // Recomputes from flag, which the earlier store left untouched, so sequence ends as flag +
        // 3, replacing the flag + 83 just stored.
        int i4 = i3 & ~3 | ~i3 & 3;
        int i5 = -(-((i3 & 3) << 1));
        int i6 = (i4 & i5) + (i5 | i4);
        sequence = i6 % 128;
    }

    @Override // org.slf4j.Logger
    public final void trace(String str, Throwable th) {
        // flag becomes (sequence + 113) % 128.
        int i1 = sequence + 113;
        flag = i1 % 128;
        LogDispatcher.verbose(this.tag, str, th);
        int i3 = flag;
        int i4 = i3 & 0x2b;
        // (flag | 0x2b) with the AND bits cleared is flag ^ 0x2b; adding twice the AND gives flag
        // + 43 for sequence.
        int i5 = ((i3 | 0x2b) & ~i4) - ~(i4 << 1) - 1;
        sequence = i5 % 128;
    }

    @Override // org.slf4j.Logger
    public final boolean isTraceEnabled(Marker marker) {
        int i1 = flag;
        // This store is replaced at once by 2 * (flag | 0x67) - (flag ^ 0x67), which is flag +
        // 103. The marker is never read, and the false result does not depend on LogDispatcher.
        int i2 = i1 + 119;
        sequence = i2 % 128;
        int i4 = ((i1 | 0x67) << 1) - (i1 ^ 0x67);
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String str) {
        int i1 = flag;
        // flag + 61. The marker is dropped, and the dispatcher call is the same as in
        // trace(String).
        int i2 = (i1 ^ 0x3d) + ((i1 & 0x3d) << 1);
        sequence = i2 % 128;
        LogDispatcher.verbose(this.tag, str);
        // Reads flag, not the sequence just written; flag is unchanged, so sequence becomes flag +
        // 27.
        int i4 = flag;
        int i5 = i4 & 0x1b;
        int i6 = i4 ^ 0x1b | i5;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        sequence = i7 % 128;
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String str, Object obj) {
        int i1 = flag;
        // (flag & 0x49) + (flag | 0x49) = flag + 73, kept in sequence.
        int i2 = (i1 & 0x49) - ~-(-(i1 | 0x49)) - 1;
        sequence = i2 % 128;
        LogDispatcher.verbose(this.tag, str, obj);
        // ~x + 2x is x - 1, so this stores sequence + 27 in flag.
        int i4 = sequence + 28;
        int i5 = ~i4 + (i4 << 1);
        flag = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 3 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String str, Object obj, Object obj2) {
        int seq1 = sequence;
        // (seq ^ 0x43) + 2 * (seq & 0x43) = sequence + 67.
        int i1 = seq1 ^ 0x43;
        int i2 = -(-((seq1 & 0x43) << 1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flag = i3 % 128;
        LogDispatcher.verbose(this.tag, str, obj, obj2);
        int seq2 = sequence;
        // The shifted OR minus the XOR is sequence + 45; it replaces the flag value set before the
        // call.
        int i5 = ((seq2 ^ 0x2d | seq2 & 0x2d) << 1) - (~seq2 & 0x2d | seq2 & ~0x2d);
        flag = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 87 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String str, Object... objArr) {
        int i1 = flag;
        // Sums to flag + 103.
        int i2 = i1 & 0x67;
        int i3 = -(-(i1 ^ 0x67 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        LogDispatcher.verbose(this.tag, str, objArr);
        int i6 = flag;
        // flag + 87, read from flag, which has not changed since the method began.
        int i7 = (i6 & 0x57) + (i6 | 0x57);
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String str, Throwable th) {
        int i1 = flag;
        int i2 = i1 & 0x6d;
        // Sums to flag + 109.
        int i3 = i2 - ~-(-(i1 ^ 0x6d | i2)) - 1;
        sequence = i3 % 128;
        LogDispatcher.verbose(this.tag, str, th);
        int i5 = flag;
        // 2 * (flag | 0x24) - (flag ^ 0x24) - 1 = flag + 35.
        int i6 = ((i5 | 0x24) << 1) - (i5 ^ 0x24) - 1;
        sequence = i6 % 128;
    }

    @Override // org.slf4j.Logger
    public final boolean isDebugEnabled() {
        int seq = sequence;
        // sequence + 51 goes to flag before checkEnabled() runs, and checkEnabled() bases its own
        // sum on that value.
        int i1 = (seq & 0x34) + (seq | 0x34) - 1;
        flag = i1 % 128;
        int i2 = i1 % 2;
        boolean checkEnabled = checkEnabled();
        if (i2 != 0) {
            int i3 = 83 / 0;
        }
        int i4 = flag;
        // Reads flag, which checkEnabled() does not write, so sequence = flag + 87 overwrites the
        // value checkEnabled() set.
        int i5 = (i4 ^ 0x57) + ((i4 & 0x57) << 1);
        sequence = i5 % 128;
        return checkEnabled;
    }

    @Override // org.slf4j.Logger
    public final void debug(String str) {
        int i1 = flag;
        // Sums to flag + 41.
        int i2 = ((i1 | 0x29) << 1) - (i1 ^ 0x29);
        sequence = i2 % 128;
        LogDispatcher.debug(this.tag, str);
        // flag + 121, replacing the flag + 41 stored before the call.
        int i4 = flag + 121;
        sequence = i4 % 128;
    }

    @Override // org.slf4j.Logger
    public final void debug(String str, Object obj) {
        int seq = sequence;
        // Sums to sequence + 31.
        int i1 = (seq ^ 0x1f) + ((seq & 0x1f) << 1);
        flag = i1 % 128;
        LogDispatcher.debug(this.tag, str, obj);
        int i3 = sequence + 27;
        flag = i3 % 128;
        if (i3 % 2 != 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(String str, Object obj, Object obj2) {
        // -2 - ~x equals x - 1, so this is sequence + 17.
        int i1 = -2 - ~(sequence + 18);
        flag = i1 % 128;
        LogDispatcher.debug(this.tag, str, obj, obj2);
        int i3 = sequence + 63;
        flag = i3 % 128;
        if (i3 % 2 != 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(String str, Object... objArr) {
        int i1 = flag;
        // (flag & 0x6b) + (flag | 0x6b) = flag + 107.
        int i2 = i1 & 0x6b;
        int i3 = i1 | 0x6b;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        LogDispatcher.debug(this.tag, str, objArr);
        int i6 = flag;
        // Sums to flag + 27.
        int i7 = ((i6 | 0x1c) << 1) - (i6 ^ 0x1c) - 1;
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(String str, Throwable th) {
        int i1 = flag;
        // The OR shifted left minus the XOR comes to flag + 23.
        int i2 = i1 ^ 0x17;
        int i3 = (i1 & 0x17 | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        sequence = i5 % 128;
        int i6 = i5 % 2;
        LogDispatcher.debug(this.tag, str, th);
        if (i6 == 0) {
            int i7 = 67 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isDebugEnabled(Marker marker) {
        int seq = sequence;
        // Splits sequence into its XOR and twice its AND with 0x6f, summing to sequence + 111; the
        // marker is ignored and false is returned.
        int i1 = seq & 0x6f;
        int i2 = (seq | 0x6f) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        flag = i4 % 128;
        return false;
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String str) {
        int i1 = flag;
        // flag + 41, the same sum as debug(String), followed by the same dispatcher call.
        int i2 = ((i1 | 0x29) << 1) - (i1 ^ 0x29);
        sequence = i2 % 128;
        LogDispatcher.debug(this.tag, str);
        int seq = sequence;
        // Sums to sequence + 47.
        int i4 = (seq ^ 0x2f) + ((seq & 0x2f) << 1);
        flag = i4 % 128;
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String str, Object obj) {
        // flag + 23; both branches make the identical debug call.
        int i1 = flag + 23;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            LogDispatcher.debug(this.tag, str, obj);
        } else {
            LogDispatcher.debug(this.tag, str, obj);
        }
        int i2 = flag;
        // XOR plus twice the AND gives flag + 41.
        int i3 = i2 & 0x29;
        int i4 = (i2 | 0x29) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        sequence = i6 % 128;
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String str, Object obj, Object obj2) {
        int seq = sequence;
        int i1 = seq & 0x19;
        // Sums to sequence + 25.
        int i2 = ((seq | 0x19) & ~i1) - ~(i1 << 1) - 1;
        flag = i2 % 128;
        LogDispatcher.debug(this.tag, str, obj, obj2);
        int i4 = flag;
        // flag + 116, then ~x + 2x = x - 1 brings it to flag + 115 for sequence.
        int i5 = (i4 & 0x74) + (i4 | 0x74);
        int i6 = ~i5 + (i5 << 1);
        sequence = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 78 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String str, Object... objArr) {
        int seq = sequence;
        // 2 * (seq | 0x23) - (seq ^ 0x23) = sequence + 35.
        int i1 = (seq | 0x23) << 1;
        int i2 = -(seq ^ 0x23);
        int i3 = (i1 & i2) + (i2 | i1);
        flag = i3 % 128;
        int i4 = i3 % 2;
        LogDispatcher.debug(this.tag, str, objArr);
        if (i4 != 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String str, Throwable th) {
        int seq = sequence;
        // Sums to sequence + 45.
        int i1 = (seq & ~0x2d | ~seq & 0x2d) + ((seq & 0x2d) << 1);
        flag = i1 % 128;
        LogDispatcher.debug(this.tag, str, th);
        int i3 = flag;
        // Sums to flag + 17.
        int i4 = (i3 ^ 0x11) + ((i3 & 0x11) << 1);
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isInfoEnabled() {
        int seq = sequence;
        // Sums to sequence + 95.
        int i1 = (seq & 0x5f) + (seq | 0x5f);
        flag = i1 % 128;
        boolean checkEnabled = checkEnabled();
        int i3 = flag;
        // flag, untouched by checkEnabled(), plus 40 minus 1: sequence ends at flag + 39.
        int i4 = (i3 ^ 0x28) + ((i3 & 0x28) << 1) - 1;
        sequence = i4 % 128;
        return checkEnabled;
    }

    @Override // org.slf4j.Logger
    public final void info(String str) {
        int i1 = flag;
        // flag + 45. Unlike trace(String) and debug(String), both branches pass an empty Object[],
        // so the message goes through info's array form with no arguments.
        int i2 = (i1 & 0x2e) + (i1 | 0x2e) - 1;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        Object[] objArr = new Object[0];
        if (i3 == 0) {
            LogDispatcher.info(this.tag, str, objArr);
        } else {
            LogDispatcher.info(this.tag, str, objArr);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(String str, Object obj) {
        int seq = sequence;
        // 2 * (seq | 0x69) - (seq ^ 0x69) = sequence + 105.
        int i1 = seq & 0x69;
        int i2 = (seq ^ 0x69 | i1) << 1;
        int i3 = -((seq | 0x69) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flag = i4 % 128;
        LogDispatcher.info(this.tag, str, obj);
        int i6 = flag;
        // Sums to flag + 5.
        int i7 = (i6 & 5) + (i6 | 5);
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void info(String str, Object obj, Object obj2) {
        int i1 = flag;
        // flag + 77. An even sum packs both values into a two-element array; an odd sum passes
        // them as two separate arguments.
        int i2 = i1 & 0x4d;
        int i3 = i1 ^ 0x4d | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        if (i5 == 0) {
            Object[] objArr = new Object[2];
            objArr[0] = obj;
            objArr[1] = obj2;
            LogDispatcher.info(this.tag, str, objArr);
        } else {
            LogDispatcher.info(this.tag, str, obj, obj2);
        }
        // sequence + 26 - 1 = sequence + 25.
        int i6 = sequence + 26;
        int i7 = ~i6 + (i6 << 1);
        flag = i7 % 128;
    }

    @Override // org.slf4j.Logger
    public final void info(String str, Object... objArr) {
        int i1 = flag;
        // Sums to flag + 63.
        int i2 = (i1 | 0x3f) << 1;
        int i3 = -(~i1 & 0x3f | i1 & ~0x3f);
        int i4 = (i2 & i3) + (i3 | i2);
        sequence = i4 % 128;
        LogDispatcher.info(this.tag, str, objArr);
        // Sums to sequence + 115.
        int i6 = sequence + 115;
        flag = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 59 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void info(String str, Throwable th) {
        int i1 = flag;
        // Sums to flag + 117.
        int i2 = i1 ^ 0x75;
        int i3 = ((i1 & 0x75 | i2) << 1) - i2;
        sequence = i3 % 128;
        LogDispatcher.info(this.tag, str, th);
        int seq = sequence;
        // Sums to sequence + 111.
        int i5 = seq & 0x6f;
        int i6 = ((seq | 0x6f) & ~i5) + (i5 << 1);
        flag = i6 % 128;
    }

    @Override // org.slf4j.Logger
    public final boolean isInfoEnabled(Marker marker) {
        int i1 = flag;
        // flag + 27, immediately replaced by flag + 49; false is returned whatever the marker.
        int i2 = i1 + 27;
        sequence = i2 % 128;
        int i4 = (i1 ^ 0x31) + ((i1 & 0x31) << 1);
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String str) {
        int i1 = flag;
        // flag + 79; like info(String), the message goes out with an empty argument array on both
        // branches.
        int i2 = i1 ^ 0x4f;
        int i3 = -(-((i1 & 0x4f) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        Object[] objArr = new Object[0];
        if (i5 == 0) {
            LogDispatcher.info(this.tag, str, objArr);
        } else {
            LogDispatcher.info(this.tag, str, objArr);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String str, Object obj) {
        int seq = sequence;
        // sequence + 85. Here the odd sum takes the one-element array and the even sum the bare
        // Object, the reverse of trace(String, Object).
        int i1 = -2 - ~((seq ^ 0x56) + ((seq & 0x56) << 1));
        flag = i1 % 128;
        if (i1 % 2 != 0) {
            Object[] objArr = new Object[1];
            objArr[0] = obj;
            LogDispatcher.info(this.tag, str, objArr);
        } else {
            LogDispatcher.info(this.tag, str, obj);
        }
        // Sums to flag + 37.
        int i2 = flag + 37;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 73 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String str, Object obj, Object obj2) {
        int seq = sequence;
        // sequence + 49; odd sums pack both values into an array, even sums pass them separately.
        int i1 = seq ^ 0x31;
        int i2 = (seq & 0x31) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flag = i3 % 128;
        int i4 = i3 % 2;
        if (i4 != 0) {
            Object[] objArr = new Object[2];
            objArr[0] = obj;
            objArr[1] = obj2;
            LogDispatcher.info(this.tag, str, objArr);
        } else {
            LogDispatcher.info(this.tag, str, obj, obj2);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String str, Object... objArr) {
        int seq = sequence;
        // Sums to sequence + 53.
        int i1 = seq & 0x35;
        int i2 = ((seq | 0x35) & ~i1) + (i1 << 1);
        flag = i2 % 128;
        int i3 = i2 % 2;
        LogDispatcher.info(this.tag, str, objArr);
        if (i3 != 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String str, Throwable th) {
        int i1 = flag;
        // -2 - ~x is x - 1, so flag + 35.
        int i2 = -2 - ~((i1 & 0x24) + (i1 | 0x24));
        sequence = i2 % 128;
        int i3 = i2 % 2;
        LogDispatcher.info(this.tag, str, th);
        if (i3 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isWarnEnabled() {
        int i1 = flag;
        // Sums to flag + 19.
        int i2 = i1 ^ 0x13;
        int i3 = (i1 & 0x13) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        boolean checkEnabled = checkEnabled();
        int seq = sequence;
        // Reads sequence as left by checkEnabled() and adds 123, storing in flag.
        int i6 = seq & 0x7b;
        int i7 = (seq | 0x7b) & ~i6;
        int i8 = i6 << 1;
        int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
        flag = i9 % 128;
        return checkEnabled;
    }

    @Override // org.slf4j.Logger
    public final void warn(String str) {
        int seq1 = sequence;
        // Sums to sequence + 89.
        int i1 = ((seq1 | 0x59) << 1) - (seq1 ^ 0x59);
        flag = i1 % 128;
        LogDispatcher.warn(this.tag, str);
        int seq2 = sequence;
        // sequence + 91, replacing the value stored before the call.
        int i3 = (seq2 & 0x5b) + (seq2 | 0x5b);
        flag = i3 % 128;
        if (i3 % 2 != 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(String str, Object obj) {
        int seq = sequence;
        // sequence + 77. Both branches pass the same one-element array, so the single value
        // reaches warn wrapped on every call.
        int i1 = (seq & 0x4d) + (seq | 0x4d);
        flag = i1 % 128;
        int i2 = i1 % 2;
        Object[] objArr = {obj};
        if (i2 != 0) {
            LogDispatcher.warn(this.tag, str, objArr);
        } else {
            LogDispatcher.warn(this.tag, str, objArr);
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(String str, Object... objArr) {
        int seq1 = sequence;
        // (seq & 1) + (seq | 1) = sequence + 1.
        int i1 = seq1 & 1;
        int i2 = seq1 ^ 1 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flag = i3 % 128;
        int i4 = i3 % 2;
        LogDispatcher.warn(this.tag, str, objArr);
        if (i4 != 0) {
            int i5 = 4 / 0;
        }
        int seq2 = sequence;
        // Sums to sequence + 111.
        int i6 = seq2 & 0x6f;
        int i7 = ((seq2 ^ 0x6f | i6) << 1) - ((seq2 | 0x6f) & ~i6);
        flag = i7 % 128;
    }

    @Override // org.slf4j.Logger
    public final void warn(String str, Object obj, Object obj2) {
        int i1 = flag;
        int i2 = i1 & 0x75;
        // Sums to flag + 117.
        int i3 = i2 - ~-(-(i1 ^ 0x75 | i2)) - 1;
        sequence = i3 % 128;
        LogDispatcher.warn(this.tag, str, obj, obj2);
        int i5 = flag;
        // Sums to flag + 25.
        int i6 = i5 ^ 0x19;
        int i7 = (i5 & 0x19 | i6) << 1;
        int i8 = -i6;
        int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
        sequence = i9 % 128;
    }

    @Override // org.slf4j.Logger
    public final void warn(String str, Throwable th) {
        // Sums to flag + 49.
        int i1 = flag + 49;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            LogDispatcher.warn(this.tag, str, th);
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
        // The helper overload is picked by the static type of the argument. With an Object in place
        // of this Throwable, the call would take warn's message form instead of its Throwable form,
        // so keep th typed as Throwable when editing.
        LogDispatcher.warn(this.tag, str, th);
        // Sums to sequence + 97.
        int seq = sequence;
        int i2 = (seq ^ 0x61) + ((seq & 0x61) << 1);
        flag = i2 % 128;
    }

    @Override // org.slf4j.Logger
    public final boolean isWarnEnabled(Marker marker) {
        int seq = sequence;
        // sequence + 35, then replaced by sequence + 111 computed from the same local; the marker
        // is unused and false is returned.
        int i1 = ((seq ^ 0x23 | seq & 0x23) << 1) - (seq & ~0x23 | ~seq & 0x23);
        flag = i1 % 128;
        int i3 = seq & 0x6f;
        int i4 = i3 + (seq ^ 0x6f | i3);
        flag = i4 % 128;
        return false;
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String str) {
        // flag + 72, then ~x + 2x = x - 1 gives flag + 71. An even sum calls warn with a
        // one-element array whose slot is null; an odd sum calls the two-argument form with no
        // arguments.
        int i1 = flag + 72;
        int i2 = ~i1 + (i1 << 1);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        if (i3 == 0) {
            LogDispatcher.warn(this.tag, str, new Object[1]);
        } else {
            LogDispatcher.warn(this.tag, str);
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String str, Object obj) {
        int seq = sequence;
        // sequence + 111; odd sums wrap obj in an array, even sums pass it bare.
        int i1 = (seq & ~0x6f | ~seq & 0x6f) + ((seq & 0x6f) << 1);
        flag = i1 % 128;
        int i2 = i1 % 2;
        if (i2 != 0) {
            Object[] objArr = new Object[1];
            objArr[0] = obj;
            LogDispatcher.warn(this.tag, str, objArr);
        } else {
            LogDispatcher.warn(this.tag, str, obj);
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String str, Object obj, Object obj2) {
        // flag + 17. An even sum builds a five-element array with obj and obj2 in the first two
        // slots and null in the other three; an odd sum passes the two values separately.
        int i1 = flag + 17;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            Object[] objArr = new Object[5];
            objArr[0] = obj;
            objArr[1] = obj2;
            LogDispatcher.warn(this.tag, str, objArr);
        } else {
            LogDispatcher.warn(this.tag, str, obj, obj2);
        }
        int i2 = flag + 17;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String str, Object... objArr) {
        int i1 = flag;
        // Sums to flag + 51.
        int i2 = i1 & 0x33;
        int i3 = i2 + (i1 ^ 0x33 | i2);
        sequence = i3 % 128;
        LogDispatcher.warn(this.tag, str, objArr);
        int i5 = flag;
        // Sums to flag + 15.
        int i6 = i5 & 0xf;
        int i7 = i6 + (i5 ^ 0xf | i6);
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String str, Throwable th) {
        int seq = sequence;
        // Sums to sequence + 77.
        int i1 = (seq & ~0x4d | ~seq & 0x4d) - ~((seq & 0x4d) << 1) - 1;
        flag = i1 % 128;
        LogDispatcher.warn(this.tag, str, th);
        // Sums to sequence + 39.
        int i3 = sequence + 39;
        flag = i3 % 128;
        if (i3 % 2 != 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isErrorEnabled() {
        int seq = sequence;
        // sequence + 97. Worked from the start: sequence 1 gives flag 98, checkEnabled() sets
        // sequence to 75, and the step after the check sets flag to 6.
        int i1 = (seq ^ 0x61) + ((seq & 0x61) << 1);
        flag = i1 % 128;
        boolean checkEnabled = checkEnabled();
        // Reads the sequence set by checkEnabled(), not the one seen on entry.
        int i3 = sequence + 59;
        flag = i3 % 128;
        return checkEnabled;
    }

    @Override // org.slf4j.Logger
    public final void error(String str) {
        // flag + 101; both branches call error identically.
        int i1 = flag + 101;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            LogDispatcher.error(this.tag, str);
        } else {
            LogDispatcher.error(this.tag, str);
        }
        // Sums to sequence + 101.
        int i2 = sequence + 101;
        flag = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(String str, Object obj) {
        int seq = sequence;
        // Sums to sequence + 13.
        int i1 = seq & 0xd;
        int i2 = seq ^ 0xd | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flag = i3 % 128;
        LogDispatcher.error(this.tag, str, obj);
        int i5 = flag;
        // Sums to flag + 19.
        int i6 = (i5 ^ 0x13 | i5 & 0x13) << 1;
        int i7 = -(~i5 & 0x13 | i5 & ~0x13);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        sequence = i8 % 128;
    }

    @Override // org.slf4j.Logger
    public final void error(String str, Object obj, Object obj2) {
        // -2 - ~x is x - 1, so sequence + 113. Odd sums pack both values into a two-element array;
        // even sums pass them separately.
        int i1 = -2 - ~(sequence + 114);
        flag = i1 % 128;
        int i2 = i1 % 2;
        if (i2 != 0) {
            Object[] objArr = new Object[2];
            objArr[0] = obj;
            objArr[1] = obj2;
            LogDispatcher.error(this.tag, str, objArr);
        } else {
            LogDispatcher.error(this.tag, str, obj, obj2);
        }
    }

    @Override // org.slf4j.Logger
    public final void error(String str, Object... objArr) {
        int seq1 = sequence;
        // Sums to sequence + 95.
        int i1 = seq1 & 0x5f;
        int i2 = -(-(seq1 ^ 0x5f | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flag = i3 % 128;
        int i4 = i3 % 2;
        LogDispatcher.error(this.tag, str, objArr);
        if (i4 != 0) {
            int i5 = 21 / 0;
        }
        int seq2 = sequence;
        // Sums to sequence + 99.
        int i6 = (seq2 | 0x63) << 1;
        int i7 = -(~seq2 & 0x63 | seq2 & ~0x63);
        int i8 = (i6 & i7) + (i7 | i6);
        flag = i8 % 128;
    }

    @Override // org.slf4j.Logger
    public final void error(String str, Throwable th) {
        // flag + 80, less one through ~x + 2x, gives flag + 79.
        int i1 = flag + 80;
        int i2 = ~i1 + (i1 << 1);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        LogDispatcher.error(this.tag, str, th);
        if (i3 == 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isErrorEnabled(Marker marker) {
        int i1 = flag;
        // flag + 13 goes to sequence, then sequence + 111 to flag; false is returned regardless of
        // the marker.
        int i2 = (i1 & 0xd) + (i1 | 0xd);
        int i3 = i2 % 128;
        sequence = i3;
        int i5 = i3 & 0x6f;
        int i6 = i5 + (i3 ^ 0x6f | i5);
        flag = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 72 / 0;
        }
        return false;
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String str) {
        int i1 = flag;
        // Sums to flag + 69.
        int i2 = i1 & 0x45;
        int i3 = -(-(i1 ^ 0x45 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        LogDispatcher.error(this.tag, str);
        int i6 = flag;
        // Sums to flag + 109.
        int i7 = (i6 & 0x6d) + (i6 | 0x6d);
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String str, Object obj) {
        int i1 = flag;
        // flag + 91; even sums wrap obj in a one-element array, odd sums pass it bare.
        int i2 = (i1 & 0x5b) + (i1 | 0x5b);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        if (i3 == 0) {
            Object[] objArr = new Object[1];
            objArr[0] = obj;
            LogDispatcher.error(this.tag, str, objArr);
        } else {
            LogDispatcher.error(this.tag, str, obj);
        }
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String str, Object obj, Object obj2) {
        // Sums to sequence + 117.
        int i1 = sequence + 117;
        flag = i1 % 128;
        LogDispatcher.error(this.tag, str, obj, obj2);
        int seq = sequence;
        // sequence + 73, overwriting the flag set before the call.
        int i3 = ((seq | 0x49) << 1) - (seq ^ 0x49);
        flag = i3 % 128;
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String str, Object... objArr) {
        int i1 = flag;
        int i2 = i1 & 0x51;
        // Sums to flag + 81.
        int i3 = i2 - ~-(-(i1 ^ 0x51 | i2)) - 1;
        sequence = i3 % 128;
        LogDispatcher.error(this.tag, str, objArr);
        // Sums to flag + 41.
        int i5 = flag + 41;
        sequence = i5 % 128;
        if (i5 % 2 == 0) {
            ((LoggerWrapper) null).superHashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String str, Throwable th) {
        int i1 = flag;
        // Sums to flag + 93.
        int i2 = i1 & 0x5d;
        int i3 = -(-(i1 ^ 0x5d | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequence = i4 % 128;
        LogDispatcher.error(this.tag, str, th);
        int seq = sequence;
        // Sums to sequence + 105.
        int i6 = (seq | 0x69) << 1;
        int i7 = -(~seq & 0x69 | seq & ~0x69);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        flag = i8 % 128;
    }

    /**
     * Shared by all unmarked level checks. It sets sequence to (flag + 105) % 128, so flag 0 gives
     * 105, and returns LogDispatcher.isEnabled().
     */
    private static boolean checkEnabled() {
        int i1 = flag + 105;
        // Callers that read sequence after calling this get the value set here, not whatever they
        // stored before the call.
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            LogDispatcher.isEnabled();
            throw null;
        }
        return LogDispatcher.isEnabled();
    }

    /**
     * Calls Object's hashCode, since the superclass is Object and hashCode is not overridden in
     * this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
