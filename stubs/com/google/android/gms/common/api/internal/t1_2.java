// Stand-in for Google Play services' per-API client callbacks.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

public final class t1_2 {
    public t1_2(Api api, boolean optional) {
    }
}
