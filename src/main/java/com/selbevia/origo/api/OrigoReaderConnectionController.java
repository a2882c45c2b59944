package com.selbevia.origo.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.b.a.OrigoReaderFactory;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.ble.OrigoScanStateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls scanning for readers and keeps the readers seen. Foreground scanning shows the
 * notification it is given for as long as it runs.
 */
public final class OrigoReaderConnectionController {

    /** Id under which the foreground scanning notification is shown. */
    public static final int SCANNING_NOTIFICATION_ID = 0x0A11;

    private final Context context;
    private final OrigoScanConfiguration scanConfiguration;
    private final List<OrigoScanStateListener> scanStateListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Reader> readers = new LinkedHashMap<>();
    private volatile boolean scanning;

    OrigoReaderConnectionController(Context context, OrigoScanConfiguration scanConfiguration) {
        this.context = context;
        this.scanConfiguration = scanConfiguration;
    }

    /**
     * Starts scanning in the foreground, showing the given notification while it runs. Does
     * nothing when scanning already runs.
     *
     * @param notification the notification shown while scanning
     */
    public void startForegroundScanning(Notification notification) {
        if (scanning) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(SCANNING_NOTIFICATION_ID, notification);
        scanning = true;
        for (OrigoScanStateListener listener : scanStateListeners) {
            listener.onScanningStarted();
        }
    }

    /**
     * Stops scanning and removes its notification. Does nothing when scanning does not run.
     */
    public void stopScanning() {
        if (!scanning) {
            return;
        }
        scanning = false;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(SCANNING_NOTIFICATION_ID);
        for (OrigoScanStateListener listener : scanStateListeners) {
            listener.onScanningStopped();
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public OrigoScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    /**
     * @param listener told when scanning starts and stops
     */
    public void addScanStateListener(OrigoScanStateListener listener) {
        scanStateListeners.add(listener);
    }

    public void removeScanStateListener(OrigoScanStateListener listener) {
        scanStateListeners.remove(listener);
    }

    /**
     * Records a reader found by the BLE scanner, replacing an earlier sighting of the same
     * address.
     *
     * @param reader the reader found
     */
    public void readerDiscovered(Reader reader) {
        synchronized (readers) {
            readers.put(reader.getAddress(), reader);
        }
    }

    /**
     * @return the readers seen, in the order first seen; a new list the caller may change
     */
    public List<OrigoReader> listReaders() {
        List<OrigoReader> list = new ArrayList<>();
        synchronized (readers) {
            for (Reader reader : readers.values()) {
                list.add(OrigoReaderFactory.wrap(reader));
            }
        }
        return list;
    }
}
