package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.Reader;

/**
 * A reader seen by the SDK, wrapping the BLE library's reader.
 */
public class OrigoReader {

    /** Whether the reader is one of the user's favourite readers. */
    public boolean isFavorite;

    private final Reader reader;

    public OrigoReader(Reader reader) {
        this.reader = reader;
    }

    public String getName() {
        return reader.getName();
    }

    public String getAddress() {
        return reader.getAddress();
    }

    /**
     * @return the signal strength of the reader, in dBm
     */
    public int rssi() {
        return reader.rssi();
    }
}
