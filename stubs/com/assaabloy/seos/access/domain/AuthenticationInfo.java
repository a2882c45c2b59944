// Stand-in for the vendor's SEOS authentication info
// (com.assaabloy.seos.access.domain.AuthenticationInfo), which no registry serves. Only the
// members the SDK calls.
package com.assaabloy.seos.access.domain;

public class AuthenticationInfo {
    private final Oid lastAuthenticatedOid;

    public AuthenticationInfo(Oid lastAuthenticatedOid) {
        this.lastAuthenticatedOid = lastAuthenticatedOid;
    }

    /** The OID authenticated last, or null when none was. */
    public Oid lastAuthenticatedOid() {
        return lastAuthenticatedOid;
    }
}
