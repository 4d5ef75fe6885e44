package androidx.appcompat.widget;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/** Request for the aviation weather text data server: METARs or TAFs of the given stations, as XML. */
public final class b0_2 {
    public final int a = 30000;
    public final Object e_3 = "https://aviationweather.gov/cgi-bin/data/dataserver.php";
    private final String dataSource;
    private final ArrayList<String> stations;

    public b0_2(String dataSource, ArrayList<String> stations) {
        this.dataSource = dataSource;
        this.stations = stations;
    }

    public RequestParams b() {
        RequestParams params = new RequestParams();
        params.put("dataSource", dataSource);
        params.put("requestType", "retrieve");
        params.put("format", "xml");
        params.put("stationString", String.join(",", stations));
        params.put("hoursBeforeNow", dataSource.equals("metars") ? "3" : "24");
        params.put("mostRecentForEachStation", "constraint");
        return params;
    }
}
