/*
 * Drives the app's HID React Native module end to end under Robolectric, calling its bridge
 * methods by name through JavaScriptSide against a KeysServerStandIn that knows the invitation
 * code INVITE-1. Each test gets its own server: @Before starts it and puts its URL in the SDK's
 * server property before the test creates the module, and @After stops it. The first test checks
 * that start-up waits on the main looper and that a reader connection is logged under COVE99. The
 * second takes an endpoint through a refused and an accepted invitation, scanning on and off, a
 * reissued key, endpoint info and unregistering.
 */
package com.caltania

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Looper
import com.elvotra.guest.app.JavaScriptSide
import com.facebook.soloader.SoLoader
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.ReaderRadio
import com.selbevia.origo.api.tsm.OrigoEnvironment
import com.selbevia.origo.stub.KeysServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HidServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun soLoaderWithoutNativeLibraries() {
            // Test mode lets React Native classes load without their native libraries.
            SoLoader.setInTestMode()
        }
    }

    @Before
    fun startKeysServer() {
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, KeysServerStandIn.start(0, "INVITE-1"))
    }

    @After
    fun stopKeysServer() {
        KeysServerStandIn.stop()
    }

    @Test
    fun appRegistersHidModuleWhichStartsUpAfterOneSecondAndHearsReaders() {
        val hid = JavaScriptSide.createHidModule()
        // Idling 999 ms runs everything due before then, and start-up is not among it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertFalse(hid.setupComplete)
        // One more millisecond reaches the one-second mark, when start-up has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(hid.setupComplete)
        // JavaScript sees the version that the SDK singleton reports.
        assertEquals(OrigoMobileKeysApi.getInstance().origoVersion, JavaScriptSide.call(hid, "getSDKVersion"))

        JavaScriptSide.call(hid, "startScanning")
        // The reader is heard at -40 dBm, as though held close to the phone.
        ReaderRadio.advertise("Room 101", "00:11:22:33:44:55", -40)
        // connectionChange also idles the main looper, so the module's events are logged before
        // the log is read.
        ReaderRadio.connectionChange("00:11:22:33:44:55", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        val logs = ShadowLog.getLogsForTag("COVE99").map { it.msg }
        // containsAll allows other log lines and any order; TAP is the opening type for this close
        // reader.
        assertTrue(logs.containsAll(listOf("onScanningStarted", "onReaderConnectionOpened Room 101 TAP")))
    }

    @Test
    fun invitationCodeSetsUpEndpointWhoseKeyScansUpdatesAndUnregisters() {
        // startHidModule has already idled one second, so setup is complete.
        val hid = JavaScriptSide.startHidModule()
        // A rejection comes back as a Settled with its code rather than as a thrown exception.
        val refused = JavaScriptSide.await(hid, "submitInvitationCode", "")
        assertEquals("INVALID_INVITATION_CODE", refused.code)
        assertFalse(JavaScriptSide.call(hid, "isEndpointSetup") as Boolean)

        assertTrue(JavaScriptSide.await(hid, "submitInvitationCode", "INVITE-1").resolved)
        assertTrue(JavaScriptSide.call(hid, "isEndpointSetup") as Boolean)
        // This returns the card number of the key issued for INVITE-1 and also starts scanning, as
        // the next assertion shows.
        assertEquals("100001", JavaScriptSide.call(hid, "getCardNumberAndStartScanning"))
        assertTrue(JavaScriptSide.call(hid, "isScanning") as Boolean)
        JavaScriptSide.call(hid, "stopScanning")
        assertFalse(JavaScriptSide.call(hid, "isScanning") as Boolean)
        JavaScriptSide.call(hid, "startScanning")
        assertTrue(JavaScriptSide.call(hid, "isScanning") as Boolean)

        // The server now holds a new key for the invitation, which endpointUpdate has to fetch.
        KeysServerStandIn.reissueKey("INVITE-1")
        assertTrue(JavaScriptSide.await(hid, "endpointUpdate").resolved)
        assertEquals("100002", JavaScriptSide.call(hid, "getCardNumber"))
        // A phone without NFC still gets its endpoint info.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, false)
        val info = JavaScriptSide.await(hid, "getEndpointInfo").value as String
        // The info string is the failure message, so a failure shows all of it.
        assertTrue(info, info.contains("bundleKeySeosId=endpoint-1") && info.contains("NFC Enabled=false"))

        assertTrue(JavaScriptSide.await(hid, "unregisterEndpoint").resolved)
        // Unregistering also stops scanning.
        assertFalse(JavaScriptSide.call(hid, "isScanning") as Boolean)
        assertFalse(JavaScriptSide.call(hid, "isEndpointSetup") as Boolean)
        // Without an endpoint, the call returns an empty string where a card number would be.
        assertEquals("", JavaScriptSide.call(hid, "getCardNumberAndStartScanning"))
    }
}
