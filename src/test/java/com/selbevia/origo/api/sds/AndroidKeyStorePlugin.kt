package com.selbevia.origo.api.sds

import com.selbevia.origo.stub.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives every Robolectric test the stand-in for the device key store, as a device has its own
 * from start-up (listed in META-INF/services).
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
    }
}
