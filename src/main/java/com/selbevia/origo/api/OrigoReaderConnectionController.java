package com.selbevia.origo.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.b.a.OrigoReaderFactory;
import com.selbevia.origo.api.ble.OrigoOpeningResult;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.ble.OrigoScanStateListener;
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger;
import com.selbevia.origo.api.favoriteReader.OrigoFavoriteReaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls scanning for readers and keeps the readers seen. Foreground scanning shows the
 * notification it is given for as long as it runs. While scanning, a reader that an opening trigger
 * of the scan configuration picks is connected to over BLE GATT, and the connection's events are
 * sent through {@link OrigoReaderConnectionCallback}. The credential exchange inside the
 * connection is the reader's and is not part of this build.
 */
public final class OrigoReaderConnectionController {

    /** Id under which the foreground scanning notification is shown. */
    public static final int SCANNING_NOTIFICATION_ID = 0x0A11;

    /** Tap opens a reader whose signal is at least this strong, in dBm: the phone is held close. */
    public static final int TAP_RSSI_THRESHOLD = -45;

    /** Seamless opens a reader whose signal is at least this strong, in dBm. */
    public static final int SEAMLESS_RSSI_THRESHOLD = -65;

    /** Twist and Go takes a turn of the phone at least this fast, in rad/s about any axis. */
    public static final float TWIST_RATE_THRESHOLD = 3f;

    private final Context context;
    private final OrigoScanConfiguration scanConfiguration;
    private final List<OrigoScanStateListener> scanStateListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Reader> readers = new LinkedHashMap<>();
    private volatile boolean scanning;
    private volatile Connection connection;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            String address = result.getDevice().getAddress();
            List<Long> history = new ArrayList<>();
            synchronized (readers) {
                Reader previous = readers.get(address);
                if (previous != null) {
                    history.addAll(previous.scanHistory());
                }
            }
            history.add(result.getTimestampNanos() / 1_000_000L);
            readerDiscovered(new Reader(record != null ? record.getDeviceName() : null, address, result.getRssi(),
                    Collections.unmodifiableList(history), record != null ? record.getBytes() : null));
            openReader(false);
        }
    };

    private final SensorEventListener twistListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            for (float rate : event.values) {
                if (Math.abs(rate) >= TWIST_RATE_THRESHOLD) {
                    openReader(true);
                    return;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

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
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null && hasTrigger(OrigoTwistAndGoOpeningTrigger.class)) {
            sensorManager.registerListener(twistListener, gyroscope, SensorManager.SENSOR_DELAY_UI);
        }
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
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(twistListener);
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

    /** The phone's Bluetooth radio, or null when it has none. */
    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The phone's BLE scanner, or null when Bluetooth is off. */
    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = adapter();
        return adapter != null ? adapter.getBluetoothLeScanner() : null;
    }

    private boolean hasTrigger(Class<? extends OrigoOpeningTrigger> type) {
        for (OrigoOpeningTrigger trigger : scanConfiguration.getOpeningTriggers()) {
            if (type.isInstance(trigger)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Connects to the first of the prioritized nearby readers that an opening trigger picks, unless
     * a connection is open already.
     *
     * @param twisted whether the phone was just twisted
     */
    private synchronized void openReader(boolean twisted) {
        if (!scanning || connection != null) {
            return;
        }
        for (OrigoReader reader : OrigoFavoriteReaderManager.getInstance().getPrioritizedNearByReaders()) {
            OrigoOpeningType type = null;
            if (hasTrigger(OrigoTapOpeningTrigger.class) && reader.rssi() >= TAP_RSSI_THRESHOLD) {
                type = OrigoOpeningType.TAP;
            } else if (hasTrigger(OrigoSeamlessOpeningTrigger.class) && reader.rssi() >= SEAMLESS_RSSI_THRESHOLD) {
                type = OrigoOpeningType.SEAMLESS;
            } else if (twisted && hasTrigger(OrigoTwistAndGoOpeningTrigger.class)) {
                type = OrigoOpeningType.TWIST_AND_GO;
            }
            if (type != null) {
                connect(reader, type);
                return;
            }
        }
    }

    private void connect(OrigoReader reader, OrigoOpeningType type) {
        Connection attempt = new Connection(reader, type);
        connection = attempt;
        BluetoothGatt gatt = null;
        try {
            gatt = adapter().getRemoteDevice(reader.getAddress()).connectGatt(context, false, attempt);
        } catch (SecurityException e) {
            // Without the Bluetooth connect permission no connection can be made.
        }
        if (gatt == null) {
            connection = null;
            OrigoReaderConnectionCallback.sendReaderConnectionFailed(context, reader, type,
                    OrigoOpeningStatus.BLUETOOTH_COMMUNICATION_FAILED);
        }
    }

    /** One connection to a reader, from the attempt until the reader or the radio ends it. */
    private final class Connection extends BluetoothGattCallback {
        private final OrigoReader reader;
        private final OrigoOpeningType type;
        private boolean opened;

        Connection(OrigoReader reader, OrigoOpeningType type) {
            this.reader = reader;
            this.type = type;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                opened = true;
                OrigoReaderConnectionCallback.sendReaderConnectionOpened(context, reader, type);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                connection = null;
                if (opened) {
                    OrigoReaderConnectionCallback.sendReaderConnectionClosed(context, reader,
                            status == BluetoothGatt.GATT_SUCCESS ? OrigoOpeningResult.SUCCESS : OrigoOpeningResult.FAILURE);
                } else {
                    OrigoReaderConnectionCallback.sendReaderConnectionFailed(context, reader, type,
                            OrigoOpeningStatus.BLUETOOTH_COMMUNICATION_FAILED);
                }
            }
        }
    }
}
