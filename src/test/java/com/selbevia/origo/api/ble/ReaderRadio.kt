package com.selbevia.origo.api.ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the phone's Bluetooth radio and the readers around it under Robolectric: a reader's
 * advertisement reaches the running BLE scans, and a reader changes the state of a connection.
 */
object ReaderRadio {
    private val adapter get() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter

    /** The scans hear the reader's advertisement, with its name, at the given signal strength. */
    fun advertise(name: String, address: String, rssi: Int) {
        val record = ScanRecord.parseFromBytes(byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray())
        val result = ScanResult(adapter.getRemoteDevice(address), record, rssi, SystemClock.elapsedRealtimeNanos())
        scanCallbacks().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    fun scanCallbacks() = shadowOf(adapter.bluetoothLeScanner).scanCallbacks

    /** The reader changes the state of its connection; the app's events are then delivered. */
    fun connectionChange(address: String, status: Int, state: Int) {
        shadowOf(adapter.getRemoteDevice(address)).simulateGattConnectionChange(status, state)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
