// Stand-in for the vendor's SEOS default privacy keyset
// (com.assaabloy.seos.access.auth.GenesisPrivacyKeyset), which no registry serves. The SDK only
// constructs it.
package com.assaabloy.seos.access.auth;

public class GenesisPrivacyKeyset {
}
