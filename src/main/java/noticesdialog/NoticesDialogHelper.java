/*
 * Holds a notices dialog's settings: context, HTML content, title and close text, plus an optional
 * divider colour (0 means none) and dismiss listener, which the show and dismiss listeners read.
 */
package noticesdialog;

import android.content.Context;
import android.content.DialogInterface;

public final class NoticesDialogHelper {
    public final Context context;
    public final String html;
    public final String title;
    public final String close;
    public int dividerColor;
    public DialogInterface.OnDismissListener onDismissListener;

    public NoticesDialogHelper(Context context, String html, String title, String close) {
        this.context = context;
        this.html = html;
        this.title = title;
        this.close = close;
    }
}
