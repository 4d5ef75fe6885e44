// Stand-in for Google App Indexing (AppIndex.API and AppIndex.AppIndexApi): start and end do nothing.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API", new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                Object options, Object connectionCallbacks, Object connectionFailedListener) {
            return () -> false;
        }
    }, new Object());

    public static final AppIndex AppIndexApi = new AppIndex();

    /**
     * Returns nothing and ignores its arguments in this stub, while the library's start and end
     * return a PendingResult.
     */
    public void start(GoogleApiClient client, Object action) {
    }

    public void end(GoogleApiClient client, Object action) {
    }
}
