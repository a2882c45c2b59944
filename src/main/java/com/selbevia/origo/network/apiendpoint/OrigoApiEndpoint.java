package com.selbevia.origo.network.apiendpoint;

/**
 * A request to an Origo API endpoint: where it goes, with which HTTP method, and what body it
 * carries.
 */
public abstract class OrigoApiEndpoint {

    /**
     * HTTP methods; each constant's name is the verb sent on the wire.
     */
    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * The endpoint's address: a path on the keys server (joined to the server address by
     * {@link com.selbevia.origo.api.tsm.OrigoEnvironment#getHttpRequest(String)}) or a full URL.
     *
     * @return the endpoint path or URL
     */
    public abstract String address();

    /**
     * @return the HTTP method of the request
     */
    public abstract HttpMethod httpMethod();

    /**
     * @return the request body, empty when the request has none
     */
    public abstract String body();

    /**
     * @return the media type of the request body
     */
    public abstract String mediaType();
}
