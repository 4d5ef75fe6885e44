// Stand-in for Google App Indexing's Action (Action.newAction).
package y3;

import android.net.Uri;

public final class a_2 {
    public final Uri webUrl;
    public final Uri appUri;

    private a_2(Uri webUrl, Uri appUri) {
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static a_2 a(Uri webUrl, Uri appUri) {
        return new a_2(webUrl, appUri);
    }
}
