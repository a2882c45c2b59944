// Stand-in for the vendor's BLE opening trigger action
// (com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction), which no registry serves. The SDK only
// wraps it.
package com.assaabloy.mobilekeys.api.ble;

public class OpeningTriggerAction {
}
