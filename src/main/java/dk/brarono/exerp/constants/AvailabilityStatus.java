/*
 * Booking availability states parsed from text, with UNKNOWN as the fallback.
 */
package dk.brarono.exerp.constants;

public enum AvailabilityStatus {

    NONE_BOOKED("NONE_BOOKED"),
    PARTLY_BOOKED("PARTLY_BOOKED"),
    FULLY_BOOKED("FULLY_BOOKED"),
    OVER_BOOKED("OVER_BOOKED"),
    UNKNOWN("UNKNOWN");

    public String name;

    AvailabilityStatus(String name) {
        this.name = name;
    }

    /**
     * The input is upper-cased before matching, so "partly_booked" yields PARTLY_BOOKED and "full"
     * yields UNKNOWN. A null input throws NullPointerException, which is not caught.
     */
    public static AvailabilityStatus convertTo(String convertFrom) {
        AvailabilityStatus status;

        try {
            status = AvailabilityStatus.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            status = AvailabilityStatus.UNKNOWN;
        }

        return status;
    }
}
