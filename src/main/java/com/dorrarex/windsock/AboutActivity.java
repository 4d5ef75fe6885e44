/*
 * Sets up the about screen: it fills the version, credits and debug text views from string
 * resources, then wires three tappable views to AboutClickListener instances that differ only by
 * an index.
 */
package com.dorrarex.windsock;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.weather.AboutClickListener;
import app.weather.LocaleContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Both overrides are final, so subclasses cannot change the locale wrapping or the screen setup.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context newBase) {
        // newBase is replaced before super receives it, so the activity's base context is the one
        // wrapWithLocale returns.
        newBase = LocaleContextWrapper.wrapWithLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups would return
        // null. The debug placeholders are replaced before Html.fromHtml parses the string, so the
        // inserted values are also read as HTML.
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.textViewVersion)).setText(getString(R.string.about_version) + " 2.7.6");
        ((TextView) findViewById(R.id.textViewAbout)).setText(Html.fromHtml(getResources().getString(R.string.about_credits)));

        ((TextView) findViewById(R.id.textViewDebug)).setText(Html.fromHtml(
                getResources().getString(R.string.about_debug_info)
                        .replace("-PACKAGE_NAME-", "com.example.windsock")
                        .replace("-APP_VERSION-", "2.7.6")
                        .replace("-APP_BUILD_DATE-", "2023-12-06T17:16:50Z")
                        .replace("-APP_BUILD_HASH-", "")
        ));

        // 0: licenses, 1: ATIS app, 2: ATC callsigns app
        findViewById(R.id.buttonLicenses).setOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.linearLayoutOtherAppsATISApp).setOnClickListener(new AboutClickListener(this, 1));
        findViewById(R.id.linearLayoutOtherAppsATCCallsigns).setOnClickListener(new AboutClickListener(this, 2));
    }
}
