/*
 * Binds MetarTafReport items to list rows, with a fixed mode choosing the layout and which report
 * fields are shown. The sort methods reorder the backing list through ArrayAdapter.sort with a
 * numbered comparator key. getView rebuilds each row from the report and the shared preferences on
 * every call. Report text goes through ReportText and Html.fromHtml, and the status category and
 * weather icon become resource names looked up at runtime. For TAF rows, getView also works out
 * the end of the forecast's validity, caches it on the report and uses it to mark expired
 * forecasts.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import license.PermissionHelper;

import com.dorrarex.windsock.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Adapter behind both airport lists. Mode 0 draws METAR rows. Any other mode draws TAF rows, using
 * a different layout, different view ids and TafAirportComparator for sorting.
 */
public final class AirportListAdapter extends ArrayAdapter<MetarTafReport> {

    /**
     * Fixed at construction. 0 selects METAR handling in every sort method and in getView; every
     * other value selects TAF handling.
     */
    public final int mode;
    /**
     * Kept for string resource lookups in getView; the same object is also handed to the
     * superclass.
     */
    public final Context context;

    /**
     * Resource id 0 is passed up because getView always inflates its own row layout instead of
     * using ArrayAdapter's default view creation. The list given here is the backing list that the
     * sort methods reorder.
     */
    public AirportListAdapter(Context context, ArrayList<MetarTafReport> airports, int mode) {
        super(context, 0, airports);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Key 0 orders by airport code. For TAF rows this is a plain String compareTo on char values,
     * so 'ABCD' sorts before 'ABCE'.
     */
    public final void sortByCode() {
        switch (mode) {
            case 0:
                sort(new MetarAirportComparator(0));
                notifyDataSetChanged();
                break;
            default:
                sort(new TafAirportComparator(0));
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Key 1 matches the 'sort_option' value that makes getView show IATA codes. For TAF rows the
     * comparator falls back to the airport code when a report has no IATA code. ArrayAdapter.sort
     * notifies observers itself while notify-on-change is enabled, which is its default.
     */
    public final void sortByName() {
        switch (mode) {
            case 0:
                sort(new MetarAirportComparator(1));
                break;
            default:
                sort(new TafAirportComparator(1));
                break;
        }
    }

    /**
     * Key 3 in TafAirportComparator puts the newest TAF time first, because it compares the second
     * report's time against the first's.
     */
    public final void sortByRank() {
        switch (mode) {
            case 0:
                sort(new MetarAirportComparator(3));
                notifyDataSetChanged();
                break;
            default:
                sort(new TafAirportComparator(3));
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Key 2 orders by report id; in TafAirportComparator this is Long.compare, so ids 3, 10, 7 end
     * up as 3, 7, 10.
     */
    public final void sortByOrder() {
        switch (mode) {
            case 0:
                sort(new MetarAirportComparator(2));
                notifyDataSetChanged();
                break;
            default:
                sort(new TafAirportComparator(2));
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Both branches set every text, icon, style and visibility on each call, because convertView
     * may be a recycled row still showing another airport's state. Preferences are read again for
     * each row, so a changed setting shows as soon as the list is redrawn.
     */
    @SuppressWarnings("deprecation")
	@Override
    public final View getView(int position, View convertView, ViewGroup viewReportGroup) {

        switch (mode) {
            case 0:
                MetarTafReport metar_report = getItem(position);

                if (convertView == null) {
                    // Inflated with attachToRoot false so the ListView adds the row itself. A
                    // non-null convertView is reused as is, since this branch only ever inflates
                    // this one layout.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_airport_metar, viewReportGroup, false);
                }

                TextView identifier = (TextView) convertView.findViewById(R.id.textViewAirportCode),
                        contents = (TextView) convertView.findViewById(R.id.textViewMETAR),
                        lastUpdate = (TextView) convertView.findViewById(R.id.textViewAirportUpdate),
                        status = (TextView) convertView.findViewById(R.id.textViewStatus),
                        precip = (TextView) convertView.findViewById(R.id.textViewPrecip);

                ImageView icon_status = (ImageView) convertView.findViewById(R.id.imageViewAirportIconStatus),
                        icon_precip = (ImageView) convertView.findViewById(R.id.imageViewAirportIconPrecip);

                RelativeLayout left_column = (RelativeLayout) convertView.findViewById(R.id.layoutMETARLeftColumn);
                View leftDiv = convertView.findViewById(R.id.leftDivider);
                View vDiv = convertView.findViewById(R.id.verticalDivider);
                View bottomDiv = convertView.findViewById(R.id.bottomDivider);

                //Highlighting is a Pro feature
                Boolean wordWrap = PermissionHelper.isPro(getContext());

                //Get user settings
                SharedPreferences prefs = PreferencesProvider.getPreferences(getContext());

                // With no saved option the default is 3. Only option 1 (sort by name) shows the
                // IATA code instead of the ICAO code.
                int sort = prefs.getInt("sort_option", 3);
                // Worked out for each row from the saved option, so the identifier shown follows
                // the current sort choice.
                final Boolean sortByName = sort == 1;

                if (sortByName) {
                    // Falls back to the airport code when the report has no IATA code.
                    if (metar_report.iataCode == null) {
                        identifier.setText(metar_report.airportCode);
                    } else {
                        identifier.setText(metar_report.iataCode);
                    }
                } else {
                    identifier.setText(metar_report.airportCode);
                }

                StringBuilder add_to_last_update = new StringBuilder();
                String status_code, clipped_icon_string, precip_code, date_string;
                long utcTime, lastUpdated, elapsed;
                String lastUpdateTime;

                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

                // getTimeInMillis gives milliseconds since the epoch whatever the calendar's zone,
                // so the GMT zone does not change this value.
                utcTime = c.getTimeInMillis();
                lastUpdated = metar_report.getMetarTimeMillis();
                elapsed = utcTime - lastUpdated;
                // Integer division truncates to whole minutes: 59,999 ms gives 0, 90,000 ms gives
                // 1, and 3,700,000 ms gives 61.
                elapsed = elapsed / 1000 / 60;

                //Default unit is minutes
                String elapsedUnit;
                // A zero METAR time means no observation time is known. The age text is then left
                // empty, and the line reads only ' @ ' and the airport name.
                if (metar_report.getMetarTimeMillis() == 0) {
                    date_string = "";
                } else {
                    // Under 1 minute, including a report time in the future (negative), gives the
                    // less-than-a-minute text, and over 60 gives the over-an-hour text. A value of
                    // 1 uses the singular unit. Values from 2 to 60 use the plural, so exactly 60
                    // prints '60' and the plural unit.
                    if (elapsed < 1) {
                        date_string = context.getString(R.string.age_less_than_one_minute);
                    } else if (elapsed > 60) {
                        date_string = context.getString(R.string.age_over_one_hour_ago);
                    } else {
                        if (elapsed > 1) {
                            elapsedUnit = context.getString(R.string.minutes_plural);
                        } else {
                            elapsedUnit = context.getString(R.string.minutes_singular);
                        }
                        date_string = elapsed + " " + elapsedUnit + " " + context.getString(R.string.ago);
                    }
                }

                lastUpdateTime = date_string;

                // Builds '<age> @ <name>'.
                add_to_last_update.append(lastUpdateTime);

                add_to_last_update.append(" @ ");
                add_to_last_update.append(metar_report.airportName);

                lastUpdate.setText(add_to_last_update.toString());

                //Format weather and wind shear groups in the METAR contents
                String metar_html;
                metar_html = metar_report.metarText;

                // Markup is only inserted for Pro users. The result is HTML, which
                // Html.fromHtml turns into styled text.
                if (wordWrap) {
                    metar_html = ReportText.highlightWeather(getContext(), metar_html);
                }

                // Html.fromHtml runs for every row, so the plain report text is also parsed as
                // HTML when no highlighting was added.
                Spanned marked_up_contents = Html.fromHtml(metar_html);
                contents.setText(marked_up_contents);

                //Set user text size if changed
                float ts = Float.parseFloat("0" + prefs.getString("font_size_list_item", "0"));
                // The '0' prefix lets an empty stored string parse and leaves numbers intact: '14'
                // becomes '014', which is 14.0. The default '0' gives 0, so the layout's own size
                // is kept. setTextSize reads the value as sp.
                if (ts > 0) {
                    contents.setTextSize(ts);
                }


                //Set status and its category background color
                String category_standard = ReportText.getUnits(prefs, getContext());

                // The standard from getUnits is passed to the report and is also the suffix of the
                // color resource name built below.
                status_code = metar_report.getCurrentStatusCode(category_standard);
                // '< Cat I' holds characters that cannot appear in a resource name. It is
                // rewritten to 'LessThanCatI' before names are built and icons matched.
                status_code = status_code.replace("< Cat I", "LessThanCatI");

                // An empty code becomes 'Undefined', so the color lookup uses an 'Undefined' name
                // and the icon switch clears the icon.
                if (status_code.equals("")) {
                    status_code = "Undefined";
                }

                // The color is looked up by name, e.g. "colorCategoryBackground" + "IFR" + the
                // standard. getIdentifier returns 0 when no such color exists.
                int categoryBackgroundColorID = this.getContext().getResources().getIdentifier("colorCategoryBackground" + status_code + category_standard, "color", getContext().getPackageName());

                // When the lookup returned 0, setBackgroundResource removes the background instead
                // of failing.
                left_column.setBackgroundResource(categoryBackgroundColorID);

                // The visible text is the code as the report returns it, '< Cat I' included. Only
                // the resource lookups use the rewritten form.
                status.setText(metar_report.getCurrentStatusCode(category_standard));

                //Set precipitation text next to status code
                precip_code = metar_report.getCurrentPrecip();

                precip.setText(precip_code);

                //Set icons for category and weather
                switch (status_code) {
                    // Any code without its own case gets the wind arrow. A String switch compares
                    // with equals, so matching is case-sensitive.
                    default:
                        icon_status.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_wind_arrow));
                        break;
                    case "MVFR":
                        icon_status.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_mvfr));
                        break;
                    case "IFR":
                        icon_status.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_ifr));
                        break;
                    case "LessThanCatI":
                        icon_status.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_lessthancati));
                        break;
                    case "":
                    case "Undefined":
                        icon_status.setImageResource(android.R.color.transparent);
                        break;
                }

                // The icon string is built into a drawable name, so a value X loads
                // 'ic_weather_X_white_24dp'.
                clipped_icon_string = metar_report.getCurrentWeatherIcon();

                // The precipitation text and icon are shown or hidden together. The hiding branch
                // also clears the text set above, so a recycled row shows none.
                if (clipped_icon_string != "") {
                    int image_resource = this.getContext().getResources().getIdentifier("ic_weather_" + clipped_icon_string + "_white_24dp", "drawable", getContext().getPackageName());
                    icon_precip.setImageDrawable(ContextCompat.getDrawable(this.getContext(), image_resource));
                    icon_precip.setVisibility(View.VISIBLE);
                    precip.setVisibility(View.VISIBLE);
                } else {
                    icon_precip.setImageResource(android.R.color.transparent);
                    icon_precip.setVisibility(View.GONE);
                    precip.setVisibility(View.GONE);
                    precip.setText("");
                }

                // An empty report overrides what was set above: the contents show a placeholder,
                // and status, precipitation and update text are blanked. The lookups above still
                // ran for it.
                if (metar_report.metarText.isEmpty()) {
                    contents.setText(getContext().getString(R.string.misc_no_observation_available));
                    status.setText("");
                    precip.setText("");
                    bottomDiv.setVisibility(View.GONE);
                    lastUpdate.setText("");
                } else {
                    bottomDiv.setVisibility(View.VISIBLE);

                }

                // Return the completed view to render on screen
                return convertView;

            // TAF branch. It uses the same recycling as above, but with the TAF layout, forecast
            // values from the report and the validity check.
            default:
                MetarTafReport taf_report = getItem(position);

                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_airport_taf, viewReportGroup, false);
                }

                TextView airport_code = (TextView) convertView.findViewById(R.id.textViewAirportCode),
                        tafText = (TextView) convertView.findViewById(R.id.textViewTAF),
                        metarTime = (TextView) convertView.findViewById(R.id.textViewAirportUpdate),
                        status2 = (TextView) convertView.findViewById(R.id.textViewStatus),
                        precip2 = (TextView) convertView.findViewById(R.id.textViewPrecip);

                ImageView icon_status2 = (ImageView) convertView.findViewById(R.id.imageViewAirportIconStatus),
                        icon_precip2 = (ImageView) convertView.findViewById(R.id.imageViewAirportIconPrecip);

                // In the TAF layout the category color goes on the top row.
                RelativeLayout left_column2 = (RelativeLayout) convertView.findViewById(R.id.layoutTAFTopRow);

                View bottomDiv2 = convertView.findViewById(R.id.bottomDivider);
                LinearLayout lastUpdateLayout = (LinearLayout) convertView.findViewById(R.id.layoutUpdate);

                //Get user settings
                SharedPreferences prefs2 = PreferencesProvider.getPreferences(getContext());

                // Same 'sort_option' key and default of 3 as the METAR branch.
                int sort2 = prefs2.getInt("sort_option", 3);
                final Boolean sortByName2 = sort2 == 1;


                // Without an IATA code only the code is shown. When sorting by name the IATA code
                // comes first, otherwise the code comes first.
                if (taf_report.iataCode == null) {
                    airport_code.setText(taf_report.airportCode);
                } else if (sortByName2) {
                    // With code 'ABCD' and IATA 'ABC' this shows 'ABC / ABCD'; the other order
                    // gives 'ABCD / ABC'.
                    airport_code.setText(taf_report.iataCode + " / " + taf_report.airportCode);
                } else {
                    airport_code.setText(taf_report.airportCode + " / " + taf_report.iataCode);
                }

                long utcTime2, lastUpdated2;
                // Stays false when there is no TAF text, so an empty forecast is never marked
                // expired.
                boolean expiredBoolean = false;

                //Determine if TAF is expired
                if (!taf_report.tafText.equals("")) {
                    Calendar utcTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    utcTime2 = utcTimeCalendar.getTimeInMillis();

                    if (taf_report.tafText.equals("")) {
                        lastUpdated2 = 0;
                    } else {
                        // A value of 0 or less means the end time has not been worked out yet.
                        // Once it is stored on the report, later getView calls for that report
                        // skip the parsing.
                        lastUpdated2 = taf_report.tafValidUntilMillis;

                        //Parse the end of the validity period from the TAF text once and cache it
                        if (lastUpdated2 <= 0) {
                            // GMT on both format and calendar keeps day and hour in UTC. The
                            // calendar starts at the current instant, so year and month come from
                            // now.
                            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            TimeZone timeZone = TimeZone.getTimeZone("GMT");
                            format.setTimeZone(timeZone);
                            Calendar validUntil = Calendar.getInstance();
                            validUntil.setTimeZone(timeZone);

                            String dayText = "";
                            String hourText;
                            try {
                                // Finds the airport code, then the first 'Z' at least four
                                // characters after its start. It skips 'Z' and one character, then
                                // takes nine characters as the validity period. For 'ABCD 121130Z
                                // 1212/1318' that is '1212/1318', and its last four characters
                                // give day 13 and hour 18.
                                int codeIndex = taf_report.tafText.indexOf(taf_report.airportCode);
                                int zuluIndex = taf_report.tafText.indexOf("Z", codeIndex + 4);
                                String validPeriod = taf_report.tafText.substring(zuluIndex + 2, zuluIndex + 11);
                                validPeriod.substring(0, 4);
                                String validEnd = validPeriod.substring(5, 9);
                                dayText = validEnd.substring(0, 2);
                                hourText = validEnd.substring(2, 4);
                            } catch (IndexOutOfBoundsException e) {
                                e.toString();
                                hourText = "";
                            }

                            int day = -1;
                            int hour;
                            // If parsing fails, hour becomes -1, and day stays -1 unless the day
                            // text alone parsed. These values are still written into the calendar
                            // and cached below.
                            try {
                                day = Integer.parseInt(dayText);
                                hour = Integer.parseInt(hourText);
                            } catch (NumberFormatException e) {
                                e.toString();
                                hour = -1;
                            }

                            //Move to the neighbouring month when the validity day is far from today
                            int month = validUntil.get(Calendar.MONTH);
                            // A validity day more than five days from today's UTC day is treated
                            // as another month. Early in the month (before day 5) the month moves
                            // back one; late in the month (after day 26) it moves forward one.
                            // Example: today 2 with day 30 moves back a month; today 28 with day 1
                            // moves forward a month.
                            if (Math.abs(MetarTafReport.getUtcDayOfMonth() - day) > 5) {
                                if (MetarTafReport.getUtcDayOfMonth() < 5) {
                                    validUntil.add(Calendar.MONTH, -1);
                                } else if (MetarTafReport.getUtcDayOfMonth() > 26) {
                                    validUntil.add(Calendar.MONTH, 1);
                                } else {
                                    validUntil.set(Calendar.MONTH, month);
                                }
                            }

                            int minute;
                            // An end hour of 24 is stored as 23:59 of that day, instead of letting
                            // the calendar roll over to the next day.
                            if (hour == 24) {
                                hour = 23;
                                minute = 59;
                            } else {
                                minute = 0;
                            }

                            validUntil.set(Calendar.DAY_OF_MONTH, day);
                            validUntil.set(Calendar.HOUR_OF_DAY, hour);
                            validUntil.set(Calendar.MINUTE, minute);
                            validUntil.set(Calendar.SECOND, 0);
                            validUntil.set(Calendar.MILLISECOND, 0);

                            // This cached value is what the expiry check below and later calls
                            // use.
                            taf_report.tafValidUntilMillis = validUntil.getTimeInMillis();
                            format.format(validUntil.getTime());
                            lastUpdated2 = taf_report.tafValidUntilMillis;
                        }
                    }

                    // Expired once now reaches the end of validity. With an end of day 13 18:00
                    // UTC, a check at exactly 18:00 already counts as expired.
                    if (utcTime2 >= lastUpdated2) {
                        expiredBoolean = true;
                    }
                }

                if (expiredBoolean) {
                    // Expired rows get their own text style and an upper-cased label before the
                    // age text. The other branch restores the normal style, because the row may be
                    // recycled.
                    metarTime.setTextAppearance(R.style.TextCardTime_Expired);
                    metarTime.setText(getContext().getString(R.string.expired).toUpperCase() + ": " + taf_report.getAgeText(context) + " @ " + taf_report.airportName);
                } else {
                    metarTime.setTextAppearance(R.style.TextCardTime);
                    metarTime.setText(taf_report.getAgeText(context) + " @ " + taf_report.airportName);
                }

                String tafHtml = taf_report.tafText;
                // Unlike METAR rows, this formatting is applied for every user, not only Pro
                // users.
                tafHtml = ReportText.formatTaf(getContext(), tafHtml);

                Spanned marked_up_contents2 = Html.fromHtml(tafHtml);

                tafText.setText(marked_up_contents2);

                //Set user text size if changed
                float ts2 = Float.parseFloat("0" + prefs2.getString("font_size_list_item", "0"));
                if (ts2 > 0) {
                    tafText.setTextSize(ts2);
                }

                //Set status and its category background color
                String category_standard2 = ReportText.getUnits(prefs2, getContext());

                // The forecast status goes through the same rewriting, 'Undefined' fallback and
                // color lookup as the METAR status.
                String status_code2 = taf_report.getForecastStatusCode(category_standard2);
                status_code2 = status_code2.replace("< Cat I", "LessThanCatI");

                if (status_code2.equals("")) {
                    status_code2 = "Undefined";
                }

                int categoryBackgroundColorID2 = this.getContext().getResources().getIdentifier("colorCategoryBackground" + status_code2 + category_standard2, "color", getContext().getPackageName());

                left_column2.setBackgroundResource(categoryBackgroundColorID2);

                status2.setText(taf_report.getForecastStatusCode(category_standard2));

                //Set precipitation text next to status code
                String precip_code2 = taf_report.getForecastPrecip();

                precip2.setText(precip_code2);

                //Set icons for category and weather
                
                switch (status_code2) {
                    // Same icon mapping as for METAR rows.
                    default:
                        icon_status2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_wind_arrow));
                        break;
                    case "MVFR":
                        icon_status2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_mvfr));
                        break;
                    case "IFR":
                        icon_status2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_ifr));
                        break;
                    case "LessThanCatI":
                        icon_status2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_lessthancati));
                        break;
                    case "":
                    case "Undefined":
                        icon_status2.setImageResource(android.R.color.transparent);
                        break;
                }

                String clipped_icon_string2;
                clipped_icon_string2 = taf_report.getForecastWeatherIcon();

                // Icon and precipitation text are shown or hidden together, as in the METAR
                // branch.
                if (clipped_icon_string2 != "") {
                    int image_resource2 = this.getContext().getResources().getIdentifier("ic_weather_" + clipped_icon_string2 + "_white_24dp", "drawable", getContext().getPackageName());
                    icon_precip2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), image_resource2));
                    icon_precip2.setVisibility(View.VISIBLE);
                    precip2.setVisibility(View.VISIBLE);
                } else {
                    icon_precip2.setImageResource(android.R.color.transparent);
                    icon_precip2.setVisibility(View.GONE);
                    precip2.setVisibility(View.GONE);
                    precip2.setText("");
                }

                // An empty forecast shows a placeholder and hides both the update line and the
                // divider. The else branch restores them for recycled rows.
                if (taf_report.tafText.isEmpty()) {
                    tafText.setText(getContext().getString(R.string.misc_no_forecast_available));
                    status2.setText("");
                    bottomDiv2.setVisibility(View.GONE);
                    lastUpdateLayout.setVisibility(View.GONE);
                } else {
                    bottomDiv2.setVisibility(View.VISIBLE);
                    lastUpdateLayout.setVisibility(View.VISIBLE);
                }

                return convertView;

        }
    }
}
