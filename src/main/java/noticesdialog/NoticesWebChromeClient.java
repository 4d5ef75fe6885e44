/*
 * Passes new-window link requests from the notices web view to whatever app handles the URL.
 */
package noticesdialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Opens a link that asks for a new window in the browser.
public final class NoticesWebChromeClient extends WebChromeClient {
    private final Context context;

    public NoticesWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The URL comes from the hit-test result of the tapped element and is null when the tap
        // wasn't on a link.
        String url = view.getHitTestResult().getExtra();
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returning false tells the web view that no window was created, so the page stays as it
        // is.
        return false;
    }
}
