// Stand-in for Google Play services' ClientSettings.
package com.google.android.gms.common.internal;

import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final Map optionalApiSettings;

    /**
     * Keeps only optionalApis in this stub and drops the other arguments, which the library's
     * ClientSettings holds.
     */
    public ClientSettings(Object account, Set scopes, Map optionalApis, String packageName, String className, SignInOptions signInOptions) {
        this.optionalApiSettings = optionalApis;
    }
}
