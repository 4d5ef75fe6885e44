// Stand-in for Google Play services' Api descriptor.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class Api {
    public final AbstractClientBuilder clientBuilder;
    public final Object clientKey;
    public final String name;

    public Api(String name, AbstractClientBuilder builder, Object key) {
        this.name = name;
        this.clientBuilder = builder;
        this.clientKey = key;
    }

    public abstract static class BaseClientBuilder {
        public List<Scope> getImpliedScopes(Object options) {
            return Collections.emptyList();
        }

        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    public abstract static class AbstractClientBuilder extends BaseClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings,
                Object options, Object connectionCallbacks, Object connectionFailedListener);
    }

    /**
     * Declares only providesSignIn in this stub; the library's Client also declares connect,
     * disconnect and other methods.
     */
    public interface Client {
        boolean providesSignIn();
    }
}
