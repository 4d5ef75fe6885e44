/*
 * The OK handler of the sort dialog. It saves the checked row's position as the sort option,
 * reapplies the sort and closes the dialog.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorrarex.windsock.MainActivity;

import app.weather.PreferencesProvider;

// Kind 4 (the only one used): OK of the sort dialog, whose list has no item listener.
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    private final Object target;

    public ActivityDialogListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getCheckedItemPosition returns -1 when no row is checked. In that case the saved option
        // stays, but the sort is still reapplied.
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checked >= 0)
            PreferencesProvider.getPreferences((Context) target).edit().putInt("sort_option", checked).apply();
        MainActivity.applySortOption();
        dialog.dismiss();
    }
}
