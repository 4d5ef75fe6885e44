/*
 * Handles a click on the data-privacy preference. When the consent SDK reports the request
 * location as in the EEA or unknown, stored consent is reset and the consent dialog is shown
 * again. Otherwise only a long toast with the change-consent summary text appears.
 */
package com.dorrarex.windsock;

import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;

import app.weather.ConsentDialog;

public final class ConsentPreferenceClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        ConsentDialog dialog = new ConsentDialog(context);

        ConsentInformation consentInformation;
        consentInformation = ConsentInformation.getInstance(context);
        if(consentInformation.isRequestLocationInEeaOrUnknown()) {
            // Stored consent is reset before the dialog opens, so the dialog starts from an unset
            // consent state.
            ConsentInformation.getInstance(context).reset();
            dialog.show();
        } else {
            Toast.makeText(preference.getContext(), R.string.pref_data_privacy_change_consent_summary, Toast.LENGTH_LONG).show();
        }
        // Returning true marks the click as handled in every branch.
        return true;
    }
}
