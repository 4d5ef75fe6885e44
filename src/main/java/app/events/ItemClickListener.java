/*
 * Handles list item clicks in two ways. Kind 0 passes an alert dialog's list choice to the
 * dialog's click listener and dismisses the dialog unless told to keep it open. Any other kind
 * copies a popup list choice onto the AdapterView the popup is anchored to.
 */
package app.events;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public final Object context;

    public final Object target;

    public ItemClickListener(final int kind, final Object context, final Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        switch (this.kind) {
            case 0: {
                final AlertParams alertParams = (AlertParams) this.context;
                final DialogInterface.OnClickListener listener = alertParams.onClickListener;
                final AlertController controller = (AlertController) this.target;
                listener.onClick(controller.dialog, position);
                // With keepOpenOnClick set the dialog stays up, so several choices can be made
                // before it closes.
                if (!alertParams.keepOpenOnClick) {
                    controller.dialog.dismiss();
                }
                return;
            }
            default: {
                final ListPopupWindow popup = (ListPopupWindow) this.context;
                ((AdapterView) popup.getAnchorView()).setSelection(position);
                final AdapterView spinner = (AdapterView) popup.getAnchorView();
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, position, spinner.getAdapter().getItemId(position));
                }
                popup.dismiss();
                return;
            }
        }
    }
}
