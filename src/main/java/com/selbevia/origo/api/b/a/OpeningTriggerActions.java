/*
 * Adapts a library OpeningTriggerAction to an OrigoOpeningTriggerAction by passing it to the
 * wrapper's constructor, and returns null for a null action. Each call also rewrites the static
 * flag and tmp, which are shared by every caller and written without locking.
 */
package com.selbevia.origo.api.b.a;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;

public final class OpeningTriggerActions {
    private static int flag = 1;
    private static int tmp;

    public static OrigoOpeningTriggerAction wrap(OpeningTriggerAction action) {
        // Obfuscation counters; the odd/even checks are opaque predicates
        int current = tmp;
        int first = (current & ~0x15 | ~current & 0x15) - ~-(-((current & 0x15) << 1)) - 1;
        int stored = first % 128;
        flag = stored;
        if (first % 2 == 0) {
            int unused = 38 / 0;
        }
        // A null action is returned as null instead of a wrapper, so callers must check the result
        // before using it.
        if (action == null) {
            stored += 47;
            tmp = stored % 128;
            if (stored % 2 != 0) {
                throw null;
            }
            return null;
        }
        OrigoOpeningTriggerAction triggerAction = new OrigoOpeningTriggerAction(action);
        int latest = flag;
        int xor = latest ^ 0x35;
        int shifted = (latest & 0x35 | xor) << 1;
        int negated = -xor;
        int sum = ((shifted | negated) << 1) - (shifted ^ negated);
        // This arithmetic only updates tmp. The returned wrapper does not depend on it.
        tmp = sum % 128;
        return triggerAction;
    }
}
