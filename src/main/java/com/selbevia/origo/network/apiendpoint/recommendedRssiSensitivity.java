package com.selbevia.origo.network.apiendpoint;

/**
 * Request for the recommended RSSI sensitivity: a GET without a body to the given endpoint.
 */
public final class recommendedRssiSensitivity extends OrigoApiEndpoint {

    private final String endpoint;

    public recommendedRssiSensitivity(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String valueOf() {
        return endpoint;
    }

    @Override
    public HttpMethod recommendedRssiSensitivity() {
        return HttpMethod.GET;
    }

    @Override
    public String values() {
        return "";
    }

    @Override
    public String verifiedBleOpeningTypes() {
        return "application/json";
    }
}
