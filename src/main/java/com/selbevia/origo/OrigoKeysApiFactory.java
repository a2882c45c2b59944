package com.selbevia.origo;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;

/**
 * Gives access to the parts of the keys SDK an application works with.
 */
public interface OrigoKeysApiFactory {

    /**
     * @return the endpoint and mobile key operations
     */
    OrigoMobileKeys getMobileKeys();

    /**
     * @return the controller of reader scanning and connections
     */
    OrigoReaderConnectionController getReaderConnectionController();

    /**
     * @return the scan configuration in use
     */
    OrigoScanConfiguration getOrigoScanConfiguration();
}
