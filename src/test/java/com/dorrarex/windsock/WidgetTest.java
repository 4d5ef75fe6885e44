/*
 * Checks the METAR and TAF home-screen widgets. setUp saves two airports: KJFK with no reports and
 * EGLL with a METAR only. One test runs WidgetConfigure for widget 7, picks EGLL and the dark
 * theme, and checks the stored "widget7" and "widget_theme7" preferences, the activity result and
 * the drawn widget. It then sends APPWIDGET_DELETED and expects both preferences to be removed.
 * The other test creates one widget of each kind pointing at EGLL and refreshes them through a
 * REFRESH_WIDGETS broadcast to WeatherReceiver. It checks the TAF placeholder, then deletes EGLL
 * and expects "DELETED" in both widgets.
 */
package com.dorrarex.windsock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.weather.AirportDatabase;
import app.weather.MetarTafReport;
import app.weather.PreferencesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private static final String METAR = "EGLL 121250Z 24015KT 9999 BKN012 09/07 Q1008";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferencesProvider.getPreferences(context);
    private AirportDatabase db;

    @Before
    public void setUp() {
        TestState.reset();
        db = AirportDatabase.getInstance(context);
        db.saveAirport(new MetarTafReport("KJFK", "JFK", 0, "John F Kennedy Intl", "", ""), context);
        db.saveAirport(new MetarTafReport("EGLL", "LHR", 1, "London Heathrow", METAR, ""), context);
    }

    @Test
    public void configureDarkMetarWidgetThenDeleteIt() throws Exception {
        // The intent carries widget id 7 in the extra a launcher uses when it opens a configure
        // screen.
        ActivityController<WidgetConfigure> controller = Robolectric.buildActivity(WidgetConfigure.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        // the launcher has bound widget 7 to the provider its manifest entry declares
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(controller.get()));
        // Bound before setup() so widget 7 is already bound to the METAR provider when the
        // activity starts.
        manager.addBoundWidget(7, providerInfo(WidgetProviderMETAR.class));
        WidgetConfigure activity = controller.setup().get();

        // One radio button per saved airport. Index 1 is EGLL, labelled "code (IATA) - name".
        assertEquals(2, activity.radioGroup.getChildCount());
        assertEquals("EGLL (LHR) - London Heathrow", ((RadioButton) activity.radioGroup.getChildAt(1)).getText().toString());
        activity.radioGroup.check(1);
        ((RadioGroup) activity.findViewById(R.id.radioGroupWidgetConfigureTheme)).check(R.id.radioButtonWidgetConfigureThemeDark);
        activity.findViewById(R.id.save_button).performClick();

        assertEquals("EGLL", prefs.getString("widget7", null));
        // The dark theme is stored as 1 under "widget_theme" plus the widget id.
        assertEquals(1, prefs.getInt("widget_theme7", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        View widget = manager.getViewFor(7);
        // The widget's background is the night widget colour, showing that the dark theme was
        // applied.
        assertEquals(context.getColor(R.color.widgetBackgroundNight), ((ColorDrawable) widget.getBackground()).getColor());
        assertEquals("EGLL", text(widget, R.id.textViewWidgetAirportCode));
        assertEquals(METAR, text(widget, R.id.textViewWidgetAirportMETAR));

        // AppWidgetProvider's onReceive hands ACTION_APPWIDGET_DELETED to onDeleted. The test
        // expects that to remove both preference keys for widget 7.
        new WidgetProviderMETAR().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertFalse(prefs.contains("widget7") || prefs.contains("widget_theme7"));
    }

    @Test
    public void refreshDrawsPlaceholderAndDeletedAirport() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        int metarId = manager.createWidget(WidgetProviderMETAR.class, R.layout.widget_single_metar);
        int tafId = manager.createWidget(WidgetProviderTAF.class, R.layout.widget_single_taf);
        // Both widgets read their airport from the "widget" + id key, and both point at EGLL.
        prefs.edit().putString("widget" + metarId, "EGLL").putString("widget" + tafId, "EGLL").commit();

        refreshWidgets();
        assertEquals(METAR, text(manager.getViewFor(metarId), R.id.textViewWidgetAirportMETAR));
        assertEquals("EGLL", text(manager.getViewFor(tafId), R.id.textViewWidgetAirportCode));
        // EGLL has an empty TAF, so the TAF widget shows the placeholder text.
        assertEquals("No forecast available.", text(manager.getViewFor(tafId), R.id.textViewWidgetAirportTAF));

        // The preferences still name EGLL after it is removed from the database, so each widget
        // shows "DELETED" in place of the code.
        db.deleteAirport(db.getAirport("EGLL"));
        refreshWidgets();
        assertEquals("DELETED", text(manager.getViewFor(metarId), R.id.textViewWidgetAirportCode));
        assertEquals("DELETED", text(manager.getViewFor(tafId), R.id.textViewWidgetAirportCode));
    }

    /**
     * An explicit broadcast to WeatherReceiver; the idle runs its delivery and the widget redraw.
     */
    private void refreshWidgets() {
        context.sendBroadcast(new Intent("com.dorrarex.windsock.REFRESH_WIDGETS").setClass(context, WeatherReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds provider info from the receiver's manifest meta-data. It opens the appwidget-provider
     * XML, moves to its first start tag and reads android:initialLayout (0 if absent), so the
     * shadow has a layout to inflate for the widget.
     */
    private AppWidgetProviderInfo providerInfo(Class<?> provider) throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        PackageManager pm = context.getPackageManager();
        XmlResourceParser xml = pm.getReceiverInfo(info.provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        info.initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        return info;
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
