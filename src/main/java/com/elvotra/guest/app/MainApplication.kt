/*
 * Sets up the Android process for an Expo-based React Native app. It builds a React Native host
 * inside Expo's wrapper and derives a React host from it. At start-up it loads native libraries,
 * then passes application creation and configuration changes to Expo's lifecycle dispatcher.
 */
package com.elvotra.guest.app

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : Application(), ReactApplication {

  /**
   * The inner host supplies autolinked packages and the Expo virtual Metro entry. It turns
   * developer support off and selects the old architecture with Hermes, and Expo's wrapper sits
   * around it.
   */
  override val reactNativeHost: ReactNativeHost = ReactNativeHostWrapper(
      this,
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages

        override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean? = true
      })

  /**
   * This is a getter, so createReactHost runs on every read instead of being cached.
   */
  override val reactHost: ReactHost
    get() = ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // Native libraries must be loaded before any React Native or Expo module uses them, so this
    // comes right after super.onCreate.
    SoLoader.init(this, OpenSourceMergedSoMapping)

    // These log lines are fixed text and do not read isNewArchEnabled.
    Log.d("COVE_ARCHITECTURE", "🔍 Checking architecture status...")
    Log.d("COVE_ARCHITECTURE", "⚠️ New Architecture is DISABLED")

    // Expo modules are notified only after SoLoader is ready, so they can rely on native code.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Forwarding after super keeps Expo modules in step with the platform's configuration
    // handling.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
