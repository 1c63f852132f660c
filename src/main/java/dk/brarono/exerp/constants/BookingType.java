/*
 * Booking kinds parsed from text, falling back to UNKNOWN.
 */
package dk.brarono.exerp.constants;

public enum BookingType {

    CLASS("CLASS"),
    RESOURCE_BOOKING("RESOURCE_BOOKING"),
    STAFF_BOOKING("STAFF_BOOKING"),
    TBD("TBD"),
    UNKNOWN("unknown");

    public String ext;

    BookingType(String ext) {
        this.ext = ext;
    }

    /**
     * For example, "tbd" becomes TBD and "staff_booking" becomes STAFF_BOOKING. Unmatched text
     * gives UNKNOWN, and a null input throws NullPointerException.
     */
    public static BookingType convertTo(String convertFrom) {
        BookingType type;

        try {
            type = BookingType.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            type = UNKNOWN;
        }

        return type;
    }
}
