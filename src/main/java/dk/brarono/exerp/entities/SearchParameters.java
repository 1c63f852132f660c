package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Model setings, used for configuration of the search parameters.
 */
public class SearchParameters {

    /**
     * These are the values the "type" field can carry. SearchManager passes TYPE_DAY and TYPE_TIME
     * to ConfigurationManager.isAvailable.
     */
    public static final String TYPE_ACTIVITIES = "activities";
    public static final String TYPE_CENTER = "center";
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DAY = "day";
    public static final String TYPE_INSTRUCTOR = "instructor";
    public static final String TYPE_TIME = "time_of_day";

    /**
     * Decides the type of search parameters, one of the TYPE_ constants.
     */
    @SerializedName("type")
    private String _type;

    public String getType() {
        return _type;
    }

    /**
     * The name of the possible search parameters.
     */
    @SerializedName("name")
    private String _name;

    public String getName() {
        return _name;
    }

    /**
     * Settings for the default searching times.
     */
    @SerializedName("intervals")
    private Map<String, TimeStamp> _intervals;

    /**
     * This is null when the JSON has no "intervals" key, because Gson leaves absent fields unset.
     */
    public Map<String, TimeStamp> getIntervals() {
        return _intervals;
    }
}
