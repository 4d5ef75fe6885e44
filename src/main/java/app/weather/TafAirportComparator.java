package app.weather;

import java.util.Comparator;

/**
 * Same modes as the METAR comparator, except that the default mode sorts by TAF time.
 */
public final class TafAirportComparator implements Comparator {

    public final int sortKey;

    public TafAirportComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    public final int compareAirports(MetarTafReport airport, MetarTafReport airport2) {
        switch (sortKey) {

            // Sort by airport code alphabetically
            case 0:
                // Throws NullPointerException if either airport code is null.
                return airport.airportCode.compareTo(airport2.airportCode);

            // Sort by IATA code, if there is none fall back to the airport code
            case 1:
                String sN = airport.iataCode,
                        sN2 = airport2.iataCode;

                if (sN == null) {
                    sN = airport.airportCode;
                }
                if (sN2 == null) {
                    sN2 = airport2.airportCode;
                }

                // e.g. an airport with no IATA code, "EGLL", sorts after "AMS" and before "LHR".
                return sN.compareTo(sN2);

            // Sort by _id
            case 2:
                // Long.compare cannot overflow the way subtracting the ids could.
                return Long.compare(airport.id, airport2.id);

            // Sort by TAF time, most recent first
            default:
                // Comparing airport2 first reverses the order.
                return Long.compare(airport2.getTafTimeMillis(), airport.getTafTimeMillis());

        }
    }

    @Override
    public final int compare(Object one, Object two) {
        return compareAirports((MetarTafReport) one, (MetarTafReport) two);
    }
}
