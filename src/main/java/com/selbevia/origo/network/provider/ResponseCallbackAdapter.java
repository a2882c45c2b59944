package com.selbevia.origo.network.provider;

import com.selbevia.origo.network.OrigoNetworkClient;

import okhttp3.Response;

/**
 * Passes each network result to OrigoDataProvider unchanged, together with the listener given at
 * construction.
 */
final class ResponseCallbackAdapter implements OrigoNetworkClient.ResponseCallback {
    private final OrigoDataProvider.ResponseListener listener;

    public ResponseCallbackAdapter(OrigoDataProvider.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(int statusCode, Response httpResponse, String errorDetails) {
        OrigoDataProvider.deliverResult(listener, statusCode, httpResponse, errorDetails);
    }
}
