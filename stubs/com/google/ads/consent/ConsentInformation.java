// Stand-in for the Google consent SDK's ConsentInformation (not served here): no user is in the EEA.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        // Always false here, while the real SDK answers from its consent lookup.
        return false;
    }

    // Resets the consent status.
    public void reset() {
    }
}
