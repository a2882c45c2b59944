package com.selbevia.origo.network.apiendpoint;

/**
 * Request for the recommended RSSI sensitivity: a GET without a body to the given endpoint.
 */
public final class RecommendedRssiSensitivityRequest extends OrigoApiEndpoint {

    private final String endpoint;

    public RecommendedRssiSensitivityRequest(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String address() {
        return endpoint;
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String body() {
        return "";
    }

    @Override
    public String mediaType() {
        return "application/json";
    }
}
