package com.d.e.d.b;

import android.os.Debug;

/**
 * Debugger probe of the integrity check.
 */
final class DebuggerProbe {
    /**
     * The result, flagged when a debugger is attached to the process.
     */
    static int check(int result) {
        if (Debug.isDebuggerConnected()) {
            return result ^ 0x10a;
        }
        return result;
    }
}
