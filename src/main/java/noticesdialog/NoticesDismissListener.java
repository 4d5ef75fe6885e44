/*
 * Forwards the dialog's dismiss to the helper's optional listener. The listener is read when the
 * dialog is dismissed, so one set after construction still gets the call.
 */
package noticesdialog;

import android.content.DialogInterface;

public final class NoticesDismissListener implements DialogInterface.OnDismissListener {
    private final NoticesDialogHelper helper;

    public NoticesDismissListener(NoticesDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (helper.onDismissListener != null) {
            helper.onDismissListener.onDismiss(dialog);
        }
    }
}
