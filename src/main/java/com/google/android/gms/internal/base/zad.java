/*
 * Declares one client telemetry feature version and a one-element array holding it.
 */
package com.google.android.gms.internal.base;

import app.common.FeatureVersion;

public final class zad {
    public static final FeatureVersion zaa = new FeatureVersion(-1, 1L, "CLIENT_TELEMETRY");
    public static final FeatureVersion[] zab = {zaa};
}
