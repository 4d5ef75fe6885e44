/*
 * Static helpers for the app's default shared preferences and for a forgiving string formatter
 * that never throws when placeholders and arguments don't match in number.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferencesProvider {
    private PreferencesProvider() {
    }

    // The default preferences file: SettingsActivity's preference screens write there.
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Lenient %s formatting: each %s takes the next argument, the rest are appended in brackets.
    public static String format(String template, Object... args) {
        // A null template becomes the text "null" rather than throwing.
        template = String.valueOf(template);
        // The capacity guess allows about 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        // For example, format("a %s b %s", 1) gives "a 1 b %s", because spare placeholders stay as
        // they are, and format("x %s", 1, 2) gives "x 1 [2]".
        while (i < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder).append(args[i++]);
            start = placeholder + 2;
        }
        builder.append(template, start, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
