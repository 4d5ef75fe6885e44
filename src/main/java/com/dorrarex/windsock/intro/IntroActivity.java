/*
 * The first-run intro screen, built in code from a title showing the app name and an OK button.
 * Its base context is wrapped with the user's chosen locale, so the texts on screen follow the
 * language picked earlier.
 */
package com.dorrarex.windsock.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrarex.windsock.R;

import app.weather.LocaleContextWrapper;
import app.weather.PreferencesProvider;

/** First-run intro; finishing it marks the intro as seen. */
public class IntroActivity extends Activity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        layout.addView(title);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            // LastIntroSeen is set to 1 before finish to record that the intro was seen. apply
            // updates the preferences in memory at once and writes to disk in the background, so
            // finish doesn't wait for the write.
            PreferencesProvider.getPreferences(this).edit().putInt("LastIntroSeen", 1).apply();
            finish();
        });
        layout.addView(done);
        setContentView(layout);
    }
}
