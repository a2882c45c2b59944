// Stand-in for the vendor's SEOS Access API session parameters
// (com.assaabloy.seos.access.SessionParameters), which no registry serves. Only the members the
// SDK calls.
package com.assaabloy.seos.access;

import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;

public final class SessionParameters {
    private final Select selection;
    private final GenesisPrivacyKeyset privacyKeyset;

    private SessionParameters(Select selection, GenesisPrivacyKeyset privacyKeyset) {
        this.selection = selection;
        this.privacyKeyset = privacyKeyset;
    }

    public static final class Builder {
        private Select selection;
        private GenesisPrivacyKeyset privacyKeyset;

        public Builder setSelection(Select selection) {
            this.selection = selection;
            return this;
        }

        public Builder setPrivacyKeyset(GenesisPrivacyKeyset privacyKeyset) {
            this.privacyKeyset = privacyKeyset;
            return this;
        }

        public SessionParameters build() {
            return new SessionParameters(selection, privacyKeyset);
        }
    }
}
