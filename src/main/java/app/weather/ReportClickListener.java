/*
 * Shows a dialog with the full report of the tapped row: the METAR for kind 2 and the TAF for any
 * other kind. The report is the adapter's item at the tapped position.
 */
package app.weather;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import license.PermissionHelper;

import com.dorrarex.windsock.R;

/**
 * A short tap on a row shows that airport's full report: kind 2 the METAR, kind 3 the TAF.
 */
public final class ReportClickListener implements AdapterView.OnItemClickListener {
    public final Fragment fragment;
    public final int kind;

    public ReportClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MetarTafReport report = (MetarTafReport) parent.getItemAtPosition(position);
        Context context = fragment.getActivity();
        String text = kind == 2 ? report.metarText : report.tafText;
        CharSequence message;
        // An empty report shows a "none available" string instead of an empty dialog.
        if (text.isEmpty()) {
            message = context.getString(kind == 2 ? R.string.misc_no_observation_available : R.string.misc_no_forecast_available);
        } else if (kind != 2) {
            message = Html.fromHtml(ReportText.formatTaf(context, text));
        } else if (PermissionHelper.isPro(context)) {
            message = Html.fromHtml(ReportText.highlightWeather(context, text));
        } else {
            message = text;
        }
        // For example, "EGLL" with IATA "LHR" gives the title "EGLL / LHR"; with no IATA code the
        // title is just "EGLL".
        String title = report.iataCode == null ? report.airportCode : report.airportCode + " / " + report.iataCode;
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).create().show();
    }
}
