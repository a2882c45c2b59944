/*
 * Reader connection events travel as broadcasts. The static send methods pack the event kind, the
 * reader's name, address and signal strength, and the opening type, result or status into an
 * intent limited to this application's package. A registered instance unpacks them in onReceive
 * and calls its listener. An instance delivers events only between registerReceiver and
 * unregisterReceiver, and the reader it hands on is rebuilt from the extras, not the sender's
 * object.
 */
package com.selbevia.origo.api.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.assaabloy.mobilekeys.api.ble.Reader;

import java.util.Collections;

/**
 * Delivers reader connection events, sent as broadcasts within the application, to an
 * {@link OrigoReaderConnectionListener}.
 */
public class OrigoReaderConnectionCallback extends BroadcastReceiver {

    /** Broadcast action of reader connection events. */
    public static final String ACTION_READER_CONNECTION = "com.selbevia.origo.api.ble.READER_CONNECTION";

    /**
     * Extra keys shared by readerIntent and onReceive; the two sides must use the same names, or
     * the receiver reads null or the default.
     */
    private static final String EXTRA_EVENT = "event";
    private static final String EXTRA_READER_NAME = "readerName";
    private static final String EXTRA_READER_ADDRESS = "readerAddress";
    private static final String EXTRA_READER_RSSI = "readerRssi";
    private static final String EXTRA_OPENING_TYPE = "openingType";
    private static final String EXTRA_OPENING_RESULT = "openingResult";
    private static final String EXTRA_OPENING_STATUS = "openingStatus";

    /**
     * Values of the event extra; onReceive drops an intent whose event matches none of these.
     */
    private static final String EVENT_OPENED = "opened";
    private static final String EVENT_CLOSED = "closed";
    private static final String EVENT_FAILED = "failed";

    private final Context context;
    /**
     * Set on registering and cleared on unregistering; while it is null, onReceive ignores every
     * broadcast.
     */
    private OrigoReaderConnectionListener listener;

    public OrigoReaderConnectionCallback(Context context) {
        this.context = context;
    }

    /**
     * Registers this receiver for reader connection events; they go to the given listener.
     *
     * @param listener the listener to tell of the events
     */
    public void registerReceiver(OrigoReaderConnectionListener listener) {
        this.listener = listener;
        // Registered as not exported, so only broadcasts from within the application reach it,
        // which matches the package set in readerIntent.
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION_READER_CONNECTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Stops delivering reader connection events.
     */
    public void unregisterReceiver() {
        context.unregisterReceiver(this);
        // Cleared so that a broadcast still arriving after unregistering finds no listener and
        // returns.
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local so that a concurrent unregisterReceiver cannot clear it between
        // the null check and the call.
        OrigoReaderConnectionListener target = listener;
        if (target == null || !ACTION_READER_CONNECTION.equals(intent.getAction())) {
            return;
        }
        // The rebuilt reader carries only name, address and signal strength, with an empty scan
        // history and a null scan record; a missing signal-strength extra becomes 0.
        OrigoReader reader = new OrigoReader(new Reader(
                intent.getStringExtra(EXTRA_READER_NAME),
                intent.getStringExtra(EXTRA_READER_ADDRESS),
                intent.getIntExtra(EXTRA_READER_RSSI, 0),
                Collections.<Long>emptyList(),
                null));
        // A missing or unknown event delivers nothing.
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_OPENED.equals(event)) {
            target.onReaderConnectionOpened(reader,
                    (OrigoOpeningType) intent.getSerializableExtra(EXTRA_OPENING_TYPE));
        } else if (EVENT_CLOSED.equals(event)) {
            target.onReaderConnectionClosed(reader,
                    (OrigoOpeningResult) intent.getSerializableExtra(EXTRA_OPENING_RESULT));
        } else if (EVENT_FAILED.equals(event)) {
            // Failed events carry both type and status; a missing extra arrives as null.
            target.onReaderConnectionFailed(reader,
                    (OrigoOpeningType) intent.getSerializableExtra(EXTRA_OPENING_TYPE),
                    (OrigoOpeningStatus) intent.getSerializableExtra(EXTRA_OPENING_STATUS));
        }
    }

    /**
     * Tells registered receivers that a connection to the reader was opened.
     */
    public static void sendReaderConnectionOpened(Context context, OrigoReader reader, OrigoOpeningType type) {
        Intent intent = readerIntent(context, EVENT_OPENED, reader);
        intent.putExtra(EXTRA_OPENING_TYPE, type);
        context.sendBroadcast(intent);
    }

    /**
     * Tells registered receivers that the connection to the reader was closed.
     */
    public static void sendReaderConnectionClosed(Context context, OrigoReader reader, OrigoOpeningResult result) {
        Intent intent = readerIntent(context, EVENT_CLOSED, reader);
        intent.putExtra(EXTRA_OPENING_RESULT, result);
        context.sendBroadcast(intent);
    }

    /**
     * Tells registered receivers that a connection to the reader could not be made.
     */
    public static void sendReaderConnectionFailed(Context context, OrigoReader reader, OrigoOpeningType type,
                                                  OrigoOpeningStatus status) {
        Intent intent = readerIntent(context, EVENT_FAILED, reader);
        intent.putExtra(EXTRA_OPENING_TYPE, type);
        intent.putExtra(EXTRA_OPENING_STATUS, status);
        context.sendBroadcast(intent);
    }

    /**
     * Builds the part shared by all three events; only receivers in this application's package get
     * the broadcast.
     */
    private static Intent readerIntent(Context context, String event, OrigoReader reader) {
        Intent intent = new Intent(ACTION_READER_CONNECTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        intent.putExtra(EXTRA_READER_NAME, reader.getName());
        intent.putExtra(EXTRA_READER_ADDRESS, reader.getAddress());
        intent.putExtra(EXTRA_READER_RSSI, reader.rssi());
        return intent;
    }
}
