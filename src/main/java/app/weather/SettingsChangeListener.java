package app.weather;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;

import crashlytics.CrashReporter;

/**
 * Keeps a preference's summary in step with its new value. It always returns true, so the new
 * value is always saved.
 */
public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {

            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0 ? listPreference.getEntries()[index] : null);

            // For the sync frequency, store the value and reschedule the alarm
            if (preference.getKey().equals("sync_frequency")) {
                ((ListPreference) preference).setValue(stringValue);
                // The value is stored first, then the alarm is cancelled and started again so that
                // it runs on the new frequency.
                MainActivity.cancelAlarm(preference.getContext());
                MainActivity.startAlarm(preference.getContext());
            }

        } else if (preference instanceof RingtonePreference) {

            // For ringtone preferences, look up the correct display value
            // using RingtoneManager.
            if (TextUtils.isEmpty(stringValue)) {

                // Empty values correspond to 'silent' (no ringtone).
                preference.setSummary(R.string.pref_ringtone_silent);

            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(
                        preference.getContext(), Uri.parse(stringValue));

                // The ringtone lookup can return null, for example when the URI no longer
                // resolves.
                if (ringtone == null) {
                    // Clear the summary if there was a lookup error.
                    preference.setSummary(null);
                } else {
                    // Set the summary to reflect the new ringtone display
                    // name.
                    try {
                        String name = ringtone.getTitle(preference.getContext());
                        preference.setSummary(name);
                    } catch (SecurityException e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
            }

        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        return true;
    }
}
