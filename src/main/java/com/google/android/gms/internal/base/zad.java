package com.google.android.gms.internal.base;

import b4.d_2;

public final class zad {
    public static final d_2 zaa = new d_2("CLIENT_TELEMETRY");
    /**
     * Array holding only zaa, for callers that take a list of entries.
     */
    public static final d_2[] zab = {zaa};
}
