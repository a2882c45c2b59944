/*
 * Checks how each opening trigger turns a reader heard through ReaderRadio into opened, closed or
 * failed events. Tap opens a reader at -40 dBm, seamless tries one at -60, and twist and go opens
 * one at -80 only after a gyroscope event. Before each test, FreshSdk resets the SDK singletons
 * and the SDK is set up with all three triggers. A gyroscope is added for twist and go, a receiver
 * records each connection event as a string in events, and foreground scanning starts so that
 * advertisements reach a scan callback.
 */
package com.selbevia.origo.api

import android.Manifest
import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.hardware.Sensor
import android.hardware.SensorManager
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger
import com.selbevia.origo.api.ble.ReaderRadio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrigoReaderConnectionControllerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(SensorManager::class.java)!!
    /**
     * The receiver appends to this list, and reader() returns it once the main looper has
     * delivered the events.
     */
    private val events = mutableListOf<String>()
    private lateinit var controller: OrigoReaderConnectionController

    @Before
    fun startScanningWithEveryTrigger() {
        // Without the reset, initialize would meet the singletons left by the previous test.
        FreshSdk.reset()
        // The app needs this permission to connect to readers.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // The device gets a gyroscope, which the twist and go test fetches with getDefaultSensor.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val triggers = listOf(OrigoTapOpeningTrigger(context), OrigoTwistAndGoOpeningTrigger(context), OrigoSeamlessOpeningTrigger())
        OrigoMobileKeysApi.getInstance().initialize(context, OrigoApiConfiguration.Builder().setApplicationId("app").build(),
            OrigoScanConfiguration.Builder(triggers, 1).build(), "app")
        OrigoReaderConnectionCallback(context).registerReceiver(object : OrigoReaderConnectionListener {
            override fun onReaderConnectionOpened(reader: OrigoReader, type: OrigoOpeningType) { events += "opened ${reader.name} $type" }
            override fun onReaderConnectionClosed(reader: OrigoReader, result: OrigoOpeningResult) { events += "closed ${reader.name} $result" }
            override fun onReaderConnectionFailed(reader: OrigoReader, type: OrigoOpeningType, status: OrigoOpeningStatus) {
                events += "failed ${reader.name} $type $status"
            }
        })
        controller = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
        // Scanning registers the scan callbacks that ReaderRadio.advertise calls.
        controller.startForegroundScanning(Notification())
    }

    /**
     * Returns the same list each time, so an assertion sees every event so far, not just the
     * latest.
     */
    private fun reader(address: String, status: Int, state: Int): List<String> {
        ReaderRadio.connectionChange(address, status, state)
        return events
    }

    @Test
    fun tapOpensTheReaderHeldCloseWhichThenEndsTheConnection() {
        ReaderRadio.advertise("Lobby", "00:11:22:33:44:01", -80)
        ReaderRadio.advertise("Room 101", "00:11:22:33:44:02", -40)
        // Readers are listed in the order they were heard, each with its last signal strength.
        assertEquals(listOf("Lobby" to -80, "Room 101" to -40), controller.listReaders().map { it.name to it.rssi() })

        reader("00:11:22:33:44:02", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // A connection that succeeds and then ends normally gives an opened TAP event and a closed
        // SUCCESS event.
        assertEquals(listOf("opened Room 101 TAP", "closed Room 101 SUCCESS"),
            reader("00:11:22:33:44:02", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED))

        controller.stopScanning()
        // Stopping the scan removes its callbacks from the scanner.
        assertTrue(ReaderRadio.scanCallbacks().isEmpty())
    }

    @Test
    fun seamlessOpensWithinRangeAndTellsWhenTheConnectionCannotBeMade() {
        ReaderRadio.advertise("Room 102", "00:11:22:33:44:03", -60)
        // Room 102 at -60 dBm is tried seamlessly; a GATT failure ending in disconnection gives
        // one failed event with BLUETOOTH_COMMUNICATION_FAILED.
        assertEquals(listOf("failed Room 102 SEAMLESS BLUETOOTH_COMMUNICATION_FAILED"),
            reader("00:11:22:33:44:03", BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED))
    }

    @Test
    fun twistAndGoOpensAReaderInRangeWhenThePhoneIsTurned() {
        ReaderRadio.advertise("Room 103", "00:11:22:33:44:04", -80)
        // At -80 dBm, a connection alone gives no event: neither tap nor seamless opens this
        // reader.
        assertEquals(emptyList<String>(), reader("00:11:22:33:44:04", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED))

        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        // A gyroscope reading of 4 on the z axis stands for turning the phone.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, floatArrayOf(0f, 0f, 4f)).build())
        // After the turn, the same connection opens the reader as TWIST_AND_GO.
        assertEquals(listOf("opened Room 103 TWIST_AND_GO"),
            reader("00:11:22:33:44:04", BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED))
    }
}
