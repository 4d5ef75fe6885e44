package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class ReportText {
    private ReportText() {
    }

    // The flight-category standard: "OPERATIONAL", "NWS" or "ICAO".
    public static String getUnits(SharedPreferences prefs, Context context) {
        // The context is not used. The default "OPERATIONAL" applies until the preference is set.
        return prefs.getString("color_scheme", "OPERATIONAL");
    }

    // HTML for Html.fromHtml: every match of the regex in bold.
    public static String highlight(Context context, String text, String regex) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // $0 is the whole match, so "TSRA" becomes "<b>TSRA</b>".
        return text.replaceAll(regex, "<b>$0</b>");
    }

    // HTML for Html.fromHtml: each change group on its own line, weather and wind-shear groups in bold.
    public static String formatTaf(Context context, String taf) {
        if (TextUtils.isEmpty(taf)) {
            return "";
        }
        // A break goes before each FM, BECMG, TEMPO or PROB group. The lookbehind keeps "PROB30
        // TEMPO" on one line.
        return highlightWeather(context, taf.replaceAll("(?<!PROB\\d\\d) (?=FM\\d{6}|BECMG|TEMPO|PROB\\d\\d)", " <br>"));
    }

    // HTML for Html.fromHtml: weather and wind-shear groups in bold.
    public static String highlightWeather(Context context, String text) {
        text = highlight(context, text, " (:[^LTG|D])?([.])*([+-])?(VC|SH|TS|RA|SN|PL|IC|GR|SH|FZ|DZ|BL|SN|FG)+([^BE|NT|ST|SM| ]{2,})?");
        // This second pass runs on the HTML returned by the first.
        return highlight(context, text, "(WS) ([TKOFLDGRW]{3,4}) ([RW0-9]*)|(WS)([0-9]{3})\\/([0-9]*)(KT)|(WS RWY)([0-9]*)|(WS ALL RWY)|(WSCONDS)");
    }
}
