/*
 * Parses the weather server's XML answer with a pull parser and merges each station's raw METAR or
 * TAF text into a shared list of reports. A report is created for a station that isn't in the list
 * yet. Each report element resets the station and the text, its station_id and raw_text children
 * fill them, and its end tag stores them. A network failure, a parse error or an answer holding
 * only errors each add one to the shared failure counter.
 */
package app.weather;

import android.util.Xml;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import crashlytics.CrashReporter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the weather server's XML answer into one report per station: kind 0 fills the METAR text,
 * kind 1 the TAF text. Reports come newest first, so the first one of a station is kept.
 */
public class WeatherResponseHandler extends AsyncHttpResponseHandler {
    private final AtomicInteger failureCounter;
    private final ArrayList<MetarTafReport> reports;
    private final int kind;

    public WeatherResponseHandler(AtomicInteger failureCounter, ArrayList<MetarTafReport> reports, int kind) {
        super(true); // the worker thread has no looper: answer on the thread that makes the request
        this.failureCounter = failureCounter;
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // Kind 0 reads METAR elements, and every other kind reads TAF elements.
        String element = kind == 0 ? "METAR" : "TAF";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(body), "UTF-8");
            String station = "";
            String text = "";
            boolean hasData = false;
            boolean hasError = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (name.equals(element)) {
                        // Resetting here stops a report that has no station_id or raw_text from
                        // inheriting the previous report's values.
                        station = "";
                        text = "";
                        hasData = true;
                    } else if (name.equals("station_id")) {
                        station = parser.nextText().trim();
                    } else if (name.equals("raw_text")) {
                        text = parser.nextText().trim();
                    } else if (name.equals("error")) {
                        // Only an error element with text counts; an empty error tag is ignored.
                        hasError |= !parser.nextText().trim().isEmpty();
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(element)) {
                    store(station, text);
                }
            }
            // An error makes the answer fail only when no report element came at all. An answer
            // with some reports and an error is kept.
            if (hasError && !hasData) {
                throw new IOException("weather server answered with an error");
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse failure is counted like a network failure and also recorded by the crash
            // reporter. Reports stored before the failure stay in the list.
            failureCounter.incrementAndGet();
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // HTTP failures are counted but not sent to the crash reporter.
        failureCounter.incrementAndGet();
    }

    private void store(String station, String text) {
        // A report without a station or without text is skipped.
        if (station.isEmpty() || text.isEmpty()) {
            return;
        }
        // This report carries only the station code and serves as the key for indexOf, which
        // compares with MetarTafReport's equals. It is added to the list only when no equal report
        // is found.
        MetarTafReport report = new MetarTafReport(station, "", -1, "", "", "");
        int index = reports.indexOf(report);
        if (index < 0) {
            reports.add(report);
        } else {
            report = reports.get(index);
        }
        // Existing text is never overwritten, so in a newest-first answer the first report of each
        // station is the one kept.
        if (kind == 0 && report.metarText.isEmpty()) {
            report.metarText = text;
        } else if (kind == 1 && report.tafText.isEmpty()) {
            report.tafText = text;
        }
    }
}
