// Stand-in for the vendor's SEOS Access API session (com.assaabloy.seos.access.Session), which no
// registry serves. The SDK only names the type.
package com.assaabloy.seos.access;

public class Session {
}
