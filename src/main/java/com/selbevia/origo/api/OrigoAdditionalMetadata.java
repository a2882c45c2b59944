package com.selbevia.origo.api;

/**
 * Extra data the keys server issues with a mobile key.
 */
public class OrigoAdditionalMetadata {

    private String credentialSerialNumber;

    public OrigoAdditionalMetadata(String credentialSerialNumber) {
        this.credentialSerialNumber = credentialSerialNumber;
    }

    /**
     * @return the serial number of the key's credential, or null when the server gave none
     */
    public String getCredentialSerialNumber() {
        return credentialSerialNumber;
    }
}
