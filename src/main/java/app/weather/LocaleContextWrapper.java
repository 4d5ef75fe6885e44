/*
 * Builds a context whose resources use English or the language of the device's first locale,
 * depending on the language_force_english preference. wrapWithLocale copies the current
 * configuration, sets its locale and layout direction, and wraps a configuration context built
 * from that copy.
 */
package app.weather;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context context) {
        super(context);
    }

    public static LocaleContextWrapper wrapWithLocale(Context context) {
        SharedPreferences sharedPreferences = PreferencesProvider.getPreferences(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        String language = configuration.getLocales().get(0).getLanguage();
        // Only the language of the first locale is kept, so any country part is dropped.
        Locale locale = sharedPreferences.getBoolean("language_force_english", false) ? new Locale("en") : new Locale(language);
        // A copy is changed, so the base context's own configuration stays as it was.
        configuration.setLocale(locale);
        // Layout direction follows the chosen locale, so forcing English also forces
        // left-to-right.
        configuration.setLayoutDirection(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
