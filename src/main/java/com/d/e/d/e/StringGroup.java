package com.d.e.d.e;

import java.util.List;

/**
 * The two lists are stored as passed, so later changes by the caller show through the getters.
 */
public final class StringGroup {
    private final int start;
    private final int count;
    private final List<String> names;
    private final List<String> tags;

    public StringGroup(int start, int count, List<String> values, List<String> params) {
        this.start = start;
        this.count = count;
        this.names = values;
        this.tags = params;
    }

    /**
     * The arithmetic lines are constants with no effect on the returned value.
     */
    public final int getCount() {
        int ignored = 2 % 2;
        int unusedA = 15 % 128;
        int unusedB = 15 % 2;
        return count;
    }


    public final List<String> getNames() {
        int ignored = 2 % 2;
        int unusedA = 79 % 128;
        int unusedB = 79 % 2;
        List<String> names = this.names;
        int unusedC = 41 % 128;
        int unusedD = 41 % 2;
        return names;
    }


    public final List<String> getTags() {
        int ignored = 2 % 2;
        int unusedA = 87 % 128;
        int unusedB = 87 % 2;
        return tags;
    }
}
