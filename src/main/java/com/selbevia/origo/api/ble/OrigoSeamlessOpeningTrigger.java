package com.selbevia.origo.api.ble;

/**
 * Opens without a gesture when the phone comes within the reader's range.
 */
public class OrigoSeamlessOpeningTrigger extends OrigoOpeningTrigger {

    public OrigoSeamlessOpeningTrigger() {
        super("Seamless");
    }
}
