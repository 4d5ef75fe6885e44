// Stand-in for the aviation weather text data server (dataserver.php), which can't be reached here:
// a small HTTP server on this machine that answers the app's retrieve request with the METAR or TAF
// reports that its data file holds for the stations asked, in the server's XML.
package aviationweather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextDataServer {
    public static final String PATH = "/cgi-bin/data/dataserver.php";
    private static final Pattern REPORT = Pattern.compile("<(METAR|TAF)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern STATION = Pattern.compile("<station_id>\\s*([^<\\s]+)\\s*</station_id>");

    private final File data;
    private HttpServer server;

    /** data: an XML file of METAR and TAF elements, each with station_id and raw_text. */
    public TextDataServer(File data) {
        this.data = data;
    }

    /** Starts on a free port of the loopback address and returns the URL the app asks. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String source = query.get("dataSource");
        String stations = query.get("stationString");
        String element = "metars".equalsIgnoreCase(source) ? "METAR" : "tafs".equalsIgnoreCase(source) ? "TAF" : null;
        String body;
        int status;
        if (!"retrieve".equals(query.get("requestType")) || element == null || stations == null || stations.isEmpty()) {
            status = 400;
            body = "<response version=\"1.2\"><errors><error>Invalid request: dataSource, requestType=retrieve"
                    + " and stationString are required</error></errors><data num_results=\"0\"/></response>";
        } else {
            status = 200;
            List<String> asked = Arrays.asList(stations.toUpperCase().split("[,\\s]+"));
            StringBuilder reports = new StringBuilder();
            int count = 0;
            // Time parameters such as hoursBeforeNow are never read, so every matching report in
            // the file is returned; the real server returns only reports within the asked window.
            Matcher report = REPORT.matcher(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            while (report.find()) {
                Matcher station = STATION.matcher(report.group(2));
                if (report.group(1).equals(element) && station.find() && asked.contains(station.group(1))) {
                    reports.append('<').append(element).append('>').append(report.group(2))
                            .append("</").append(element).append('>');
                    count++;
                }
            }
            body = "<response version=\"1.2\"><data_source name=\"" + source + "\"/><request type=\"retrieve\"/>"
                    + "<errors/><warnings/><data num_results=\"" + count + "\">" + reports + "</data></response>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
