// Stand-in for Google Play services' per-API client callbacks.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

public final class ClientCallbacks {
    public ClientCallbacks(Api api, boolean optional) {
    }
}
