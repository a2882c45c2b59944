/*
 * Finds an object in an ArrayList by identity or appends it. findOrAdd hands off to search, which
 * walks the list with == and returns the first element that is the same object, or else adds the
 * argument at the end and returns it. The two static ints are shared by every call and rewritten
 * on each, with no locking around them or the list.
 */
package com.selbevia.origo.api.sds;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListUtil {
    private static int state = 1;
    private static int counter = 0;

    // Returns the element identical to object, adding object when there is none.
    public static final Object findOrAdd(ArrayList list, Object object) {
        int current = counter;
        state = (((current | 0x5b) << 1) - (current ^ 0x5b)) % 128;
        Object out = search(list, object);
        int after = counter;
        int i3 = (after | 0x15) << 1;
        int i4 = -(~after & 0x15 | after & ~0x15);
        state = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
        return out;
    }

    /**
     * Matches by reference, not equals, so an equal but distinct object is appended as a new
     * entry, and a null object matches the first null element.
     */
    private static final <E> E search(ArrayList<E> arrayList, E object) {
        int current = state;
        int i1 = current & 0x51;
        int i2 = current ^ 0x51 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            arrayList.iterator();
            ((ListUtil) null).superHashCode();
            throw null;
        }
        Iterator iterator = arrayList.iterator();
        int beforeLoop = state;
        counter = ((beforeLoop & 0x3b) - ~(beforeLoop | 0x3b) - 1) % 128;
        while (iterator.hasNext()) {
            int step = state;
            int i6 = step & 0x23;
            int i7 = i6 - ~(step ^ 0x23 | i6) - 1;
            counter = i7 % 128;
            if (i7 % 2 != 0) {
                iterator.next();
                throw null;
            }
            Object o = iterator.next();
            if (o == object) {
                int found = state;
                int i8 = found + 29;
                counter = i8 % 128;
                if (i8 % 2 != 0) {
                    int trap = 94 / 0;
                }
                int i9 = found & 0x3f;
                int i10 = ((found ^ 0x3f | i9) << 1)
                        - ((found | 0x3f) & ~i9);
                counter = i10 % 128;
                // Returning on the first identical element leaves the list unchanged and never
                // reaches later duplicates.
                return (E) o;
            }
            counter = (state + 123) % 128;
        }
        // Reached only after no element matched, so the list grows by one; e.g. searching [a, b]
        // for c leaves [a, b, c] and returns c.
        arrayList.add(object);
        int after = counter;
        int i11 = after & 0x59;
        int i12 = after ^ 0x59 | i11;
        int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
        state = i13 % 128;
        if (i13 % 2 == 0) {
            ((ListUtil) null).superHashCode();
            throw null;
        }
        return object;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
