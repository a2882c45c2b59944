package com.selbevia.origo.api.ble;

import android.content.Context;

/**
 * Opens when the phone is held close to the reader.
 */
public class OrigoTapOpeningTrigger extends OrigoOpeningTrigger {

    public OrigoTapOpeningTrigger(Context context) {
        super("Tap");
    }
}
