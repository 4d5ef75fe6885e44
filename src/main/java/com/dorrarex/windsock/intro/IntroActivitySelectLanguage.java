/*
 * A screen with two buttons: English, and the device language named in that language. A tap stores
 * whether English is forced, returns RESULT_OK and closes the screen.
 */
package com.dorrarex.windsock.intro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Locale;

import app.weather.PreferencesProvider;

/** Language picker shown before the intro: English or the device language. */
public class IntroActivitySelectLanguage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // getLocales needs API 24 or later. Its first entry is the device's primary language, so
        // on an English device both buttons show the same label.
        Locale device = getResources().getConfiguration().getLocales().get(0);
        layout.addView(choice(Locale.ENGLISH.getDisplayLanguage(Locale.ENGLISH), true));
        layout.addView(choice(device.getDisplayLanguage(device), false));
        setContentView(layout);
    }

    private Button choice(String label, boolean forceEnglish) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> {
            // The flag is in memory before setResult and finish, so the caller can read it as soon
            // as it gets the result.
            PreferencesProvider.getPreferences(this).edit().putBoolean("language_force_english", forceEnglish).apply();
            setResult(RESULT_OK);
            finish();
        });
        return button;
    }
}
