// Stand-in for the vendor's BLE reader (com.assaabloy.mobilekeys.api.ble.Reader), which no
// registry serves. Only the members the SDK calls.
package com.assaabloy.mobilekeys.api.ble;

import java.util.Collection;

public class Reader {
    private final String name;
    private final String address;
    private final int rssi;
    private final Collection<Long> scanHistory;
    private final byte[] optionalScanResponseData;

    public Reader(String name, String address, int rssi, Collection<Long> scanHistory,
                  byte[] optionalScanResponseData) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanHistory = scanHistory;
        this.optionalScanResponseData = optionalScanResponseData;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** Signal strength of the last advertisement seen, in dBm. */
    public int rssi() {
        return rssi;
    }

    /** Times of the advertisements seen, in milliseconds. */
    public Collection<Long> scanHistory() {
        return scanHistory;
    }

    /** The scan response bytes, or null when the reader sent none. */
    public byte[] getOptionalScanResponseData() {
        return optionalScanResponseData;
    }
}
