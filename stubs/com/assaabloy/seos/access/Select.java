// Stand-in for the vendor's SEOS Access API selection (com.assaabloy.seos.access.Select), which no
// registry serves. Only the members the SDK calls.
package com.assaabloy.seos.access;

public final class Select {

    private Select() {
    }

    /** Selection of the secure element's global data file. */
    public static Select selectGdf() {
        return new Select();
    }
}
