/*
 * Holds the app-wide night mode setting. onCreate stores the running application as the static
 * instance and loads the saved mode. setNightMode keeps a new mode in the field and in
 * preferences, then shows a toast that matches it. The class also supplies a default WorkManager
 * configuration.
 */
package com.dorrarex.windsock;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.work.Configuration;

import app.weather.PreferencesProvider;

public class App extends Application implements Configuration.Provider {
    public static App instance;

    public int nightMode = 0;

    public static App getInstance() {
        if(instance == null) {
            instance = new App();
        }

        return instance;
    }

    public final void setNightMode(int nightMode) {
        this.nightMode = nightMode;

        SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this).edit();
        editor.putInt("night_mode", nightMode);
        // apply writes in the background. The field above already holds the new value, so readers
        // see it at once.
        editor.apply();

        // 0: off, 1: on, 2: automatic
        switch (nightMode) {
            // A value outside 0 to 2 is still saved, but no case matches it, so no toast appears.
            case 2:
                Toast.makeText(this, R.string.misc_night_mode_auto, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, R.string.misc_night_mode_on, Toast.LENGTH_LONG).show();
                break;
            case 0:
                Toast.makeText(this, R.string.misc_night_mode_off, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Once this runs, getInstance returns the running application instead of building a new
        // one.
        instance = this;

        SharedPreferences preferences = PreferencesProvider.getPreferences(this);
        // Falls back to 0, off, when no mode has been saved.
        nightMode = preferences.getInt("night_mode", 0);
    }

    // WorkManager initializes itself on demand from this configuration.
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
