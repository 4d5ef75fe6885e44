/*
 * Holds one airport row as a mutable record and derives a readable display name from its raw name.
 * The id field is not set by the constructor, so it stays 0 until a caller assigns it.
 */
package app.weather;

public final class Airport {
    public long id;
    public String icao;
    public String iata;
    public String name;
    public String niceName;
    public String countryCode;
    public long latitude;
    public long longitude;
    public boolean hasMetar;
    public boolean hasTaf;
    public boolean hasNexrad;
    public String countryName;

    public Airport(String icao, String iata, String name, String niceName,
            String countryCode, long latitude, long longitude,
            boolean hasMetar, boolean hasTaf, boolean hasNexrad,
            String countryName) {

        this.icao = icao;
        this.iata = iata;
        this.name = name;
        this.niceName = niceName;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasMetar = hasMetar;
        this.hasTaf = hasTaf;
        this.hasNexrad = hasNexrad;
        this.countryName = countryName;
    }

    /**
     * The name must be non-null, and an empty name is returned as it is. For example, "JOHN F
     * KENNEDY INTL (NEW YORK)" is lowercased to "john f kennedy intl (new york)". It is then cut
     * before "(" at index 20, which leaves a trailing space because trim ran first. Title-casing
     * then gives "John F Kennedy Intl ".
     */
    public String getFormattedName() {
        String string = this.name;

        if (string.length() > 0) {
            StringBuffer buffer;

            // Padding slashes with spaces makes each side a separate word, so "a/b" becomes "A /
            // B" after title-casing.
            string = string.toLowerCase().trim().replaceAll("/", " / ");

            int index = string.indexOf("(");

            // The test is index > 0 rather than >= 0, so a name that starts with "(" is kept whole
            // instead of being cut to nothing.
            if (index > 0) {
                string = string.substring(0, index);
            }

            if (string != null && string.length() != 0) {
                int length = string.length();

                buffer = new StringBuffer(length);

                boolean next = true;

                for (int i = 0; i < length; ++i) {
                    char character = string.charAt(i);

                    if (Character.isWhitespace(character)) {
                        buffer.append(character);

                        next = true;
                    } else if (next) {
                        buffer.append(Character.toTitleCase(character));

                        next = false;
                    } else {
                        buffer.append(character);
                    }
                }

                string = buffer.toString();
            }
        }

        return string;
    }
}
