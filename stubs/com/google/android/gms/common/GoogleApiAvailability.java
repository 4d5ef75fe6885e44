// Stand-in for Google Play services' GoogleApiAvailability.
package com.google.android.gms.common;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }
}
