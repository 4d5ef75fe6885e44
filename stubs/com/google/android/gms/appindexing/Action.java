// Stand-in for Google App Indexing's Action (Action.newAction).
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public final Uri webUrl;
    public final Uri appUri;

    private Action(Uri webUrl, Uri appUri) {
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    /**
     * Takes no action type or title in this stub, unlike the library's newAction.
     */
    public static Action newAction(Uri webUrl, Uri appUri) {
        return new Action(webUrl, appUri);
    }
}
