/*
 * A button listener that dismisses the dialog, whichever button was pressed.
 */
package noticesdialog;

import android.content.DialogInterface;

public final class NoticesDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
