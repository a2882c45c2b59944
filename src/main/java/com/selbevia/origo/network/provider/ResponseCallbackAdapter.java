package com.selbevia.origo.network.provider;

import com.selbevia.origo.network.OrigoNetworkClient;

import okhttp3.Response;

/**
 * Passes each network result to OrigoDataProvider unchanged, together with the provider given at
 * construction.
 */
final class ResponseCallbackAdapter implements OrigoNetworkClient.ResponseCallback {
    private final OrigoDataProvider.valueOf provider;

    public ResponseCallbackAdapter(OrigoDataProvider.valueOf origoDataProvider) {
        this.provider = origoDataProvider;
    }

    @Override
    public final void onResult(int statusCode, Response httpResponse, String errorDetails) {
        OrigoDataProvider.access$4300(provider, statusCode, httpResponse, errorDetails);
    }
}
