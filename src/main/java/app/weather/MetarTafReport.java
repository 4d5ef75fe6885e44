/*
 * Holds one airport's latest METAR and TAF text and derives from them visibility and ceiling in
 * feet, flight-category labels, weather flags, icon names, HTML summaries and report times. The
 * getters parse the raw strings on demand. The category checks call the visibility and ceiling
 * getters, and the summary, status, icon and precip methods combine those checks with
 * containsWeather and hasWindShear. Most results go into the public cached fields, where -1 or
 * null means not yet computed. Nothing here clears them, so metarText, tafText and airportCode
 * must be set before the first getter call. Equality and hashing use only airportCode.
 */
package app.weather;

import android.content.Context;
import android.text.TextUtils;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;

import crashlytics.CrashReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MetarTafReport {

    /**
     * Searched for in each report to find where the body starts; also the only key used by equals,
     * hashCode and toString.
     */
    public String airportCode;
    public long tafValidUntilMillis;
    /**
     * Set to the current time when the object is built; no method here changes it afterwards.
     */
    public long lastUpdatedMillis;

    public String iataCode;
    public String airportName;
    public int rank;
    public String metarText;
    public String tafText;
    public long dismissedMillis;
    public long updatedMillis;
    public int position;
    public long id;
    public int conditions;

    /**
     * Empty texts make every parser return its default, and the -1 caches make the first getter
     * call parse.
     */
    public MetarTafReport() {
        this.airportCode = "";
        this.iataCode = "";
        this.airportName = "";
        this.metarText = "";
        this.tafText = "";
        this.rank = -1;
        this.lastUpdatedMillis = System.currentTimeMillis();
        this.metarTimeMillis = 0L;
        this.tafTimeMillis = 0L;
        this.dismissedMillis = 0L;
        this.updatedMillis = 0L;
        this.cachedCurrentVisibility = -1;
        this.cachedCurrentCeiling = -1;
        this.cachedForecastVisibility = -1;
        this.cachedForecastCeiling = -1;
    }

    /**
     * The strings are stored as given; metarText and tafText must not be null, because most
     * methods call isEmpty, contains or split on them directly.
     */
    public MetarTafReport(String code, String iataCode, int rank, String airportName, String metarText, String tafText) {
        this.airportCode = code;
        this.iataCode = iataCode;
        this.airportName = airportName;
        this.metarText = metarText;
        this.tafText = tafText;
        this.rank = rank;
        this.lastUpdatedMillis = System.currentTimeMillis();
        this.metarTimeMillis = 0L;
        this.tafTimeMillis = 0L;
        this.dismissedMillis = 0L;
        this.updatedMillis = 0L;
        this.cachedCurrentVisibility = -1;
        this.cachedCurrentCeiling = -1;
        this.cachedForecastVisibility = -1;
        this.cachedForecastCeiling = -1;
    }

    /**
     * Issue times in epoch millis; 0 means not parsed, and only a positive value is reused as a
     * cache.
     */
    public long metarTimeMillis;
    public long tafTimeMillis;

    /**
     * Null means not computed; an empty string is a valid cached result for an empty report.
     */
    public String cachedCurrentStatus;
    public String cachedForecastStatus;

    public String cachedCurrentPrecip;
    public String cachedForecastPrecip;

    /**
     * Visibility and ceiling caches in feet; any value above -1 is returned as already computed.
     */
    public int cachedCurrentVisibility;
    public int cachedCurrentCeiling;
    public int cachedForecastVisibility;
    public int cachedForecastCeiling;

    /**
     * VFR needs visibility above 26400 ft (5 statute miles) and a ceiling above 3000 ft; with
     * nothing reported, the defaults 52800 and 99999 pass.
     */
    public boolean isCurrentVfr() {
        return getCurrentVisibility() > 26400 && getCurrentCeiling() > 3000;
    }

    public boolean isForecastVfr() {
        return getForecastVisibility() > 26400 && getForecastCeiling() > 3000;
    }

    /**
     * Also true under IFR and LIFR, so the bands overlap and callers test them from best to worst,
     * keeping the last that holds. Example: visibility 7920 ft and ceiling 1500 ft is
     * MVFR-or-worse and also IFR, since 7920 < 15840. It is not below 1800 ft or 200 ft, so it
     * ends as IFR.
     */
    public boolean isCurrentMvfrOrWorse() {
        return getCurrentVisibility() <= 26400 || getCurrentCeiling() <= 3000;
    }

    /**
     * IFR when visibility is under 15840 ft (3 statute miles) or the ceiling is under 1000 ft.
     */
    public boolean isCurrentIfr() {
        return getCurrentVisibility() < 15840 || getCurrentCeiling() < 1000;
    }

    public boolean isForecastMvfrOrWorse() {
        return getForecastVisibility() <= 26400 || getForecastCeiling() <= 3000;
    }

    public boolean isForecastIfr() {
        return getForecastVisibility() < 15840 || getForecastCeiling() < 1000;
    }

    /**
     * The lowest band is visibility under 1800 ft or ceiling under 200 ft; the formatting methods
     * label it < Cat I.
     */
    public boolean isCurrentLifr() {
        return getCurrentVisibility() < 1800 || getCurrentCeiling() < 200;
    }

    public boolean isForecastLifr() {
        return getForecastVisibility() < 1800 || getForecastCeiling() < 200;
    }

    /**
     * Reads the METAR body token by token and keeps the last statute-mile or metric value it
     * finds. CAVOK forces 52800 ft, and the result is then lowered to any smaller runway visual
     * range. Only the normal path caches; the empty and too-short early returns give 52800
     * uncached.
     */
    public int getCurrentVisibility() {
        if (cachedCurrentVisibility > -1) {
            return cachedCurrentVisibility;
        }

        // 52800 ft is 10 statute miles, the value used when no visibility group is found.
        final int DEFAULT_VISIBILITY = 52800;
        int visibility = DEFAULT_VISIBILITY;

        // Holds the last bare number seen before RMK. It is read as the whole miles before a
        // following fraction or, if no SM group follows, as metres; -1 means none is pending.
        int digitGroup = -1;

        Boolean hasRemarksSection = false;

        if (TextUtils.isEmpty(metarText)) {
            return visibility;
        }

        int airportStringLength = airportCode.length();
        int indexOfAirport = TextUtils.indexOf(metarText, airportCode);
        // Skips the station code and the space after it; with an empty airportCode, indexOf gives
        // 0, startIndex is 1 and the whole text is split.
        int startIndex = indexOfAirport + airportStringLength + 1;
        String[] visibilityCandidates = startIndex > 1 ? metarText.substring(startIndex).split(" ") : metarText.split(" ");

        // A body with fewer than two tokens has no groups to read.
        if (visibilityCandidates.length < 2) {
            return visibility;
        }

        for (String visibilityText : visibilityCandidates) {
            // After RMK, bare numbers are no longer taken as visibility, but SM groups and runway
            // groups still are.
            if (visibilityText.equals("RMK")) {
                hasRemarksSection = true;
            }
            if (visibilityText.equals("")) {
                continue;
            }
            // A lone SM token carries no value.
            if (visibilityText.replace("SM", "").equals("")) {
                continue;
            }
            // Very long digit runs overflow parseInt; that case is recorded, and the previous
            // digitGroup is kept.
            if (TextUtils.isDigitsOnly(visibilityText)) {
                if (!hasRemarksSection) {
                    try {
                        digitGroup = Integer.parseInt(visibilityText);
                    } catch (NumberFormatException e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
            }
            if (visibilityText.endsWith("SM")) {
                if (visibilityText.contains("/")) {
                    // Any M-prefixed fraction gives a fixed 1319 ft, whatever the fraction is.
                    if (visibilityText.startsWith("M")) {
                        visibility = 1319;
                    } else {
                        try {
                            String[] visibilityParts = visibilityText.split("/");
                            // Example: 3/4SM gives 0.75 * 5280 = 3960 ft.
                            double fraction = Double.parseDouble(visibilityParts[0]) / Double.parseDouble(visibilityParts[1].replace("SM", ""));
                            visibility = (int) (fraction * 5280.0);
                            // A whole number before a fraction is carried in digitGroup, in miles.
                            // For 1 1/2SM: 0.5*5280 = 2640, plus 1*5280, gives 7920 ft.
                            if (digitGroup > -1) {
                                visibility = visibility + digitGroup * 5280;
                            }
                        } catch (NumberFormatException exception) {
                            CrashReporter.getInstance().setCustomKey("Airport", airportCode);
                            CrashReporter.getInstance().setCustomKey("Text", metarText);
                            CrashReporter.getInstance().setCustomKey("Exception Type", "getVisibilityInFeet() Exception");
                            CrashReporter.getInstance().recordException(exception);
                        }
                    }
                } else {
                    try {
                        // Whole miles: 10SM gives 10 * 5280 = 52800 ft. A non-digit value such as
                        // P6 leaves visibility unchanged.
                        String visibilityMiles = visibilityText.replace("SM", "");
                        if (TextUtils.isDigitsOnly(visibilityMiles) && !visibilityMiles.isEmpty()) {
                            visibility = Integer.parseInt(visibilityMiles) * 5280;
                        }
                    } catch (NumberFormatException exception) {
                        CrashReporter.getInstance().setCustomKey("METAR", metarText);
                        CrashReporter.getInstance().recordException(exception);
                    }
                }
                // Each SM group uses up the pending number, so that number is not later read as
                // metres.
                digitGroup = -1;
            }
        }

        // A number left with no SM group after it counts as metres if it is at most 9999. For
        // example, 0800 gives 800 * 3.28084 = 2624 ft after truncation, and 9999 gives 32804 ft; a
        // larger number changes nothing.
        if (digitGroup > -1) {
            if (digitGroup <= 9999) {
                visibility = (int) ((float) digitGroup * 3.28084);
            }
        }

        // CAVOK anywhere in the text overrides every parsed value and skips the runway checks,
        // caching 52800 ft.
        if (metarText.contains("CAVOK")) {
            cachedCurrentVisibility = 52800;
            return DEFAULT_VISIBILITY;
        }

        // Check for Runway Visual Range (RVR)
        for (String visibilityText : visibilityCandidates) {
            if (visibilityText.length() > 0) {
                // Only tokens that start with R followed by a digit count as runway groups, such
                // as R28L/2600FT. A lone R throws at charAt(1), and the exception is recorded
                // below.
                if (visibilityText.substring(0, 1).equals("R")) {
                    try {
                        if (Character.isDigit(visibilityText.charAt(1))) {
                            String[] rvrValues = visibilityText.split("/");
                            // A runway token with no slash is ignored.
                            if (!(rvrValues.length < 2)) {
                                // A group longer than 9 characters with no V range and no FT unit
                                // is skipped and leaves visibility unchanged. Shorter groups,
                                // variable ranges and groups in feet get parsed.
                                if (visibilityText.length() > 9 && !rvrValues[1].contains("V") && !rvrValues[1].contains("FT")) {

                                } else {
                                    // For a variable range the lower bound is used:
                                    // R28L/1800V2400FT is read as 1800FT.
                                    if (rvrValues[1].contains("V")) {
                                        rvrValues[1] = rvrValues[1].split("V")[0];
                                    }
                                    switch (rvrValues[1].substring(0, 1)) {
                                        // A value prefixed M sets 600 ft, and one prefixed P
                                        // leaves visibility as it is.
                                        case "M":
                                            visibility = 600;
                                            break;
                                        case "P":
                                            break;
                                        default:
                                            // R88 and R99 designators are skipped.
                                            if (!rvrValues[0].equals("R88") && !rvrValues[0].equals("R99")) {
                                                try {
                                                    // One trailing tendency letter is dropped, so
                                                    // R06/0600N is read as 600.
                                                    if ((rvrValues[1].endsWith("U") || rvrValues[1].endsWith("D") || rvrValues[1].endsWith("N")) && rvrValues[1].length() > 1) {
                                                        rvrValues[1] = rvrValues[1].substring(0, rvrValues[1].length() - 1);
                                                    }
                                                    // The number is compared with visibility as it
                                                    // stands and kept only if it is lower. A value that
                                                    // cannot be parsed is ignored without being
                                                    // recorded.
                                                    int currentRvr = Integer.parseInt(rvrValues[1].replace("FT", ""));
                                                    if (currentRvr < visibility) {
                                                        visibility = currentRvr;
                                                    }
                                                } catch (NumberFormatException ignored) {

                                                } finally {
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                    }
                                }
                            }
                        }
                    } catch (StringIndexOutOfBoundsException exception) {
                        CrashReporter.getInstance().setCustomKey("Airport", airportCode);
                        CrashReporter.getInstance().setCustomKey("Text", metarText);
                        CrashReporter.getInstance().setCustomKey("Exception Type", "getVisibilityInFeet() Exception");
                        CrashReporter.getInstance().recordException(exception);
                    }
                }
            }
        }

        // The cache is written only here and in the CAVOK branch.
        cachedCurrentVisibility = visibility;
        return visibility;
    }

    /**
     * Collects every visibility group in the whole TAF and returns the smallest, so the result is
     * the worst value across all forecast periods. Empty or too-short text returns 52800 without
     * caching.
     */
    public int getForecastVisibility() {
        if (cachedForecastVisibility > -1) {
            return cachedForecastVisibility;
        }

        final int DEFAULT_VISIBILITY = 52800;
        int visibility = DEFAULT_VISIBILITY;

        // Pending whole miles, already in feet, to be added to a following fraction; 0 means none.
        int digitGroup;
        List<Integer> visibilityValues = new ArrayList<>();

        if (TextUtils.isEmpty(tafText)) {
            return DEFAULT_VISIBILITY;
        }

        int airportStringLength = airportCode.length();
        int indexOfAirport = TextUtils.indexOf(tafText, airportCode);
        int startIndex = indexOfAirport + airportStringLength + 1;
        String[] visibilityCandidates = startIndex > 1 ? tafText.substring(startIndex).split(" ") : tafText.split(" ");

        if (visibilityCandidates.length < 2) {
            return DEFAULT_VISIBILITY;
        }

        digitGroup = 0;

        for (String visibilityText : visibilityCandidates) {
            if (!visibilityText.isEmpty() && TextUtils.isDigitsOnly(visibilityText)) {

                // Convert the metric visibility into International Feet
                Integer.parseInt(visibilityText);
                // Exactly four digits means metres, so 9999 gives 32804 ft and 0800 gives 2624 ft.
                // Other lengths are whole miles waiting for a fraction, so 1 becomes 5280.
                if (visibilityText.length() == 4) {
                    visibilityValues.add((int) (Float.parseFloat(visibilityText) * 3.28084));
                } else {
                    digitGroup = Integer.parseInt(visibilityText) * 5280;
                }
            }
            if (visibilityText.endsWith("SM")) {
                try {
                    // For P6SM, the character class removes P, commas, S and M, leaving 6, which
                    // gives 6 * 5280 = 31680 ft.
                    if (visibilityText.startsWith("P") && visibilityText.endsWith("SM")) {
                        String visibilityMiles = visibilityText.replaceAll("[P,SM]", "");
                        if (TextUtils.isDigitsOnly(visibilityMiles) && !visibilityMiles.isEmpty()) {
                            visibilityValues.add(Integer.parseInt(visibilityMiles) * 5280);
                        }
                    } else if (visibilityText.contains("/")) {
                        // For 1 1/2SM, the preceding 1 set digitGroup to 5280, giving 0.5 * 5280 +
                        // 5280 = 7920 ft. An M-prefixed fraction fails to parse here, is recorded,
                        // and adds nothing.
                        String[] visibilityParts = visibilityText.split("/");
                        double fraction = Double.parseDouble(visibilityParts[0]) / Double.parseDouble(visibilityParts[1].replace("SM", ""));
                        visibility = (int) (fraction * 5280.0);
                        visibility += digitGroup;
                        visibilityValues.add(visibility);
                    } else {
                        String visibilityMiles = visibilityText.replace("SM", "");
                        if (TextUtils.isDigitsOnly(visibilityMiles) && !visibilityMiles.isEmpty()) {
                            visibilityValues.add(Integer.parseInt(visibilityMiles) * 5280);
                        }
                    }
                    // Reset only after a group parses; a failed group leaves the pending miles in
                    // place.
                    digitGroup = 0;
                } catch (NumberFormatException exception) {
                    CrashReporter.getInstance().setCustomKey("TAF", tafText);
                    CrashReporter.getInstance().recordException(exception);
                }
            }
        }
        // If no group was collected, visibility is still the 52800 default, because every fraction
        // result is also added to the list.
        if (visibilityValues.size() > 0) {
            visibility = Collections.min(visibilityValues);
        }
        cachedForecastVisibility = visibility;
        return visibility;
    }

    /**
     * Scans every METAR token, remarks included, for VV, OVC and BKN layers and returns the lowest
     * in feet; 99999 means no ceiling.
     */
    public int getCurrentCeiling() {
        if (cachedCurrentCeiling > -1) {
            return cachedCurrentCeiling;
        }

        final int DEFAULT_CEILING = 99999;
        int ceiling = DEFAULT_CEILING;

        // CLR anywhere in the text means no ceiling; the default is returned without caching.
        if (metarText.contains("CLR")) {
            return DEFAULT_CEILING;
        }

        String[] codes = new String[]{"OVC", "BKN"};
        String[] ceilingCandidates = metarText.split(" ");

        for (String ceilingText : ceilingCandidates) {
            if (ceilingText.length() >= 5) {
                try {
                    // Vertical visibility is returned at once and not cached: VV002 gives 200 ft.
                    // The first such group wins even over a lower layer later in the text.
                    if (ceilingText.substring(0, 2).equals("VV")) {
                        String ceilingMeters = ceilingText.substring(2, 5);
                        if (TextUtils.isDigitsOnly(ceilingMeters)) {
                            return Integer.parseInt(ceilingMeters) * 100;
                        }
                    }
                    // Only broken and overcast layers count, and their three digits are hundreds
                    // of feet, so BKN015 OVC030 gives 1500. A five-character BKN01 throws at
                    // substring(3, 6), and the exception is recorded.
                    if (Arrays.asList(codes).contains(ceilingText.substring(0, 3))) {
                        String ceilingMeters = ceilingText.substring(3, 6);
                        if (TextUtils.isDigitsOnly(ceilingMeters)) {
                            int currentCeiling = Integer.parseInt(ceilingMeters) * 100;
                            if (currentCeiling < ceiling) {
                                ceiling = currentCeiling;
                            }
                        }
                    }
                } catch (StringIndexOutOfBoundsException | NumberFormatException exception) {
                    CrashReporter.getInstance().setCustomKey("Airport", airportCode);
                    CrashReporter.getInstance().setCustomKey("Text", metarText);
                    CrashReporter.getInstance().setCustomKey("Exception Type", "getCeiling() Exception");
                    CrashReporter.getInstance().recordException(exception);
                }
            }
        }

        cachedCurrentCeiling = ceiling;
        return ceiling;
    }

    /**
     * Runs the same scan over the whole TAF, so the lowest layer in any forecast period wins.
     * There is no CLR shortcut, and an empty TAF caches 99999.
     */
    public int getForecastCeiling() {
        if (cachedForecastCeiling > -1) {
            return cachedForecastCeiling;
        }

        final int DEFAULT_CEILING = 99999;
        int ceiling = DEFAULT_CEILING;

        String[] codes = new String[]{"OVC", "BKN"};
        String[] ceilingCandidates = tafText.split(" ");

        for (String ceilingText : ceilingCandidates) {
            if (ceilingText.length() >= 5) {
                try {
                    if (ceilingText.substring(0, 2).equals("VV")) {
                        String ceilingMeters = ceilingText.substring(2, 5);
                        if (TextUtils.isDigitsOnly(ceilingMeters)) {
                            return Integer.parseInt(ceilingMeters) * 100;
                        }
                    }
                    if (Arrays.asList(codes).contains(ceilingText.substring(0, 3))) {
                        String ceilingMeters = ceilingText.substring(3, 6);
                        if (TextUtils.isDigitsOnly(ceilingMeters)) {
                            int currentCeiling = Integer.parseInt(ceilingMeters) * 100;
                            if (currentCeiling < ceiling) {
                                ceiling = currentCeiling;
                            }
                        }
                    }
                } catch (StringIndexOutOfBoundsException | NumberFormatException exception) {
                    CrashReporter.getInstance().setCustomKey("Airport", airportCode);
                    CrashReporter.getInstance().setCustomKey("Text", tafText);
                    CrashReporter.getInstance().setCustomKey("Exception Type", "getLowestForecastCeiling() Exception");
                    CrashReporter.getInstance().recordException(exception);
                }
            }
        }

        cachedForecastCeiling = ceiling;
        return ceiling;
    }

    /**
     * Static, so it can run on either text. Returns true for the literal WS ALL RWY or WSCONDS,
     * for a runway group such as WS TKOF RWY27 or WS RWY27, or for a shear wind group such as
     * WS020/45KT.
     */
    public static boolean hasWindShear(String report) {
        Pattern pattern1;
        Pattern pattern2;
        Matcher matcher;
        boolean hasSignificantWeatherMatches;
        boolean hasTrendMatches = false;
        List<String> matches = new ArrayList<>();

        if (report.contains("WS ALL RWY")) {
            return true;
        }
        if (report.contains("WSCONDS")) {
            return true;
        }

        pattern1 = Pattern.compile("(WS) ([TKOFLDG]{3,4}) ([RW0-9]*)|(WS RWY)([0-9]*)", Pattern.MULTILINE | Pattern.DOTALL);
        matcher = pattern1.matcher(report);
        hasSignificantWeatherMatches = false;
        // find() returns true only after a match, so group() is non-null and any match sets the
        // flag.
        while (matcher.find()) {
            matches.add(matcher.group());
            if (matcher.group() != null) {
                hasSignificantWeatherMatches = true;
            }
        }

        pattern2 = Pattern.compile("(WS)([0-9]{3})\\/([0-9]*)(KT)", Pattern.MULTILINE | Pattern.DOTALL);
        matches.clear();
        matcher = pattern2.matcher(report);

        while (matcher.find()) {
            matches.add(matcher.group());
            if (matcher.group() != null) {
                hasTrendMatches = true;
            }
        }

        return hasSignificantWeatherMatches || hasTrendMatches;
    }

    /**
     * Searches the report body after the station code. The pattern needs one character before the
     * code that is none of L, T, G, | or D. After that come an optional + or -, an optional
     * descriptor, the code, and one character that is none of B, E, |, (, N, O or ). Example: "
     * -SHRA " matches, while RAB15 fails there because B follows. A code at the very start or end
     * of searchText cannot match.
     */
    public boolean containsWeather(String code, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        int indexOfAirport = TextUtils.indexOf(text, airportCode);
        int startIndex = indexOfAirport + airportCode.length() + 1;
        String searchText = startIndex > 1 ? text.substring(startIndex) : text;

        boolean result = false;

        // The code goes into the regex without escaping; every caller here passes two capital
        // letters.
        Pattern pattern = Pattern.compile("[^LTG|D][+-]?(VC|SH|DR|BL|FZ)?(" + code + ")[^BE|(NO)]", Pattern.MULTILINE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(searchText);

        List<String> matches = new ArrayList<>();

        while (matcher.find()) {
            matches.add(matcher.group());
            if (matcher.group() != null) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Drizzle counts as rain.
     */
    public boolean hasCurrentRain() {
        return containsWeather("RA", metarText)
                || containsWeather("DZ", metarText);
    }

    public boolean hasForecastRain() {
        return containsWeather("RA", tafText)
                || containsWeather("DZ", tafText);
    }

    /**
     * Snow grains (SG) count as snow.
     */
    public boolean hasCurrentSnow() {
        return containsWeather("SN", metarText)
                || containsWeather("SG", metarText);
    }

    public boolean hasForecastSnow() {
        return containsWeather("SN", tafText)
                || containsWeather("SG", tafText);
    }

    /**
     * Ice covers IC, PL, GR and GS.
     */
    public boolean hasCurrentIce() {
        return containsWeather("IC", metarText)
                || containsWeather("PL", metarText)
                || containsWeather("GR", metarText)
                || containsWeather("GS", metarText);
    }

    public boolean hasForecastIce() {
        return containsWeather("IC", tafText)
                || containsWeather("PL", tafText)
                || containsWeather("GR", tafText)
                || containsWeather("GS", tafText);
    }

    /**
     * Builds an HTML line from three parts joined by spaces: the station code in b tags followed
     * by " -", then the labelled current part, then the labelled forecast part. It reads the
     * labels through MainActivity.appContext, so that context must be set before this is called.
     */
    public String buildSummaryText() {
        final String SPACE_STRING = " ";
        final String PADDING_STRING_TOP = "<b>";
        final String PADDING_STRING_BOTTOM = "</b> -";
        final String PADDING_STRING_ITALIC = "<i>";
        final String PADDING_STRING_ITALIC_BOTTOM = "</i>";
        final String CATEGORY1_VALUE = "< Cat I";
        final String IFR_VALUE = "IFR";
        final String VFR_VALUE = "VFR";
        final String MVFR_VALUE = "MVFR";

        List<String> summaryParts = new ArrayList<>();
        summaryParts.add(PADDING_STRING_TOP + airportCode + PADDING_STRING_BOTTOM);
        String currentText = "";
        String forecastText = "";

        if (!metarText.isEmpty()) {

            // The checks overlap, so they run from best to worst and the last true one wins. VFR
            // stays plain, and the other categories are wrapped in i tags.
            if (isCurrentVfr()) currentText = VFR_VALUE;
            if (isCurrentMvfrOrWorse()) currentText = PADDING_STRING_ITALIC + MVFR_VALUE + PADDING_STRING_ITALIC_BOTTOM;
            if (isCurrentIfr()) currentText = PADDING_STRING_ITALIC + IFR_VALUE + PADDING_STRING_ITALIC_BOTTOM;
            if (isCurrentLifr()) currentText = PADDING_STRING_ITALIC + CATEGORY1_VALUE + PADDING_STRING_ITALIC_BOTTOM;

            // Append Thunderstorms
            if (containsWeather("TS", metarText)) {
                currentText += "/TS";
            }

            // Append Rain
            if (hasCurrentRain()) {
                currentText += "/RA";
            }

            // Append Snow
            if (hasCurrentSnow()) {
                currentText += "/SN";
            }

            // Append Icing
            if (hasCurrentIce()) {
                currentText += "/ICE";
            }

            // Append Wind Shear
            if (hasWindShear(metarText)) {
                currentText += "/WS";
            }
        }

        if (!tafText.isEmpty()) {

            // Forecast Flight Category
            if (isForecastVfr()) forecastText = VFR_VALUE;
            if (isForecastMvfrOrWorse()) forecastText = PADDING_STRING_ITALIC + MVFR_VALUE + PADDING_STRING_ITALIC_BOTTOM;
            if (isForecastIfr()) forecastText = PADDING_STRING_ITALIC + IFR_VALUE + PADDING_STRING_ITALIC_BOTTOM;
            if (isForecastLifr()) forecastText = PADDING_STRING_ITALIC + CATEGORY1_VALUE + PADDING_STRING_ITALIC_BOTTOM;

            // Append Thunderstorms
            if (containsWeather("TS", tafText)) {
                forecastText += "/TS";
            }

            // Append Rain
            if (hasForecastRain()) {
                forecastText += "/RA";
            }

            // Append Snow
            if (hasForecastSnow()) {
                forecastText += "/SN";
            }

            // Append Icing
            if (hasForecastIce()) {
                forecastText += "/ICE";
            }

            // Append Wind Shear
            if (hasWindShear(tafText)) {
                forecastText += "/WS";
            }
        }

        // A part is added only when its report is non-empty. A non-empty report always gets a
        // category, because VFR and MVFR-or-worse are exact complements.
        if (!currentText.equals(""))
            summaryParts.add(MainActivity.appContext.getString(R.string.notification_current) + ": " + currentText);
        if (!forecastText.equals(""))
            summaryParts.add(MainActivity.appContext.getString(R.string.notification_forecast) + ": " + forecastText);

        return TextUtils.join(SPACE_STRING, summaryParts).trim();
    }

    /**
     * Reads the day, hour and minute from fixed positions 5 to 10 of the METAR, so the text must
     * start with a four-character station and a space. For example, XXXX 121853Z gives the 12th at
     * 18:53 GMT.
     */
    public long getMetarTimeMillis() {

        if (metarText.isEmpty())
            return 0;

        // The value is cached once positive. A parse failure gives 0, like a missing time.
        if (metarTimeMillis > 0) {
            return metarTimeMillis;
        }

        String dateText;
        String dayText;
        String hourText;
        String minuteText;
        int DAY_TO_SUBTRACT = -1;
        int day = -1;
        int hour = -1;
        int minute = -1;

        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        readFormat.setTimeZone(timeZone);
        Calendar c = Calendar.getInstance();
        c.setTimeZone(timeZone);

        try {
            // A text too short for the fixed positions is recorded and gives 0.
            dateText = metarText.substring(5, 11);
            dayText = dateText.substring(0, 2);
            hourText = dateText.substring(2, 4);
            minuteText = dateText.substring(4, 6);
        } catch (StringIndexOutOfBoundsException e) {
            CrashReporter.getInstance().setCustomKey("Airport Code", airportCode);
            CrashReporter.getInstance().setCustomKey("METAR Text", metarText);
            CrashReporter.getInstance().recordException(e);
            return 0;
        }

        try {
            day = Integer.parseInt(dayText);
            hour = Integer.parseInt(hourText);
            minute = Integer.parseInt(minuteText);
        } catch (NumberFormatException e) {
            // Non-numeric time fields return 0 without being recorded.
            return 0;
        }

        // A day later than today is assumed to be last month.
        if (day > c.get(Calendar.DAY_OF_MONTH)) {
            c.add(Calendar.MONTH, DAY_TO_SUBTRACT);
        }

        // The month is adjusted before the day is set, so a day later than today lands in the
        // previous month.
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.getTimeInMillis();
        metarTimeMillis = c.getTimeInMillis();

        return metarTimeMillis;
    }

    /**
     * Reads the 8 characters after the station code, trimmed, as the issue group, so " 121730Z"
     * gives the 12th at 17:30 GMT.
     */
    public long getTafTimeMillis() {

        if (tafText.isEmpty()) {
            return 0;
        }

        if (tafTimeMillis > 0) {
            return tafTimeMillis;
        }

        int day = -1, hour = -1, minute = -1;
        int month;

        int indexOfAirport = tafText.indexOf(airportCode);
        // At least 8 characters must follow the station code; this substring has no catch.
        String dateText = tafText.substring(indexOfAirport + airportCode.length(), indexOfAirport + airportCode.length() + 8).trim();

        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        readFormat.setTimeZone(timeZone);
        Calendar c = Calendar.getInstance();
        c.setTimeZone(timeZone);

        String dayText = dateText.substring(0, 2);
        String hourText = dateText.substring(2, 4);
        String minuteText = dateText.substring(4, 6);

        try {
            day = Integer.parseInt(dayText);
            hour = Integer.parseInt(hourText);
            minute = Integer.parseInt(minuteText);
        } catch (NumberFormatException e) {
            CrashReporter.getInstance().setCustomKey("Airport", airportCode);
            CrashReporter.getInstance().setCustomKey("Text", tafText);
            CrashReporter.getInstance().setCustomKey("Exception Type", "getTAFDateInMilliseconds() Exception");
            CrashReporter.getInstance().recordException(e);
        }

        month = c.get(Calendar.MONTH);

        // The issue day may belong to the previous or the next month
        if (Math.abs(getUtcDayOfMonth() - day) > 5) {
            if (getUtcDayOfMonth() < 5) {
                c.add(Calendar.MONTH, -1);
            } else if (getUtcDayOfMonth() > 26) {
                c.add(Calendar.MONTH, 1);
            } else {
                c.set(Calendar.MONTH, month);
            }
        }

        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.getTimeInMillis();
        tafTimeMillis = c.getTimeInMillis();

        return tafTimeMillis;
    }

    /**
     * Today's day of month in GMT, used as the reference for the TAF month rollover.
     */
    public static int getUtcDayOfMonth() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the age in minutes since the TAF issue time, not the METAR time. Under one minute,
     * including a future time, gives the less-than-one-minute string. From 1 to 60 the age stays
     * in minutes, and above 60 it splits into hours and minutes, so 125 gives 2 hours, 5 minutes.
     * A TAF time of 0 gives an empty string.
     */
    public String getAgeText(Context context) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        final int hours, minutes;

        long from = getTafTimeMillis();
        long to = calendar.getTimeInMillis();
        // Both integer divisions truncate, so the age is in whole minutes.
        long timeDiff = (to - from) / 1000;
        timeDiff /= 60;

        if (getTafTimeMillis() == 0)
            return "";

        if (timeDiff < 1) {
            return context.getString(R.string.age_less_than_one_minute);
        } else if (timeDiff > 0) {
            if (timeDiff > 60) {
                hours = (int) timeDiff / 60;
                minutes = (int) (timeDiff % 60);
                String timeUnits;
                String minuteUnits;
                timeUnits = context.getString(R.string.hours_singular);
                if (hours > 1) {
                    timeUnits = context.getString(R.string.hours_plural);
                }
                minuteUnits = context.getString(R.string.minutes_singular);
                if (minutes > 1) {
                    minuteUnits = context.getString(R.string.minutes_plural);
                }
                if (minutes < 1) {
                    return String.valueOf(hours) + " " + timeUnits + " " + context.getString(R.string.old);
                }
                return String.valueOf(hours) + " " + timeUnits + ", " + String.valueOf(minutes) + " " + minuteUnits + " " + context.getString(R.string.old);
            }
            String timeUnits = context.getString(R.string.minutes_singular);
            if (timeDiff > 1) {
                timeUnits = context.getString(R.string.minutes_plural);
            }
            return String.valueOf(timeDiff) + " " + timeUnits + " " + context.getString(R.string.old);
        }
        return "";
    }

    /**
     * The first result is cached whatever preference was passed, so later calls with a different
     * preference get the same string. An empty METAR caches an empty string.
     */
    public String getCurrentStatusCode(String preference) {
        final String VFR_VALUE = "VFR";
        final String MVFR_VALUE = "MVFR";
        final String IFR_VALUE = "IFR";
        final String CATEGORY1_VALUE = "< Cat I";

        if (cachedCurrentStatus != null) {
            return cachedCurrentStatus;
        }

        String flightCategory = "";

        CrashReporter.getInstance().log("Getting current status code for: " + metarText);

        if (!metarText.isEmpty()) {
            switch (preference) {

                // Adds an LIFR step between IFR and < Cat I: visibility under 5280 ft or ceiling
                // under 500 ft.
                case "NWS":
                    if (isCurrentVfr()) flightCategory = VFR_VALUE;
                    if (isCurrentMvfrOrWorse()) flightCategory = MVFR_VALUE;
                    if (isCurrentIfr()) flightCategory = IFR_VALUE;
                    if (getCurrentVisibility() < 5280 || getCurrentCeiling() < 500) flightCategory = "LIFR";
                    if (isCurrentLifr()) flightCategory = CATEGORY1_VALUE;
                    break;

                case "ICAO":
                    // Visibility is in truncated feet; rounded back to metres, the ICAO limit is 5000 m.
                    if (getCurrentCeiling() >= 1500 && Math.round(getCurrentVisibility() / 3.28084) >= 5000)
                        flightCategory = VFR_VALUE;
                    else
                        flightCategory = IFR_VALUE;
                    if (isCurrentLifr()) flightCategory = CATEGORY1_VALUE;
                    break;

                // Any preference other than NWS or ICAO falls through to this scheme.
                case "OPERATIONAL":
                default:
                    if (isCurrentVfr()) flightCategory = VFR_VALUE;
                    if (isCurrentMvfrOrWorse()) flightCategory = MVFR_VALUE;
                    if (isCurrentIfr()) flightCategory = IFR_VALUE;
                    if (isCurrentLifr()) flightCategory = CATEGORY1_VALUE;
                    break;
            }
        }

        cachedCurrentStatus = flightCategory;
        return cachedCurrentStatus;
    }

    /**
     * Caches the first result whatever preference was passed, as getCurrentStatusCode does.
     */
    public String getForecastStatusCode(String preference) {
        final String VFR_VALUE = "VFR";
        final String MVFR_VALUE = "MVFR";
        final String IFR_VALUE = "IFR";
        final String CATEGORY1_VALUE = "< Cat I";

        if (cachedForecastStatus != null) {
            return cachedForecastStatus;
        }

        CrashReporter.getInstance().log("Getting forecast status code for: " + tafText);

        String flightCategory = "";

        if (!tafText.isEmpty()) {
            switch (preference) {

                case "NWS":
                    if (isForecastVfr()) flightCategory = VFR_VALUE;
                    if (isForecastMvfrOrWorse()) flightCategory = MVFR_VALUE;
                    if (isForecastIfr()) flightCategory = IFR_VALUE;
                    if (getForecastVisibility() < 5280 || getForecastCeiling() < 500) flightCategory = "LIFR";
                    if (isForecastLifr()) flightCategory = CATEGORY1_VALUE;
                    break;
                case "ICAO":
                    // Example: a TAF group of 5000 becomes 16404 ft, and 16404 / 3.28084 is about
                    // 4999.94, which rounds to 5000 and counts as VFR.
                    if (getForecastCeiling() >= 1500 && Math.round(getForecastVisibility() / 3.28084) >= 5000)
                        flightCategory = VFR_VALUE;
                    else
                        flightCategory = IFR_VALUE;
                    if (isForecastLifr()) flightCategory = CATEGORY1_VALUE;
                    break;
                case "OPERATIONAL":
                default:
                    if (isForecastVfr()) flightCategory = VFR_VALUE;
                    if (isForecastMvfrOrWorse()) flightCategory = MVFR_VALUE;
                    if (isForecastIfr()) flightCategory = IFR_VALUE;
                    if (isForecastLifr()) flightCategory = CATEGORY1_VALUE;

                    break;
            }
        }

        cachedForecastStatus = flightCategory;
        return cachedForecastStatus;
    }

    /**
     * Later checks override earlier ones: ice gives hail, rain or snow then replaces it, and
     * thunderstorms replace both. Windy is used only when nothing else was chosen.
     */
    public String getForecastWeatherIcon() {
        String weatherIcon = "";

        // Hail
        if (hasForecastIce()) {
            weatherIcon = "hail";
        }

        // Snow & Rain
        if (hasForecastRain() && hasForecastSnow()) {
            weatherIcon = "snowy_rainy";
        } else if (hasForecastRain() && !hasForecastSnow()) {
            weatherIcon = "pouring";
        } else if (hasForecastSnow() && !hasForecastRain()) {
            weatherIcon = "snowy";
        }

        // Thunderstorms
        if (containsWeather("TS", tafText) && !hasForecastRain()) {
            weatherIcon = "lightning";
        } else if (containsWeather("TS", tafText) && hasForecastRain()) {
            weatherIcon = "lightning_rainy";
        }

        // Wind shear
        if (weatherIcon.equals("") && hasWindShear(tafText)) {
            weatherIcon = "windy";
        }

        return weatherIcon;
    }

    /**
     * Uses the same override order as the forecast icon, applied to the METAR.
     */
    public String getCurrentWeatherIcon() {
        String weatherIcon = "";

        // Hail
        if (hasCurrentIce()) {
            weatherIcon = "hail";
        }

        // Snow & Rain
        if (hasCurrentRain() && hasCurrentSnow()) {
            weatherIcon = "snowy_rainy";
        } else if (hasCurrentRain() && !hasCurrentSnow()) {
            weatherIcon = "pouring";
        } else if (hasCurrentSnow() && !hasCurrentRain()) {
            weatherIcon = "snowy";
        }

        // Thunderstorms
        if (containsWeather("TS", metarText) && !hasCurrentRain()) {
            weatherIcon = "lightning";
        } else if (containsWeather("TS", metarText) && hasCurrentRain()) {
            weatherIcon = "lightning_rainy";
        }

        // Wind shear
        if (weatherIcon.equals("") && hasWindShear(metarText)) {
            weatherIcon = "windy";
        }

        return weatherIcon;
    }

    /**
     * Joins the weather types found, in a fixed order with slashes, such as TS/RA or RA/SN/ICE.
     * The result is cached on the first call and is empty when the METAR is empty or reports none.
     */
    public String getCurrentPrecip() {
        if (cachedCurrentPrecip != null) {
            return cachedCurrentPrecip;
        }

        CrashReporter.getInstance().log("Getting current precip code for: " + metarText);

        String precipCode = "";

        if (!metarText.isEmpty()) {

            List<String> precipTypes = new ArrayList<>();

            // Thunderstorms
            if (containsWeather("TS", metarText)) {
                precipTypes.add("TS");
            }

            // Rain
            if (hasCurrentRain()) {
                precipTypes.add("RA");
            }

            // Snow
            if (hasCurrentSnow()) {
                precipTypes.add("SN");
            }

            // Ice
            if (hasCurrentIce()) {
                precipTypes.add("ICE");
            }

            // Wind shear
            if (hasWindShear(metarText)) {
                precipTypes.add("WS");
            }

            precipCode = TextUtils.join("/", precipTypes);
        }

        cachedCurrentPrecip = precipCode;
        return cachedCurrentPrecip;
    }

    /**
     * Same join and caching as the current precip, applied to the TAF.
     */
    public String getForecastPrecip() {
        if (cachedForecastPrecip != null) {
            return cachedForecastPrecip;
        }

        CrashReporter.getInstance().log("Getting forecast precip code for: " + tafText);

        String precipCode = "";

        if (!tafText.isEmpty()) {

            List<String> precipTypes = new ArrayList<>();

            // Thunderstorms
            if (containsWeather("TS", tafText)) {
                precipTypes.add("TS");
            }

            // Rain
            if (hasForecastRain()) {
                precipTypes.add("RA");
            }

            // Snow
            if (hasForecastSnow()) {
                precipTypes.add("SN");
            }

            // Ice
            if (hasForecastIce()) {
                precipTypes.add("ICE");
            }

            // Wind shear
            if (hasWindShear(tafText)) {
                precipTypes.add("WS");
            }

            precipCode = TextUtils.join("/", precipTypes);
        }

        cachedForecastPrecip = precipCode;
        return cachedForecastPrecip;
    }

    @Override
    public String toString() {
        return airportCode;
    }

    /**
     * Two reports are equal when their airport codes match, whatever their texts or cached values;
     * hashCode uses the same field, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MetarTafReport that = (MetarTafReport) obj;
        return Objects.equals(airportCode, that.airportCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(airportCode);
    }
}
