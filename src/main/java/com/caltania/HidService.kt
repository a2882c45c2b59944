/*
 * Exposes the Origo mobile keys API to React Native under the module name HIDSERVICE. The
 * constructor builds scan and API configurations from the lock service code, app id and
 * description. One second later, on the UI thread, it initializes the shared API singleton if
 * needed, registers this module as a scan-state listener, starts the mobile keys and registers a
 * reader connection receiver. Key operations go through getMobileKeys, and the scanning methods
 * call the singleton's reader connection controller directly. Endpoint setup, update and
 * unregistration answer through promises, while card number, scan state, SDK version and setup
 * status return synchronously.
 */
package com.caltania

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.selbevia.origo.OrigoKeysApiFactory
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoReaderConnectionController
import com.selbevia.origo.api.ble.OrigoBluetoothMode
import com.selbevia.origo.api.ble.OrigoOpeningTrigger
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoScanStateListener
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger

/**
 * Acts as the SDK factory, so the keys, controller and scan configuration are reachable through
 * the overridden getters, and as a scan-state listener so it can register itself with the
 * controller.
 */
class HidService: ReactContextBaseJavaModule, OrigoKeysApiFactory, OrigoScanStateListener {
    /**
     * Set to true only when applicationStartup reports completion; a failed startup leaves it
     * false.
     */
    var setupComplete = false
    var ORIGO_LOCK_SERVICE_CODE: Int
    var ORIGO_APP_ID: String
    var ORIGO_APP_ID_DESCRIPTION: String
    var reactContext: ReactApplicationContext
    /**
     * Tap, twist-and-go and seamless triggers, in that order; they feed the scan configuration and
     * are also reported as text by getEndpointInfo.
     */
    var openingTriggerList: List<OrigoOpeningTrigger>
    /**
     * Holds the process-wide instance from getInstance; every overridden getter delegates to it.
     */
    var mobileKeysFactory: OrigoMobileKeysApi

    companion object {
        const val NAME = "HIDSERVICE"
    }

    constructor(lockServiceCode: Int, appId: String, description: String, reactContext: ReactApplicationContext) : super(reactContext) {
        ORIGO_LOCK_SERVICE_CODE = lockServiceCode
        ORIGO_APP_ID = appId
        ORIGO_APP_ID_DESCRIPTION = description
        this.reactContext = reactContext

        openingTriggerList = listOf<OrigoOpeningTrigger>(
            OrigoTapOpeningTrigger(reactContext),
            OrigoTwistAndGoOpeningTrigger(reactContext),
            OrigoSeamlessOpeningTrigger()
        )

        // Background scanning is allowed, and dual Bluetooth mode is requested only where
        // supported. This configuration reaches the SDK only through initialize below, so it has
        // no effect when the singleton is already initialized.
        val scanConfiguration = OrigoScanConfiguration.Builder(openingTriggerList, ORIGO_LOCK_SERVICE_CODE)
            .setAllowBackgroundScanning(true)
            .setBluetoothModeIfSupported(OrigoBluetoothMode.DUAL)
            .build()

        val apiConfiguration = OrigoApiConfiguration.Builder()
            .setApplicationId(ORIGO_APP_ID)
            .setApplicationDescription(ORIGO_APP_ID_DESCRIPTION)
            .build()

        mobileKeysFactory = OrigoMobileKeysApi.getInstance()
        // Setup runs on the UI thread after a 1000 ms delay, so bridge calls made right after
        // construction can find the API not yet initialized; isEndpointSetup checks for this and
        // returns false.
        UiThreadUtil.runOnUiThread({
            Log.i("COVE99", "runOnUiThread")
            // The singleton outlives this module, so initialize runs only when it has not been set
            // up yet; otherwise the configuration already held stays in force.
            if (!mobileKeysFactory.isInitialized()) {
                Log.i("COVE99", "$ORIGO_APP_ID, $ORIGO_APP_ID_DESCRIPTION, $ORIGO_LOCK_SERVICE_CODE")
                mobileKeysFactory.initialize(reactContext, apiConfiguration, scanConfiguration, ORIGO_APP_ID)
            }
            // Registers this module for scan start and stop events, which the overrides below only
            // log.
            getReaderConnectionController().addScanStateListener(this)
            // Success sets setupComplete; failure is only logged.
            getMobileKeys().applicationStartup(object : OrigoMobileKeysCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    Log.i("COVE99", "applicationStartup completed")
                    setupComplete = true
                }

                override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
                    Log.i("COVE99", "applicationStartup failed: ${e.causeMessage}")
                }
            })
            // Hooks a BLEReaderConnectionCallback into the SDK's receiver helper to receive reader
            // connection events.
            OrigoReaderConnectionCallback(reactContext).registerReceiver(BLEReaderConnectionCallback(reactContext))
        }, 1000)
    }
    public override fun getName(): String { return NAME }
    public override fun getMobileKeys(): OrigoMobileKeys { return mobileKeysFactory.getMobileKeys() }
    public override fun getReaderConnectionController(): OrigoReaderConnectionController { return mobileKeysFactory.origiReaderConnectionController }
    /**
     * Reads the configuration back from the controller rather than the locally built one, so it
     * reflects what the singleton actually holds.
     */
    public override fun getOrigoScanConfiguration(): OrigoScanConfiguration { return getReaderConnectionController().getScanConfiguration() }
    /**
     * Blocking bridge call. Returns the first listed key's card number, or an empty string when
     * endpoint setup is incomplete or no key exists; with two keys, only index 0 is reported.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public fun getCardNumber(): String {
        val mobileKeys = getMobileKeys()
        var cardNumber: String = ""
        if(mobileKeys.isEndpointSetupComplete()) {
            var mobileKeyList: List<OrigoMobileKey> = mobileKeys.listMobileKeys()
            Log.i("COVE99", "listMobileKeys " + mobileKeyList.size)
            if(mobileKeyList.size > 0) {
                cardNumber = mobileKeyList[0].cardNumber
            }
        }
        return cardNumber
    }
    /**
     * Starts scanning as a foreground operation, using a notification created by
     * UnlockNotification for the app context.
     */
    @ReactMethod
    public fun startScanning() {
        Log.i("COVE99", "Starting BLE service and enabling HCE")

        // Reads the controller from getInstance directly; mobileKeysFactory holds that same
        // singleton.
        var readerConnectionController = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
        readerConnectionController.startForegroundScanning(UnlockNotification().create(this.reactContext))
    }
    /**
     * Blocking bridge call that returns the controller's current scanning flag.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public fun isScanning(): Boolean {
        var readerConnectionController = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
        var scanning = readerConnectionController.isScanning
        Log.i("COVE99", "scanning "+scanning)
        return scanning
    }
    @ReactMethod
    public fun stopScanning() {
        Log.i("COVE99", "stopScanning")
        var readerConnectionController = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
        readerConnectionController.stopScanning()
    }
    /**
     * Returns the SDK's version string from the stored singleton.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public fun getSDKVersion(): String {
        return mobileKeysFactory.origoVersion
    }
    /**
     * Returns false instead of throwing when the API is not yet initialized or when the SDK raises
     * OrigoMobileKeysException.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public fun isEndpointSetup(): Boolean {
        if(mobileKeysFactory.isInitialized()) {
            try {
                val isComplete = getMobileKeys().isEndpointSetupComplete()
                Log.i("COVE99", "isEndpointSetupComplete: ${isComplete}")
                return isComplete
            } catch(e: OrigoMobileKeysException) {
                Log.i("COVE99", "isEndpointSetupCompleteError: ${e.causeMessage}")
            }
        }
        return false
    }
    @ReactMethod
    public fun submitInvitationCode(code: String, promise: Promise) {
        Log.i("COVE99", "submitInvitationCode")
        // The invitation code goes to endpointSetup, and MobileKeysPromiseCallback settles the
        // promise, tagged with the operation name.
        getMobileKeys().endpointSetup(MobileKeysPromiseCallback(promise, "submitInvitationCode"), code)
    }
    /**
     * Makes the scan state follow the card check: a non-empty card number starts foreground
     * scanning, and an empty one stops it.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public fun getCardNumberAndStartScanning(): String {
        Log.i("COVE99", "getCardNumberAndStartScanning")
        val cardNumber = getCardNumber()
        if(cardNumber != "") {
            startScanning()
        } else {
            stopScanning()
        }
        return cardNumber
    }
    @ReactMethod
    public fun unregisterEndpoint(promise: Promise) {
        Log.i("COVE99", "unregisterEndpoint")
        // Unregistration runs asynchronously, while scanning stops right away without waiting for
        // the promise to settle.
        getMobileKeys().unregisterEndpoint(MobileKeysPromiseCallback(promise, "unregisterEndpoint"))
        stopScanning();
    }
    @ReactMethod
    public fun endpointUpdate(promise: Promise) {
        Log.i("COVE99", "endpointUpdate")
        // Asks the SDK to refresh the endpoint, and the callback settles the promise with the
        // result.
        getMobileKeys().endpointUpdate(MobileKeysPromiseCallback(promise, "endpointUpdate"))
    }
    /**
     * Scan state changes are only logged; no state or event is passed on to JavaScript.
     */
    public override fun onScanningStarted() {
        Log.i("COVE99", "onScanningStarted")
    }
    public override fun onScanningStopped() {
        Log.i("COVE99", "onScanningStopped")
    }
    /**
     * Gathers device settings, permissions and endpoint details into a Bundle and resolves the
     * promise with the bundle's string form, so JavaScript receives text rather than a map.
     */
    @ReactMethod
    @Throws(OrigoMobileKeysException::class)
    public fun getEndpointInfo(promise: Promise) {
        val mobileKeys = getMobileKeys()
        val androidVersion = Build.VERSION.RELEASE
        val androidSdkVersion = Build.VERSION.SDK_INT

        val locationManager = this@HidService.reactContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var isLocationEnabled = false;
        // Exceptions from isProviderEnabled are swallowed, so a failing provider check reports
        // false instead of rejecting the promise.
        try {
            isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch(e: Exception) { }
        var isNetworkEnabled = false;
        try {
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch(e: Exception) { }
        val nfcManager = this@HidService.reactContext.getSystemService(Context.NFC_SERVICE) as NfcManager
        // defaultAdapter is null on devices without NFC, and the safe call turns that into false.
        val nfcAdapter = nfcManager.defaultAdapter
        val isNfcEnabled = nfcAdapter?.isEnabled ?: false

        // Permission checks
        val hasBackgroundLocationPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasFineLocationPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCourseLocationPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Each check compares against PERMISSION_GRANTED, so any other result is reported as
        // false.
        val hasBluetoothScanPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED

        val hasBluetoothConnectPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED

        val hasBluetoothAdvertisePermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.BLUETOOTH_ADVERTISE
        ) == PackageManager.PERMISSION_GRANTED

        val hasNfcPermission = ContextCompat.checkSelfPermission(
            this@HidService.reactContext,
            Manifest.permission.NFC
        ) == PackageManager.PERMISSION_GRANTED

        val bundle = Bundle()
        bundle.putBoolean("Location Enabled", isLocationEnabled)
        bundle.putBoolean("Network Enabled", isNetworkEnabled)
        bundle.putBoolean("Location Permission (background)", hasBackgroundLocationPermission)
        bundle.putBoolean("Location Permission (fine)", hasFineLocationPermission)
        bundle.putBoolean("Location Permission (course)", hasCourseLocationPermission)
        bundle.putBoolean("Bluetooth Permission (advertise)", hasBluetoothAdvertisePermission)
        bundle.putBoolean("Bluetooth Permission (scan)", hasBluetoothScanPermission)
        bundle.putBoolean("Bluetooth Permission (connect)", hasBluetoothConnectPermission)
        bundle.putBoolean("NFC Permission", hasNfcPermission)
        bundle.putBoolean("NFC Enabled", isNfcEnabled)
        // For example, SDK_INT 33 with release "13" is stored as "33 (13)".
        bundle.putString("Android SDK", "$androidSdkVersion ($androidVersion)")

        // Endpoint info
        bundle.putString("bundleKeySeosId", mobileKeys.endpointInfo.seosId)
        bundle.putString("bundleKeyEnvironment", mobileKeys.endpointInfo.server)
        bundle.putString("bundleKeySdkVersion", mobileKeysFactory.origoVersion)
        bundle.putString("bundleKeySeosVersion", mobileKeys.endpointInfo.endpointAppVersion)
        // A missing last sync date is stored as an empty string instead of null.
        bundle.putString("bundleKeyLastSync", mobileKeys.endpointInfo.lastServerSyncDate?.toString() ?: "")
        bundle.putBoolean("bundleKeyIsPersonalized", mobileKeys.endpointInfo.isPersonalized)
        // The list's toString gives the three triggers' string forms in tap, twist-and-go,
        // seamless order.
        bundle.putString("Supported Opening Modes", this.openingTriggerList.toString())

        // Bundle.toString produces the bundle's text form, which is all the promise returns.
        promise.resolve(bundle.toString())
    }
}
