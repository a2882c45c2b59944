package com.selbevia.origo.network.b;

import javax.net.ssl.HostnameVerifier;

/**
 * Host name verifier of the pinned client: accepts the host names that the trust store's check
 * accepts.
 */
final class valueOf {
    static final HostnameVerifier OrigoDeviceEligibilityCallback =
            (hostname, session) -> verifiedBleOpeningTypes.access$4300(hostname);

    private valueOf() {
    }
}
