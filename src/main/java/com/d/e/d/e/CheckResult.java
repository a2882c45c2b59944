package com.d.e.d.e;

public final class CheckResult {
    private final int code;
    private final int value;
    private static int slot = 1;
    private static int cached;

    public CheckResult(int code, int value) {
        this.code = code;
        this.value = value;
    }

    /**
     * getCode and getValue both rewrite the static slot and cached, so each result's path depends
     * on earlier calls.
     */
    public final int getCode() {
        // Obfuscation counters; the odd/even checks are opaque predicates
        int current = slot;
        // (a & b) + (a | b) equals a + b, so first is slot + 45. From slot 1 it is 46, and second
        // is 101, which is odd.
        int first = (current & 0x2d) + (current | 0x2d);
        int stored = cached = first % 128;
        int code = this.code;
        int second = stored + 55;
        slot = second % 128;
        if (second % 2 == 0) {
            ((CheckResult) null).superHashCode();
            throw null;
        }
        return code;
    }


    public final int getValue() {
        int current = cached;
        // ((a | b) << 1) - (a ^ b) equals a + b, so first is cached + 95. For example, 46 gives
        // 141.
        int first = ((current | 0x5f) << 1) - (current ^ 0x5f);
        int stored = first % 128;
        slot = stored;
        if (first % 2 == 0) {
            throw new ArithmeticException();
        }
        int value = this.value;
        stored += 75;
        cached = stored % 128;
        if (stored % 2 != 0) {
            throw null;
        }
        return value;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
