// Stand-in for Google Play services' GoogleApiClient implementation: connect (g) and disconnect (h) do nothing.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class l0_2 extends GoogleApiClient {
    public l0_2(Context context, Lock lock, Looper looper, ClientSettings settings, b4.e_2 availability,
            d4.b_2 signInBuilder, Map apis, List connectedListeners, List failedListeners,
            Map clients, int autoManageId, int signInMode, ArrayList callbacks) {
    }

    // Sign-in mode for the given clients: 3 = no sign-in.
    public static int j(Collection clients, boolean signInOptional) {
        return 3;
    }

    public void g() {
    }

    public void h() {
    }
}
