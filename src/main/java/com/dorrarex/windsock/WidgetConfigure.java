/*
 * Activity opened to choose which saved airport a widget shows. It lists each airport from
 * AirportDatabase as a single-line radio button whose ID is its list index, wires the save button
 * to an ActivityClickListener, and reads the widget ID from the launching intent. The result is
 * set to cancelled first, so closing without saving reports cancellation to the widget host.
 */
package com.dorrarex.windsock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.events.ActivityClickListener;

import java.util.ArrayList;

import app.weather.AirportDatabase;
import app.weather.LocaleContextWrapper;
import app.weather.MetarTafReport;

public class WidgetConfigure extends Activity {

    public static final int DEFAULT_INDEX = 0;

    public RadioGroup radioGroup;
    public RadioGroup.LayoutParams layoutParams;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent supplies an ID; if it stays invalid,
     * onCreate finishes the activity.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public final ActivityClickListener saveClickListener = new ActivityClickListener(this, 6);

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the locale-wrapped context returned
        // by LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so finishing early or backing out yields a cancelled result.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure);

        TextView saveButton = (TextView) findViewById(R.id.textViewWidgetAirportCode);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroupWidgetConfigure);

        layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        AirportDatabase localDB = AirportDatabase.getInstance(getApplicationContext());
        ArrayList<MetarTafReport> existingAirportList = localDB.getAllAirports();
        if (!existingAirportList.isEmpty()) {
            // Setup Radio Buttons
            for (int i = 0; i < existingAirportList.size(); i++) {
                // The label is the airport code, followed by the IATA code in parentheses and then
                // " - " and the name, each only when not null. For example, code, IATA and name
                // give "CODE (IATA) - Name".
                String liveDetails = existingAirportList.get(i).airportCode;
                if (existingAirportList.get(i).iataCode != null) {
                    liveDetails = liveDetails + " (" + existingAirportList.get(i).iataCode + ")";
                }
                if (existingAirportList.get(i).airportName != null) {
                    liveDetails = liveDetails + " - " + existingAirportList.get(i).airportName;
                }
                RadioButton rb = new RadioButton(this);
                rb.setPadding(2,8,2,8);
                rb.setTextSize(20.0F);
                rb.setLines(1);
                rb.setEllipsize(TextUtils.TruncateAt.END);
                rb.setText(liveDetails);
                // Button IDs equal list positions 0 to n-1, so a checked ID maps straight back to
                // the order returned by getAllAirports.
                rb.setId(i);
                radioGroup.addView(rb, layoutParams);
            }
        }

        findViewById(R.id.save_button).setOnClickListener(saveClickListener);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a valid widget ID there is nothing to configure, so the activity closes with the
        // cancelled result set above.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }
}
