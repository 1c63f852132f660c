/*
 * Booking states parsed from text, falling back to UNKNOWN.
 */
package dk.brarono.exerp.constants;

public enum BookingStatus {

    BOOKED("BOOKED"),
    PARTICIPATION("PARTICIPATION"),
    CANCELLED("CANCELLED"),
    UNKNOWN("unknown");

    public String ext;

    BookingStatus(String ext) {
        this.ext = ext;
    }

    /**
     * The input is matched against constant names after upper-casing, so "unknown" and "cancelled"
     * both map correctly. A null input throws NullPointerException.
     */
    public static BookingStatus convertTo(String convertFrom) {
        BookingStatus status;

        try {
            status = BookingStatus.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            status = UNKNOWN;
        }

        return status;
    }
}
