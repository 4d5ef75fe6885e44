/*
 * A show listener for the notices dialog. It reads the helper's colour when the dialog is shown,
 * so the colour has to be set before then.
 */
package noticesdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

// Colours the title divider when a divider colour is set.
public final class NoticesShowListener implements DialogInterface.OnShowListener {
    private final NoticesDialogHelper helper;
    private final Dialog dialog;

    public NoticesShowListener(NoticesDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        if (helper.dividerColor != 0) {
            // The divider is looked up at run time by the platform id name "titleDivider". If the
            // id or the view is missing, the divider is left unchanged.
            View divider = dialog.findViewById(helper.context.getResources().getIdentifier("titleDivider", "id", "android"));
            if (divider != null) {
                divider.setBackgroundColor(helper.dividerColor);
            }
        }
    }
}
