/*
 * Builds the query parameters for one weather server request for METARs or TAFs of several
 * stations, answered as XML. The timeout and url fields are left for the code that sends it.
 */
package app.weather;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/** Request for the aviation weather text data server: METARs or TAFs of the given stations, as XML. */
public final class WeatherRequest {
    public final int timeout = 30000;
    public final String url = "https://aviationweather.gov/cgi-bin/data/dataserver.php";
    private final String dataSource;
    private final ArrayList<String> stations;

    public WeatherRequest(String dataSource, ArrayList<String> stations) {
        this.dataSource = dataSource;
        this.stations = stations;
    }

    public RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("dataSource", dataSource);
        params.put("requestType", "retrieve");
        params.put("format", "xml");
        // For example, the stations EGLL and KJFK become "EGLL,KJFK".
        params.put("stationString", String.join(",", stations));
        // METARs are searched over the last 3 hours and TAFs over the last 24. Any source other
        // than exactly "metars" gets the 24-hour window.
        params.put("hoursBeforeNow", dataSource.equals("metars") ? "3" : "24");
        params.put("mostRecentForEachStation", "constraint");
        return params;
    }
}
