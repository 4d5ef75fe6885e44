/*
 * Routes View clicks to one of several behaviours chosen by the kind code given at construction,
 * and casts the stored target to the type that kind implies. Kind 0 forwards an alert dialog
 * button press and then asks the dialog's handler to dismiss it. Kind 1 collapses a toolbar's
 * action view, 3 toggles a date picker's selector, 4 opens the add-airport screen and 5 forwards
 * to the upgrade screen. Every other kind finishes widget configuration. The kind and the target
 * must agree, because each branch casts without checking.
 */
package app.events;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorrarex.windsock.AddAirportActivity;
import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;
import com.dorrarex.windsock.UpgradeActivity;
import com.dorrarex.windsock.WidgetConfigure;
import com.dorrarex.windsock.WidgetProviderMETAR;
import com.dorrarex.windsock.WidgetProviderTAF;

import app.weather.PreferencesProvider;
import widget.WidgetUtils;
import app.weather.AirportDatabase;
import app.weather.MetarTafReport;

import java.util.ArrayList;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0, 1, 3, 4 and 5 have their own branches, and any
     * other value takes the widget-configuration path.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on. Its runtime type must match what the branch for this kind
     * casts it to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ActivityClickListener(final Object obj, final int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        Message message = null;
        switch (this.kind) {
            case 0: {
                final AlertController alertController = (AlertController) this.target;
                // Only the clicked button is used, and only if it has a stored message.
                // Message.obtain copies that message, so the stored template can be sent again on
                // later clicks.
                if (view == alertController.positiveButton && alertController.positiveMessage != null) {
                    message = Message.obtain(alertController.positiveMessage);
                } else if (view == alertController.negativeButton && alertController.negativeMessage != null) {
                    message = Message.obtain(alertController.negativeMessage);
                } else if (view == alertController.neutralButton && alertController.neutralMessage != null) {
                    message = Message.obtain(alertController.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs whether or not a button message was found, so every click that reaches this
                // listener also posts a what-1 message carrying the dialog to the dialog's
                // handler.
                alertController.handler.obtainMessage(1, alertController.dialog).sendToTarget();
                return;
            }
            case 1: {
                ((Toolbar) this.target).collapseActionView();
                return;
            }
            case 3: {
                final MaterialCalendar picker = (MaterialCalendar) this.target;
                final int mode = picker.calendarSelector;
                // Swaps selector values 2 and 1; any other value is left unchanged.
                if (mode == 2) {
                    picker.setSelector(1);
                } else if (mode == 1) {
                    picker.setSelector(2);
                }
                return;
            }
            case 4: {
                final Context appContext = MainActivity.appContext;
                final Context context = view.getContext();
                ((MainActivity) this.target).startActivity(new Intent(context, AddAirportActivity.class));
                return;
            }
            case 5: {
                ((UpgradeActivity) this.target).onUpgradeAppButtonClicked(view);
                return;
            }
            default: {
                // Any kind not listed above lands here and finishes widget setup. It picks the
                // airport, saves it and the theme, renders the widget, then returns the result.
                final WidgetConfigure configure = (WidgetConfigure) this.target;
                final int checkedRadioButtonId = configure.radioGroup.getCheckedRadioButtonId();
                String airportCode;
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the default
                // airport code is used then, and also when the database holds no airports.
                // Otherwise the checked id is used directly as the list index.
                if (checkedRadioButtonId > -1) {
                    final ArrayList list = AirportDatabase.getInstance(configure).getAllAirports();
                    if (!list.isEmpty()) {
                        airportCode = ((MetarTafReport) list.get(checkedRadioButtonId)).airportCode;
                    } else {
                        airportCode = configure.getString(R.string.widget_airportcode_default);
                    }
                } else {
                    airportCode = configure.getString(R.string.widget_airportcode_default);
                }
                final int appWidgetId = configure.appWidgetId;
                final int prefsMode = WidgetUtils.flags;
                final SharedPreferences.Editor editor = PreferencesProvider.getPreferences(configure).edit();
                // The key is per widget, so widget id 42 stores its airport under widget42.
                editor.putString("widget" + String.valueOf(appWidgetId), airportCode);
                editor.apply();
                // Any theme choice other than the dark button, including no choice, saves theme 0;
                // the dark button saves 1.
                if (((RadioGroup) configure.findViewById(R.id.radioGroupWidgetConfigureTheme))
                        .getCheckedRadioButtonId() != R.id.radioButtonWidgetConfigureThemeDark) {
                    WidgetUtils.saveWidgetTheme(configure, configure.appWidgetId, 0);
                } else {
                    WidgetUtils.saveWidgetTheme(configure, configure.appWidgetId, 1);
                }
                final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(configure);
                final Bundle bundle = new Bundle();
                bundle.putString("location", airportCode);
                final AppWidgetManager widgetManager = AppWidgetManager.getInstance(configure);
                final int initialLayout = widgetManager.getAppWidgetInfo(configure.appWidgetId).initialLayout;
                // Only the single METAR and single TAF layouts are drawn and logged as a
                // widget_add event. A widget with another initial layout gets neither, but its
                // settings are still saved and the screen still finishes below.
                if (initialLayout != R.layout.widget_single_metar) {
                    if (initialLayout == R.layout.widget_single_taf) {
                        WidgetProviderTAF.updateWidget(configure, widgetManager, configure.appWidgetId, airportCode);
                        bundle.putString("content_type", "WidgetProviderTAF");
                        analytics.logEvent("widget_add", bundle);
                        final int configState = WidgetConfigure.DEFAULT_INDEX;
                    }
                } else {
                    WidgetProviderMETAR.updateWidget(configure, widgetManager, configure.appWidgetId, airportCode);
                    bundle.putString("content_type", "WidgetProviderMETAR");
                    analytics.logEvent("widget_add", bundle);
                    final int configState = WidgetConfigure.DEFAULT_INDEX;
                }
                final Intent intent = new Intent();
                intent.putExtra("appWidgetId", configure.appWidgetId);
                // -1 is Activity.RESULT_OK, and the appWidgetId extra tells the widget host which
                // widget was configured.
                configure.setResult(-1, intent);
                configure.finish();
                return;
            }
        }
    }
}
