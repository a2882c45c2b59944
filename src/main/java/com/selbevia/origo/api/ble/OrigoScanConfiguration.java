package com.selbevia.origo.api.ble;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the SDK scans for readers: the opening triggers in use, the lock service code of the
 * readers to look for, whether scanning goes on in the background, and the Bluetooth mode.
 */
public final class OrigoScanConfiguration {

    private final List<OrigoOpeningTrigger> openingTriggers;
    private final int lockServiceCode;
    private final boolean allowBackgroundScanning;
    private final OrigoBluetoothMode bluetoothMode;

    private OrigoScanConfiguration(Builder builder) {
        this.openingTriggers = Collections.unmodifiableList(new ArrayList<>(builder.openingTriggers));
        this.lockServiceCode = builder.lockServiceCode;
        this.allowBackgroundScanning = builder.allowBackgroundScanning;
        this.bluetoothMode = builder.bluetoothMode;
    }

    public List<OrigoOpeningTrigger> getOpeningTriggers() {
        return openingTriggers;
    }

    public int getLockServiceCode() {
        return lockServiceCode;
    }

    public boolean isAllowBackgroundScanning() {
        return allowBackgroundScanning;
    }

    public OrigoBluetoothMode getBluetoothMode() {
        return bluetoothMode;
    }

    public static final class Builder {

        private final List<OrigoOpeningTrigger> openingTriggers;
        private final int lockServiceCode;
        private boolean allowBackgroundScanning;
        private OrigoBluetoothMode bluetoothMode = OrigoBluetoothMode.SINGLE;

        /**
         * @param openingTriggers the triggers that may open a door
         * @param lockServiceCode the lock service code of the readers to look for
         */
        public Builder(List<OrigoOpeningTrigger> openingTriggers, int lockServiceCode) {
            this.openingTriggers = openingTriggers;
            this.lockServiceCode = lockServiceCode;
        }

        public Builder setAllowBackgroundScanning(boolean allowBackgroundScanning) {
            this.allowBackgroundScanning = allowBackgroundScanning;
            return this;
        }

        /**
         * Sets the Bluetooth mode. The BLE library that decides which modes a device supports is
         * not part of this build, so every mode is taken as supported.
         */
        public Builder setBluetoothModeIfSupported(OrigoBluetoothMode bluetoothMode) {
            this.bluetoothMode = bluetoothMode;
            return this;
        }

        public OrigoScanConfiguration build() {
            return new OrigoScanConfiguration(this);
        }
    }
}
