/*
 * Opens the system notification settings screen for the "windsock_default" channel when its
 * preference is clicked, passing the channel ID and the package name as intent extras.
 */
package com.dorrarex.windsock;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

import app.weather.NoticesParser;

public final class NotificationSettingsClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        final String permissionString = "android.settings.CHANNEL_NOTIFICATION_SETTINGS";
        Intent intent = new Intent(permissionString);
        boolean enabled = NoticesParser.hasPendingChanges;
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "windsock_default");
        // MainActivity.appContext must already be set before the click, or reading the package
        // name here throws.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, MainActivity.appContext.getPackageName());
        preference.getContext().startActivity(intent);
        // Returns false, so the click is reported as not handled even though the settings screen
        // was started.
        return false;
    }
}
