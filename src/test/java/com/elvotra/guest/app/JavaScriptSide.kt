package com.elvotra.guest.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.caltania.HidService
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BridgeMethodTable
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.selbevia.origo.api.FreshSdk
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Plays React Native's JavaScript side for the tests and the start example: takes the packages of
 * the running MainApplication's host, creates their modules as React Native does, and calls the
 * HID module's methods by name through the method table React Native's bridge offers JavaScript,
 * with promises that can be awaited.
 */
object JavaScriptSide {

    /** Creates the app's modules and returns the HID module, after its 1 s start-up has run. */
    fun startHidModule(): HidService {
        val module = createHidModule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return module
    }

    /** Creates the app's modules and returns the HID module, its start-up still waiting. */
    fun createHidModule(): HidService {
        // The phone the app runs on has NFC, which getEndpointInfo reports on, and the user let the
        // app connect to readers. The app starts in a new process, with none of the SDK's singletons.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        FreshSdk.reset()
        val application = RuntimeEnvironment.getApplication() as ReactApplication
        // getPackages is protected: React Native's own instance manager is the one that calls it.
        val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages")
        getPackages.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val packages = getPackages.invoke(application.reactNativeHost) as List<ReactPackage>
        val reactContext = BridgeReactContext(RuntimeEnvironment.getApplication())
        return packages.flatMap { it.createNativeModules(reactContext) }.single { it.name == HidService.NAME } as HidService
    }

    /** Calls a method that the bridge offers the module's JavaScript, and returns its result. */
    fun call(module: NativeModule, name: String, vararg args: Any?): Any? = invoke(module, name, false, args)

    /** Calls a promise-taking method that the bridge offers and waits for the promise to settle. */
    fun await(module: NativeModule, name: String, vararg args: Any?): Settled {
        val promise = AwaitedPromise()
        invoke(module, name, true, arrayOf(*args, promise))
        return promise.settled.get(10, TimeUnit.SECONDS)
    }

    /** Finds the method in the bridge's table, checks whether it takes a promise, and calls it. */
    private fun invoke(module: NativeModule, name: String, promised: Boolean, args: Array<out Any?>): Any? {
        val entry = BridgeMethodTable.of(module)[name] ?: throw NoSuchMethodException("the bridge offers no $name")
        check((entry.type == "promise") == promised) { if (promised) "$name takes no promise" else "$name takes a promise" }
        return try {
            entry.method.invoke(module, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /** A settled promise: the resolved value, or the rejection's code and message. */
    data class Settled(val value: Any?, val code: String?, val message: String?) {
        val resolved: Boolean get() = code == null
    }

    private class AwaitedPromise : Promise {
        val settled = CompletableFuture<Settled>()

        override fun resolve(value: Any?) { settled.complete(Settled(value, null, null)) }
        override fun reject(code: String, message: String?) { settled.complete(Settled(null, code, message)) }
        override fun reject(code: String, throwable: Throwable?) = reject(code, throwable?.message)
        override fun reject(code: String, message: String?, throwable: Throwable?) = reject(code, message)
        override fun reject(throwable: Throwable) = reject("", throwable.message)
        override fun reject(throwable: Throwable, userInfo: WritableMap) = reject("", throwable.message)
        override fun reject(code: String, userInfo: WritableMap) = reject(code, null as String?)
        override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = reject(code, throwable?.message)
        override fun reject(code: String, message: String?, userInfo: WritableMap) = reject(code, message)
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code ?: "", message)
        @Deprecated("Prefer passing a code")
        override fun reject(message: String) = reject("", message)
    }
}
