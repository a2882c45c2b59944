/*
 * Immutable grouping of a start index, a count and two string lists. The constructor stores the
 * list references it is given, and the getters return those same objects, so a change made through
 * one reference shows in every other.
 */
package com.d.e.d.e;

import java.util.List;

public final class StringGroup {
    private final int start;
    private final int count;
    private final List<String> names;
    private final List<String> tags;

    public StringGroup(int start, int count, List<String> names, List<String> tags) {
        this.start = start;
        this.count = count;
        this.names = names;
        this.tags = tags;
    }

    public final int getCount() {
        return count;
    }


    public final List<String> getNames() {
        return names;
    }


    public final List<String> getTags() {
        return tags;
    }
}
