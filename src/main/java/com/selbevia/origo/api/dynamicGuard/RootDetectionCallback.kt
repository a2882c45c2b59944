package com.selbevia.origo.api.dynamicGuard

/**
 * Receives the answer of DynamicGuards.isAppRunningOnRootedDevice.
 */
interface RootDetectionCallback {
    fun isRootDetected(isRooted: Boolean)
}
