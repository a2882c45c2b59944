package com.selbevia.origo.api.ble;

import android.content.Context;

/**
 * Opens when the phone is twisted near the reader.
 */
public class OrigoTwistAndGoOpeningTrigger extends OrigoOpeningTrigger {

    public OrigoTwistAndGoOpeningTrigger(Context context) {
        super("Twist and Go");
    }
}
