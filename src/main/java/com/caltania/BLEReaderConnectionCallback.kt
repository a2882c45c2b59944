/*
 * Relays the reader SDK's connection callbacks to JavaScript. Each callback writes a log line
 * under the COVE99 tag, then emits an event named after the callback. The event's single string
 * payload is the name of one enum value.
 */
package com.caltania

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener

/**
 * Logs reader connection events and forwards each to JavaScript as a device event, when a React
 * instance is running to receive it.
 */
class BLEReaderConnectionCallback(var reactContext: ReactApplicationContext) : OrigoReaderConnectionListener {
    public override fun onReaderConnectionOpened(reader: OrigoReader, type: OrigoOpeningType) {
        Log.i("COVE99", "onReaderConnectionOpened ${reader.name} $type")
        // Only the opening type's name is sent; the reader appears in the log line alone.
        sendEvent("onReaderConnectionOpened", type.name)
    }

    public override fun onReaderConnectionClosed(reader: OrigoReader, result: OrigoOpeningResult) {
        Log.i("COVE99", "onReaderConnectionClosed ${reader.name} $result")
        sendEvent("onReaderConnectionClosed", result.name)
    }

    public override fun onReaderConnectionFailed(reader: OrigoReader, type: OrigoOpeningType, status: OrigoOpeningStatus) {
        Log.i("COVE99", "onReaderConnectionFailed ${reader.name} $type $status")
        // Of the opening type and the status, only the status name reaches JavaScript.
        sendEvent("onReaderConnectionFailed", status.name)
    }

    private fun sendEvent(eventName: String, value: String) {
        // Without an active instance the event is dropped rather than queued, so callbacks that
        // arrive before React starts or after it stops leave only their log line.
        if (reactContext.hasActiveCatalystInstance()) {
            reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, value)
        }
    }
}
