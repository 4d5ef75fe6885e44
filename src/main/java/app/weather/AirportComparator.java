package app.weather;

import java.util.Comparator;

/**
 * Mode 0 sorts by code, 1 by site name falling back to code, 2 by _id, and any other mode by METAR
 * time with newest first.
 */
public final class AirportComparator implements Comparator {
    public final int mode;

    public AirportComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return compareAirports((MetarTafReport) obj, (MetarTafReport) obj2);
            case 1:
                return compareAirports((MetarTafReport) obj, (MetarTafReport) obj2);
            case 2:
                return compareAirports((MetarTafReport) obj, (MetarTafReport) obj2);
            default:
                return compareAirports((MetarTafReport) obj, (MetarTafReport) obj2);
        }
    }

    public final int compareAirports(MetarTafReport metarTafReport, MetarTafReport metarTafReport2) {
        switch (this.mode) {
            case 0:
                return metarTafReport.airportCode.compareTo(metarTafReport2.airportCode);
            case 1:
                String str = metarTafReport.siteName;
                if (str == null) {
                    str = metarTafReport.airportCode;
                }
                String str2 = metarTafReport2.siteName;
                if (str2 == null) {
                    str2 = metarTafReport2.airportCode;
                }
                return str.compareTo(str2);
            case 2:
                return Long.compare(metarTafReport.reservedLong, metarTafReport2.reservedLong);
            default:
                // The operands are swapped for descending order.
                return Long.compare(metarTafReport2.getMetarTimeMillis(), metarTafReport.getMetarTimeMillis());
        }
    }
}
