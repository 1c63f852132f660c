/*
 * Time-of-day ranges parsed from text, falling back to ALL_DAY.
 */
package dk.brarono.exerp.constants;

public enum TimeStampType {
    EARLY_MORNING("earlyMorning"),
    LATE_MORNING("lateMorning"),
    AFTERNOON("afternoon"),
    EVENING("evening"),
    ALL_DAY("allDay");

    public String ext;

    TimeStampType(String ext) {
        this.ext = ext;
    }

    /**
     * Matching uses constant names, not ext. "early_morning" gives EARLY_MORNING, but the ext form
     * "earlyMorning" upper-cases to "EARLYMORNING", matches nothing and so gives ALL_DAY.
     */
    public static TimeStampType convertTo(String convertFrom) {
        TimeStampType type;

        try {
            type = TimeStampType.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            type = ALL_DAY;
        }

        return type;
    }
}
