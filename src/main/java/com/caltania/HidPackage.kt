package com.caltania

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import com.elvotra.guest.app.R

/**
 * The app's React Native package: creates the HID module with the lock service code, application
 * id and description that the app's resources hold.
 */
class HidPackage : ReactPackage {
    public override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            HidService(
                reactContext.resources.getInteger(R.integer.origo_lock_service_code),
                reactContext.getString(R.string.origo_app_id),
                reactContext.getString(R.string.origo_app_id_description),
                reactContext
            )
        )
    }

    public override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
