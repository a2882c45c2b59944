/*
 * Immutable record of a code and a level plus six optional text fields. The two-argument
 * constructor sets every text field to null, and the eight-argument one sets them in parameter
 * order. Only the level can be read, through getLevel, which also rewrites two static counters
 * shared by all instances.
 */
package com.d.e.d.e;

public final class ProfileInfo {
    private final int code;
    private final int level;
    private final String name;
    private final String description;

    private final String title;

    private final String subtitle;
    private final String details;
    private final String notes;

    private static int counter = 1;

    private static int previous;

    public ProfileInfo(int code, int level) {
        this.code = code;
        this.level = level;
        name = null;
        description = null;
        title = null;
        subtitle = null;
        details = null;
        notes = null;
    }

    public ProfileInfo(int code, int level, String name, String description, String title, String subtitle, String details, String notes) {
        this.code = code;
        this.level = level;
        this.name = name;
        this.description = description;
        this.title = title;

        this.subtitle = subtitle;

        this.details = details;

        this.notes = notes;
    }

    public final int getLevel() {
        // Obfuscation counters; their results are not used
        int first = counter + 103;
        // counter and previous are written without a lock from any thread. The returned level does
        // not depend on either of them.
        int stored = previous = first % 128;
        int level = this.level;
        int second = stored + 15;
        counter = second % 128;
        return level;
    }
}
