package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

/**
 * An action taken by an opening trigger, wrapping the BLE library's action.
 */
public class OrigoOpeningTriggerAction {

    private final OpeningTriggerAction action;

    public OrigoOpeningTriggerAction(OpeningTriggerAction action) {
        this.action = action;
    }
}
