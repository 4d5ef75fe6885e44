/*
 * Shared helpers for the METAR and TAF home-screen widgets, whose per-widget state lives in the
 * app preferences under keys built from the widget id: the airport code under "widget" plus the
 * id, and the theme under "widget_theme" plus the id. updateWidgets reads each widget's code
 * through getAirportCode and passes it to the provider class that owns that widget.
 * deleteWidgetState removes both keys together.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;
import com.dorrarex.windsock.WidgetProviderMETAR;
import com.dorrarex.windsock.WidgetProviderTAF;

import app.weather.PreferencesProvider;

public final class WidgetUtils {
    /**
     * UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's extras, and
     * FLAG_IMMUTABLE stops the receiving side from changing the intent; recent Android versions
     * require a mutability flag to be given.
     */
    public static final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private WidgetUtils() {
    }

    // redraws every METAR and TAF widget on the home screen
    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Ids are fetched per provider class, so each widget is redrawn only by the provider it
        // belongs to.
        for (int id : manager.getAppWidgetIds(new ComponentName(context, WidgetProviderMETAR.class))) {
            WidgetProviderMETAR.updateWidget(context, manager, id, getAirportCode(context, id));
        }
        for (int id : manager.getAppWidgetIds(new ComponentName(context, WidgetProviderTAF.class))) {
            WidgetProviderTAF.updateWidget(context, manager, id, getAirportCode(context, id));
        }
    }

    public static PendingIntent getLaunchIntent(Context context) {
        // Request code 0 and an intent with no extras mean every caller gets the same
        // PendingIntent.
        return PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), flags);
    }

    public static String getAirportCode(Context context, int appWidgetId) {
        // A widget with no saved code, such as one just placed, falls back to the default airport
        // string resource.
        return PreferencesProvider.getPreferences(context).getString("widget" + appWidgetId,
                context.getString(R.string.widget_airportcode_default));
    }

    public static void deleteWidgetState(Context context, String providerName, int appWidgetId) {
        // Both keys are built from the id alone, and apply() writes them to disk in the
        // background.
        PreferencesProvider.getPreferences(context).edit()
                .remove("widget" + appWidgetId).remove("widget_theme" + appWidgetId).apply();
    }

    public static void saveWidgetTheme(Context context, int appWidgetId, int theme) {
        PreferencesProvider.getPreferences(context).edit().putInt("widget_theme" + appWidgetId, theme).apply();
    }

    /**
     * Throws at once, naming the parameter in the message, so a caller stops at the first null it
     * checks.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
