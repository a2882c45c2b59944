/*
 * Immutable holder for a code, a position and a label. Only the position can be read, through
 * position(), which also reads a static counter that every instance shares and no shown code
 * writes.
 */
package com.d.e.d.e;

public final class Descriptor {
    private static int counter = 1;
    private final int code;
    private final int position;
    private final String label;

    public Descriptor(int code, int position, String label) {
        this.code = code;
        this.position = position;
        this.label = label;
    }

    public final int position() {
        // Opaque predicate; the counter is never changed
        int next = counter + 107;
        if (next % 2 != 0) {
            ((Descriptor) null).superHashCode();
            throw null;
        }
        return position;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
