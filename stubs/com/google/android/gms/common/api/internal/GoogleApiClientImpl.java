// Stand-in for Google Play services' GoogleApiClient implementation: connect and disconnect do nothing.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInClientBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class GoogleApiClientImpl extends GoogleApiClient {
    public GoogleApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings settings, GoogleApiAvailability availability,
            SignInClientBuilder signInBuilder, Map apis, List connectedListeners, List failedListeners,
            Map clients, int autoManageId, int signInMode, ArrayList callbacks) {
    }

    // Sign-in mode for the given clients: 3 = no sign-in.
    public static int selectSignInMode(Collection clients, boolean signInOptional) {
        // Always 3 in this stub, whatever the arguments; the library returns 1 or 2 when some
        // client provides sign-in, depending on signInOptional.
        return 3;
    }

    public void connect() {
    }

    public void disconnect() {
    }
}
