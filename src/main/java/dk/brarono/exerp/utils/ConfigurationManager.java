/*
 * Holds the current server configuration as a lazily created singleton. setConfiguration stores it
 * and at once derives two cached values from its features: whether any booking feature exists, and
 * the "time_of_day" intervals that getTimeStampForType reads. getConfiguration returns null until
 * setConfiguration has run, so callers check hasNoConfiguration first; isAvailable needs a
 * configuration to be set.
 */
package dk.brarono.exerp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.entities.Configuration;
import dk.brarono.exerp.entities.Feature;
import dk.brarono.exerp.entities.SearchParameters;
import dk.brarono.exerp.entities.TimeStamp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigurationManager {

    private Configuration _configuration;
    /**
     * False until the first setConfiguration, then recomputed on each one.
     */
    private boolean _isBookingAvailable;
    /**
     * Stays null when no feature carries a "time_of_day" search parameter.
     */
    private Map<String, TimeStamp> _timeStamps;

    private static ConfigurationManager _instance;

    public Configuration getConfiguration() {
        return _configuration;
    }

    public boolean isBookingAvailable() {
        return _isBookingAvailable;
    }

    public void setConfiguration(Context context, @NonNull Configuration configuration) {
        _configuration = configuration;
        // Both derived values read _configuration, so they are computed only after it is assigned.
        setBookingAvailability();
        initTimestamps();
    }

    /**
     * Builds a fixed list of seven staff menu features with names from string resources; only the
     * app switcher entry also gets a URL, the value dk.brarono.exerp.
     */
    private static List<Feature> getStaffFeatures(Resources res) {
        List<Feature> features = new ArrayList<>();
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_dashboard)).setType("dashboard").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_booking)).setType("staff_booking").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_staff_available_bookings)).setType("staff_available_bookings").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_find_member)).setType("find_member").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_worklog)).setType("worklog").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.navigation_menu_item_settings)).setType("staff_settings").build());
        features.add(new Feature.Builder().setName(res.getString(R.string.switch_to_member_app)).setType("app_switcher_member").setUrl("dk.brarono.exerp").build());
        return features;
    }

    private void setBookingAvailability() {
        _isBookingAvailable = false;
        for (Feature feature : _configuration.getFeatures()) {
            // A substring match, so types such as "booking" and "staff_booking" both make booking
            // available.
            if (feature.getType().contains("booking")) {
                _isBookingAvailable = true;
                break;
            }
        }
    }

    /**
     * True when a feature whose type is exactly "booking" (ignoring case, unlike the substring
     * test in setBookingAvailability) lists a search parameter whose type equals the key ignoring
     * case, for example "time_of_day".
     */
    public boolean isAvailable(String searchParamKey) {
        boolean isAvailable = false;

        for (Feature feature : ConfigurationManager.getInstance().getConfiguration().getFeatures()) {
            if (feature.getType().equalsIgnoreCase("booking") && feature.getSearchParameters() != null){
                for (SearchParameters searchParameters : feature.getSearchParameters()) {
                    if (searchParameters.getType().equalsIgnoreCase(searchParamKey)) {
                        isAvailable = true;
                        break;
                    }
                }
            }
        }

        return isAvailable;
    }

    /**
     * Scans the search parameters of every feature; if several are "time_of_day", the last one
     * scanned wins.
     */
    private void initTimestamps() {
        _timeStamps = null;
        for (Feature feature : _configuration.getFeatures()) {
            if (feature.getSearchParameters() != null) {
                for (SearchParameters searchParameters : feature.getSearchParameters()) {
                    if (searchParameters.getType().equalsIgnoreCase("time_of_day")) {
                        _timeStamps = searchParameters.getIntervals();
                    }
                }
            }
        }
    }

    /**
     * Returns the interval for the given type, taken from the "time_of_day"
     * search parameters of the configuration.
     */
    public TimeStamp getTimeStampForType(TimeStampType timeStampType) {
        // The lookup key is the type's ext value. Without a "time_of_day" parameter in the
        // configuration there are no intervals, and null is returned.
        return _timeStamps == null ? null : _timeStamps.get(timeStampType.ext);
    }

    public boolean hasNoConfiguration() {
        return _configuration == null;
    }

    public static ConfigurationManager getInstance() {
        if (_instance == null) {
            _instance = new ConfigurationManager();
        }

        return _instance;
    }
}
