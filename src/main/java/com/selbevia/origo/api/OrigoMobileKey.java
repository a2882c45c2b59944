package com.selbevia.origo.api;

/**
 * A mobile key issued to this endpoint by the keys server.
 */
public class OrigoMobileKey {

    private String cardNumber;
    private String externalId;
    private OrigoAdditionalMetadata additionalMetadata;

    public OrigoMobileKey(String cardNumber, String externalId, OrigoAdditionalMetadata additionalMetadata) {
        this.cardNumber = cardNumber;
        this.externalId = externalId;
        this.additionalMetadata = additionalMetadata;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * @return the key holder's identifier at the issuer, or null when the server gave none
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * @return the key's extra data; never null
     */
    public OrigoAdditionalMetadata getAdditionalMetadata() {
        return additionalMetadata != null ? additionalMetadata : new OrigoAdditionalMetadata(null);
    }
}
