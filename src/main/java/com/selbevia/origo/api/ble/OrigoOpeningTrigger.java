package com.selbevia.origo.api.ble;

/**
 * A user gesture or condition that makes the SDK open a door through a reader. The text form of a
 * trigger is its name as shown to users.
 */
public abstract class OrigoOpeningTrigger {

    private final String name;

    protected OrigoOpeningTrigger(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
