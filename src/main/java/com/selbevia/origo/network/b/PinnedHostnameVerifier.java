package com.selbevia.origo.network.b;

import javax.net.ssl.HostnameVerifier;

/**
 * Host name verifier of the pinned client: accepts the host names that the trust store's check
 * accepts.
 */
final class PinnedHostnameVerifier {
    static final HostnameVerifier INSTANCE =
            (hostname, session) -> PinnedTrustStore.acceptsHostName(hostname);

    private PinnedHostnameVerifier() {
    }
}
