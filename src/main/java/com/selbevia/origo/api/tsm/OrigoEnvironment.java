package com.selbevia.origo.api.tsm;

import okhttp3.CertificatePinner;
import okhttp3.Request;

/**
 * The server environment the SDK talks to: the keys server's address and the certificate pins
 * for it.
 */
public final class OrigoEnvironment {

    /**
     * System property holding the keys server's base URL.
     */
    public static final String SERVER_URL_PROPERTY = "origo.server.url";

    /**
     * The keys server's base URL when the property is not set: this machine.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8480";

    private OrigoEnvironment() {
    }

    /**
     * @return the keys server's base URL, from {@link #SERVER_URL_PROPERTY} or
     * {@link #DEFAULT_SERVER_URL}
     */
    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    /**
     * Starts a request to the given address; a path is joined to the keys server's base URL, a
     * full URL is used as it is.
     *
     * @param url the endpoint path or URL
     * @return a request builder aimed at that address
     */
    public static Request.Builder getHttpRequest(String url) {
        String fullUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String base = getServerUrl();
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            fullUrl = url.startsWith("/") ? base + url : base + "/" + url;
        }
        return new Request.Builder().url(fullUrl);
    }

    /**
     * The SDK's pinned server certificates were emptied from this copy, so no pins are set and the
     * pinner accepts any certificate chain.
     *
     * @return the certificate pinner for the HTTP client
     */
    public static CertificatePinner getCertificatePinner() {
        return CertificatePinner.DEFAULT;
    }
}
