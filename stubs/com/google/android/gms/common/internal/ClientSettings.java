// Stand-in for Google Play services' ClientSettings (d = optional APIs' settings).
package com.google.android.gms.common.internal;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final Map d;

    public ClientSettings(Object account, Set scopes, Map optionalApis, String packageName, String className, o4.a_2 signInOptions) {
        this.d = optionalApis;
    }
}
