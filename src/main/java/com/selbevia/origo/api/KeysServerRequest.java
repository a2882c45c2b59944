/*
 * Carries one keys server call: a caller-built JSON body and a path relative to the server, always
 * sent as POST with a UTF-8 JSON media type.
 */
package com.selbevia.origo.api;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

/**
 * A JSON request to the keys server.
 */
final class KeysServerRequest extends OrigoApiEndpoint {

    /**
     * The manager passes one of these as the path, and address() returns it unchanged.
     */
    static final String SETUP_PATH = "/endpoint/setup";
    static final String UPDATE_PATH = "/endpoint/update";
    static final String UNREGISTER_PATH = "/endpoint/unregister";

    private final String path;
    private final String body;

    KeysServerRequest(String path, String body) {
        this.path = path;
        this.body = body;
    }

    @Override
    public String address() {
        return path;
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public String mediaType() {
        return "application/json; charset=utf-8";
    }
}
