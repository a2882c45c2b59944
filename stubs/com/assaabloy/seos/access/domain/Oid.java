// Stand-in for the vendor's SEOS object identifier (com.assaabloy.seos.access.domain.Oid), which no
// registry serves. Only the members the SDK calls.
package com.assaabloy.seos.access.domain;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

public class Oid {
    private final byte[] data;

    public Oid(byte[] data) {
        this.data = data;
    }

    /** The identifier's bytes as hex text. */
    public String dataAsHex() {
        return HexUtils.toHex(data);
    }
}
