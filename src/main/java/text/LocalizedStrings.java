package text;

import android.content.Context;

import app.weather.LocaleContextWrapper;

/**
 * Static helper only. The private constructor blocks instances.
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    // The string in the language the user chose (see LocaleContextWrapper).
    public static String get(Context context, int resId) {
        return LocaleContextWrapper.wrapWithLocale(context).getString(resId);
    }
}
