// Stand-in for Google Play services' Api descriptor (a = client builder, b = client key, c = name).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class Api {
    public final AbstractClientBuilder a;
    public final Object b;
    public final String c;

    public Api(String name, AbstractClientBuilder builder, Object key) {
        this.c = name;
        this.a = builder;
        this.b = key;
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

    public interface Client {
        boolean providesSignIn();
    }
}
