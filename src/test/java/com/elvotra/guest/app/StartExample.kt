/*
 * Takes the app's HID module through one whole session and prints each answer without asserting
 * anything, so the output shows how the module behaves against KeysServerStandIn. The server URL
 * is set inside the test rather than in @Before, and the server is stopped in finally, so a
 * failing call still shuts it down. The calls follow the order of HidServiceTest, and add a
 * favourite reader and a second, nearer reader so that the reader list, the prioritized list and
 * the connection callbacks each have something to show.
 */
package com.elvotra.guest.app

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import com.facebook.soloader.SoLoader
import com.selbevia.origo.api.ble.ReaderRadio
import com.selbevia.origo.api.favoriteReader.OrigoFavoriteReaderManager
import com.selbevia.origo.api.favoriteReader.model.OrigoFavoriteReader
import com.selbevia.origo.api.tsm.OrigoEnvironment
import com.selbevia.origo.stub.KeysServerStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric (the manifest names MainApplication) against the keys server
 * stand-in and, playing React Native's JavaScript side, calls the HID module's methods, printing
 * what each returns or resolves. Not part of the normal test run; start it with
 * `mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    companion object {
        @JvmStatic
        @BeforeClass
        fun soLoaderWithoutNativeLibraries() {
            // Lets React Native classes load without their native libraries.
            SoLoader.setInTestMode()
        }
    }

    @Test
    fun start() {
        // The submit and reissue calls below use this invitation code.
        val keysServer = KeysServerStandIn.start(0, "INVITE-1")
        // The property has to be set before the module is created, because creating it sets up the
        // SDK.
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, keysServer)
        println("keys server stand-in: $keysServer")
        try {
            val hid = JavaScriptSide.startHidModule()
            println("module ${hid.name}, setupComplete=${hid.setupComplete}, SDK ${JavaScriptSide.call(hid, "getSDKVersion")}")
            // Settled is a data class, so printing it shows a rejection's code and message.
            println("submitInvitationCode(\"\") -> ${JavaScriptSide.await(hid, "submitInvitationCode", "")}")
            println("submitInvitationCode(\"INVITE-1\") -> ${JavaScriptSide.await(hid, "submitInvitationCode", "INVITE-1")}")
            println("isEndpointSetup() -> ${JavaScriptSide.call(hid, "isEndpointSetup")}")
            println("getCardNumberAndStartScanning() -> ${JavaScriptSide.call(hid, "getCardNumberAndStartScanning")}")
            println("isScanning() -> ${JavaScriptSide.call(hid, "isScanning")}")
            JavaScriptSide.call(hid, "stopScanning")
            println("stopScanning(); isScanning() -> ${JavaScriptSide.call(hid, "isScanning")}")
            JavaScriptSide.call(hid, "startScanning")
            println("startScanning(); isScanning() -> ${JavaScriptSide.call(hid, "isScanning")}")
            // The radio hears two readers: the favourite lobby door, out of range, and room 101, held close.
            val favorites = OrigoFavoriteReaderManager.getInstance()
            // The lobby is a favourite before it is heard, so the prioritized list can mark it.
            favorites.addFavoriteReader(OrigoFavoriteReader("Lobby", "00:11:22:33:44:01", "lobby", 1L))
            // At -75 dBm the lobby is weaker than room 101 at -40.
            ReaderRadio.advertise("Lobby", "00:11:22:33:44:01", -75)
            ReaderRadio.advertise("Room 101", "00:11:22:33:44:02", -40)
            ReaderRadio.connectionChange("00:11:22:33:44:02", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            // Connecting and then disconnecting room 101 gives one opened and one closed callback,
            // which the log filter below picks out by their prefix.
            ReaderRadio.connectionChange("00:11:22:33:44:02", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
            // listReaders is read from the controller directly, not through the bridge.
            println("listReaders() -> ${hid.getReaderConnectionController().listReaders().map { "${it.name} ${it.rssi()} dBm" }}")
            println("getPrioritizedNearByReaders() -> ${favorites.prioritizedNearByReaders.map { "${it.name} favourite=${it.isFavorite}" }}")
            println("BLEReaderConnectionCallback received -> ${ShadowLog.getLogsForTag("COVE99").map { it.msg }.filter { it.startsWith("onReaderConnection") }}")
            println("getEndpointInfo() -> ${JavaScriptSide.await(hid, "getEndpointInfo")}")
            // The key is reissued before endpointUpdate so that the update has a new card number
            // to fetch.
            KeysServerStandIn.reissueKey("INVITE-1")
            println("endpointUpdate() -> ${JavaScriptSide.await(hid, "endpointUpdate")}")
            println("getCardNumber() -> ${JavaScriptSide.call(hid, "getCardNumber")}")
            println("unregisterEndpoint() -> ${JavaScriptSide.await(hid, "unregisterEndpoint")}")
            // After unregistering, both are expected to be false.
            println("isScanning() -> ${JavaScriptSide.call(hid, "isScanning")}, isEndpointSetup() -> ${JavaScriptSide.call(hid, "isEndpointSetup")}")
        } finally {
            KeysServerStandIn.stop()
        }
    }
}
