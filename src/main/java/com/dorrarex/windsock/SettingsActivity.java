/*
 * Runs the app's settings screen. Headers loaded from XML each open one of the nested preference
 * fragments, and isValidFragment limits which fragment classes may be loaded. Every activity
 * context is wrapped with the chosen locale before use. Display and sync preferences share one
 * static listener that writes their summaries. The notification fragment asks for storage read
 * access when it is created, and permission results come back from the activity to the fragments
 * through EasyPermissions, which calls the PermissionCallbacks methods.
 */
package com.dorrarex.windsock;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import weather.CompatPreferenceActivity;
import app.weather.LocaleContextWrapper;
import app.weather.SettingsChangeListener;

import app.weather.PreferencesProvider;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;


/**
 * Activity starting the Settings dialog.
 */
public class SettingsActivity extends CompatPreferenceActivity {

    /**
     * One static instance is attached to every preference passed to bindPreferenceSummary, so all
     * bound preferences in every fragment share it.
     */
    public static final SettingsChangeListener preferenceChangeListener=new SettingsChangeListener();//updates preference summaries when changed

    //attach the change listener and show the current value as the summary
    public static void bindPreferenceSummary(Preference preference) {
        // Calling onPreferenceChange by hand with the stored value fills in the summary at bind
        // time, before the user changes anything. The stored value is read as a string and
        // defaults to "" when the key has never been saved.
        SettingsChangeListener listener = preferenceChangeListener;
        preference.setOnPreferenceChangeListener(listener);
        listener.onPreferenceChange(preference,
                PreferencesProvider.getPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The locale wrapper runs before super, so everything this activity resolves afterwards
        // uses the chosen language.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base));
    }

    //show the Up button in the action bar
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate can return null when the theme has no action bar, so the Up arrow is
        // enabled only when one exists.
        ActionBar supportActionBar = this.getDelegate().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // PreferenceActivity loads a header's fragment only if this returns true. A new settings
        // fragment must be added to this list or opening its header will fail.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || DataSyncPreferenceFragment.class.getName().equals(fragmentName)
                || NotificationPreferenceFragment.class.getName().equals(fragmentName)
                || DisplayPreferenceFragment.class.getName().equals(fragmentName)
                || LanguagePreferenceFragment.class.getName().equals(fragmentName);
    }

    //hand permission results to the fragments, where NotificationPreferenceFragment handles them
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Passes the results to every fragment the fragment manager holds. EasyPermissions
        // dispatches to those that implement PermissionCallbacks, which here is
        // NotificationPreferenceFragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, results, getFragmentManager().getFragments().toArray());
    }

    //determine whether to use one- or two-pane mode depending on screen size
    @Override
    public final boolean onIsMultiPane() {
        // Masks screenLayout down to its size class, so only extra-large screens get two panes. A
        // large screen, size 3, is below XLARGE, size 4, and stays single-pane.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    //Callback for when the Up button is pressed
    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handed to super first; the parent is looked up only when super did not consume
            // it.
            if (!super.onMenuItemSelected(featureId, item)) {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent == null) {
                    // A missing parent declaration in the manifest is treated as a hard error, not
                    // ignored.
                    throw new IllegalArgumentException("Activity " +
                            this.getClass().getSimpleName() +
                            " does not have a parent activity name specified." +
                            " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                            " element in your manifest?)");
                }
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Home is reported as handled on both paths, so the item never reaches later handlers.
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    //Callback for building the Headers of this Activity
    @Override
    public final void onBuildHeaders(List<Header> target) {
        // Each header in this resource names a fragment class that must also pass isValidFragment.
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    /**
     * Class representing the language preference fragment.
     */
    @TargetApi(11)
    public static class LanguagePreferenceFragment extends PreferenceFragment {

        //Handler for building the layout.
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_language);
            // Required so that onOptionsItemSelected receives the home item. The same call appears
            // in each fragment below.
            setHasOptionsMenu(true);
        }

        //Handler for users tapping the Up button in this settings fragment
        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                // Up starts SettingsActivity again to return to the header list, rather than
                // popping the back stack.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Class representing the display preference fragment.
     */
    @TargetApi(11)
    public static class DisplayPreferenceFragment extends PreferenceFragment {

        //Handler for building the layout.
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_display);
            setHasOptionsMenu(true);
            // Must run after addPreferencesFromResource, because findPreference can only find keys
            // that are already inflated.
            bindPreferenceSummary(findPreference("color_scheme"));
        }

        //Handler for users tapping the Up button in this settings fragment
        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Class for the fragment tab with syncing schedule.
     */
    @TargetApi(11)
    public static class DataSyncPreferenceFragment extends PreferenceFragment {

        //Handler for building the layout.
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_data_sync);
            setHasOptionsMenu(true);
            bindPreferenceSummary(findPreference("sync_frequency"));
            // The click listener is set on the privacy entry by key, so that key must exist in
            // pref_data_sync or this line throws.
            getPreferenceManager().findPreference("pref_data_privacy").setOnPreferenceClickListener(
                    new ConsentPreferenceClickListener());
        }

        //Handler for Options menu press
        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Class for the notification settings fragment.
     */
    @TargetApi(11)
    public static class NotificationPreferenceFragment
            extends PreferenceFragment implements EasyPermissions.PermissionCallbacks {

        //handles taps on the notification preferences entry
        public static final NotificationSettingsClickListener oreoClickListener =
                new NotificationSettingsClickListener();

        @Override
        public final void onPermissionsGranted(int requestCode, List<String> permissions) {
        }

        //show the app settings dialog if a permission was denied permanently
        @Override
        public final void onPermissionsDenied(int requestCode, List<String> permissions) {

            // A denied permission whose rationale the system no longer offers counts as
            // permanently denied. One such permission is enough to show the dialog.
            PermissionHelper<? extends Activity> requester = PermissionHelper.newInstance(getActivity());
            boolean somePermissionPermanentlyDenied = false;

            for (String deniedPerm : permissions) {
                if (!requester.shouldShowRequestPermissionRationale(deniedPerm)) {
                    somePermissionPermanentlyDenied = true;
                    break;
                }
            }
            if (somePermissionPermanentlyDenied) {
                Activity activity = getActivity();
                String rationale = activity.getString(R.string.rationale_ask_again);
                String title = activity.getString(R.string.title_settings_dialog);
                String positiveText = activity.getString(android.R.string.ok);
                String negativeText = activity.getString(android.R.string.cancel);
                // The built dialog sends the user to the app's system settings page, the only
                // place a permanently denied permission can still be granted.
                new AppSettingsDialog.Builder(activity).setRationale(rationale).setTitle(title)
                        .setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(16061).build().show();
            }
        }

        //Handler for building the layout.
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The request runs only when the permission is missing. Otherwise onCreate goes
            // straight to building the preferences.
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Activity activity=getActivity();
                String reason = this.getString(R.string.notification_permission_request_reason);
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHelper<? extends Activity> requester = PermissionHelper.newInstance(activity);
                // The generic rationale string is used only when the specific reason is null.
                String rationale = reason == null
                        ? requester.getContext().getString(R.string.rationale_ask) : reason;
                String positiveText = requester.getContext().getString(android.R.string.ok);
                String negativeText = requester.getContext().getString(android.R.string.cancel);
                // Checks again through the requester's own context. The array is cloned so the
                // original stays unchanged for the calls below.
                if (!EasyPermissions.hasPermissions(requester.getContext(), permissions.clone())) {
                    //explain the request first if the user has already declined it once
                    boolean showRationale = false;
                    for (String permission : permissions) {
                        // The system offers a rationale only after an earlier denial, so a
                        // first-time request goes straight to the system dialog.
                        if (requester.shouldShowRequestPermissionRationale(permission)) {
                            showRationale = true;
                            break;
                        }
                    }
                    if (showRationale) {
                        // Request code 999 ties the answer back to this fragment's callbacks, and
                        // -1 leaves the dialog's theme unset.
                        requester.showRequestPermissionRationale(rationale, positiveText, negativeText, -1, 999, permissions);
                    } else {
                        requester.directRequestPermissions(999, permissions);
                    }
                } else {
                    //already granted: report every permission as granted
                    int[] results = new int[permissions.length];
                    for (int i = 0; i < permissions.length; i++) {
                        results[i] = 0;
                    }
                    EasyPermissions.onRequestPermissionsResult(999, permissions, results, this);
                }
            }

            // The request above is asynchronous, so the preferences are built at once without
            // waiting for the user's answer.
            addPreferencesFromResource(R.xml.pref_notification_oreo);
            setHasOptionsMenu(true);
            // The listener is one static instance shared by every instance of this fragment.
            findPreference("notifications_oreo").setOnPreferenceClickListener(oreoClickListener);
        }

        //Handler for Options menu press
        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            super.onRequestPermissionsResult(requestCode, permissions, results);
            // Covers results delivered straight to this fragment and routes them to this
            // fragment's own callbacks.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, results, this);
        }
    }
}
