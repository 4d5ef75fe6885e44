package app.weather;

import java.util.Comparator;

/**
 * Mode 0 sorts by code, 1 by IATA code falling back to the airport code, 2 by _id, and any
 * other mode by METAR time with newest first.
 */
public final class MetarAirportComparator implements Comparator {
    public final int mode;

    public MetarAirportComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object one, Object two) {
        // Every mode goes to compareAirports, which does the mode switch. Items that are not
        // MetarTafReport fail the cast.
        switch (this.mode) {
            case 0:
                return compareAirports((MetarTafReport) one, (MetarTafReport) two);
            case 1:
                return compareAirports((MetarTafReport) one, (MetarTafReport) two);
            case 2:
                return compareAirports((MetarTafReport) one, (MetarTafReport) two);
            default:
                return compareAirports((MetarTafReport) one, (MetarTafReport) two);
        }
    }

    public final int compareAirports(MetarTafReport airport, MetarTafReport airport2) {
        switch (this.mode) {
            case 0:
                // Throws NullPointerException if either airport code is null.
                return airport.airportCode.compareTo(airport2.airportCode);
            case 1:
                String name = airport.iataCode;
                if (name == null) {
                    name = airport.airportCode;
                }
                String name2 = airport2.iataCode;
                if (name2 == null) {
                    name2 = airport2.airportCode;
                }
                // An airport with no IATA code sorts by its airport code among the IATA codes,
                // e.g. "KJFK" after "JFK".
                return name.compareTo(name2);
            case 2:
                // Lower _id first.
                return Long.compare(airport.id, airport2.id);
            default:
                // The operands are swapped for descending order.
                return Long.compare(airport2.getMetarTimeMillis(), airport.getMetarTimeMillis());
        }
    }
}
