/*
 * Persists user settings, credentials and the server configuration in one private
 * SharedPreferences file behind a singleton. The Context-taking getInstance must run first: it
 * creates the instance and, on every call, copies the stored authentication string and username
 * into AuthenticatedUser, while the no-argument getInstance throws NullPointerException until
 * then. Setters write through apply, so their disk writes are asynchronous. clear wipes everything
 * except domain and max scope and then drops the instance, so the next access has to go through
 * getInstance(Context) again.
 */
package dk.brarono.exerp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.Configuration;

public class PreferenceHelper {

    /**
     * Name of the SharedPreferences file that holds every key below.
     */
    private static final String PREFS = "exerp_prefs";
    private static final String PREF_USER_AUTH = "basic_user_authentication_string";
    private static final String PREF_USERNAME = "authenticated_user_username";
    /**
     * Stored in milliseconds and read back as 0 when never set.
     */
    private static final String PREF_DEVICE_SERVER_DELTA = "device_server_time_delta";

    private static final String PREF_CALENDAR_NOTIFICATION = "calendar_notification";
    private static final String PREF_SUGGEST_COUNTRIES = "suggest_countries";
    private static final String PREF_USER_COUNTRY = "user_selected_country_name";
    private static final String PREF_MAX_SCOPE = "maxScope";
    private static final String PREF_DOMAIN = "domain";
    private static final String PREF_HIDE_FULL_CLASSES = "PREF_HIDE_FULL_CLASSES";
    private static final String PREF_CONFIGURATION = "PREF_CONFIGURATION";
    private static final String PREF_SUCCESSFUL_BOOKINGS = "PREF_SUCCESSFUL_BOOKINGS";
    private static final String PREF_DIALOG_SHOW_LIMIT = "PREF_DIALOG_SHOW_LIMIT";
    private static final String PREF_SHOW_RATE_DIALOG = "PREF_SHOW_RATE_DIALOG";
    private static final String PREF_LAST_KNOWN_SWITCH_STATE = "PREF_LAST_KNOWN_SWITCH_STATE";
    private static final String PREF_VERSION_NUMBER = "PREF_VERSION_NUMBER";

    private SharedPreferences _preferences;
    private Gson _gson;

    private static PreferenceHelper _instance;

    public static PreferenceHelper getInstance() {
        if (_instance == null) {
            // Throws rather than creating the instance, since the constructor needs a Context.
            throw new NullPointerException();
        }

        return _instance;
    }

    public static PreferenceHelper getInstance(Context context) {
        if (_instance == null) {
            _instance = new PreferenceHelper(context);
        }

        // Runs on every call, not only on creation, so AuthenticatedUser is seeded again from
        // storage each time; both values are null when nothing was stored.
        AuthenticatedUser.initialize(_instance.getUserAuthentication());
        AuthenticatedUser.setUsername(_instance.getUserName());
        return _instance;
    }

    public String getVersionNumber() {
        return _preferences.getString(PREF_VERSION_NUMBER, "");
    }

    public void updateVersionNumber(String versionNumber) {
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putString(PREF_VERSION_NUMBER, versionNumber);
        editor.apply();
    }

    /**
     * MODE_PRIVATE limits the file to this app; one Gson instance serves every configuration read
     * and write.
     */
    private PreferenceHelper(Context context) {
        _preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        _gson = new Gson();
    }

    public String getUserCountryCodePref() {
        // Defaults to "DK" when no country was chosen.
        return _preferences.getString(PREF_USER_COUNTRY, "DK");
    }

    public void updateUserCountryCodePref(String countryCode) {
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putString(PREF_USER_COUNTRY, countryCode);
        editor.apply();
    }

    public boolean getSuggestCountriesPref() {
        return _preferences.getBoolean(PREF_SUGGEST_COUNTRIES, false);
    }

    public void setHideFullClasses(boolean hide) {
        _preferences.edit().putBoolean(PREF_HIDE_FULL_CLASSES, hide).apply();
    }

    public boolean getHideFullClasses() {
        return _preferences.getBoolean(PREF_HIDE_FULL_CLASSES, false);
    }

    public void updateSuggestCountriesPref(boolean suggest) {
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putBoolean(PREF_SUGGEST_COUNTRIES, suggest);
        editor.apply();
    }

    public void storeUserAuthentication(String basicAuthentication) {
        // Stores the basic authentication string as given; getInstance(Context) later loads it
        // into AuthenticatedUser.
        _preferences.edit().putString(PREF_USER_AUTH, basicAuthentication).apply();
    }

    public void setUserName(String userName) {
        _preferences.edit().putString(PREF_USERNAME, userName).apply();
    }

    public String getUserName() {
        return _preferences.getString(PREF_USERNAME, null);
    }

    public void setDeviceServerTimeDelta(long timeInMilisSeconds) {
        _preferences.edit().putLong(PREF_DEVICE_SERVER_DELTA, timeInMilisSeconds).apply();
    }

    public long getDeviceServerTimeDelta() {
        return _preferences.getLong(PREF_DEVICE_SERVER_DELTA, 0);
    }

    public void setShowCalendarNotification(boolean show) {
        _preferences.edit().putBoolean(PREF_CALENDAR_NOTIFICATION, show).apply();
    }

    public boolean getShowCalendarNotification() {
        // Defaults to true, so calendar notifications show until turned off.
        return _preferences.getBoolean(PREF_CALENDAR_NOTIFICATION, true);
    }

    public void setLastKnownSwitchState(boolean isActive) {
        _preferences.edit().putBoolean(PREF_LAST_KNOWN_SWITCH_STATE, isActive).apply();
    }

    public boolean getLastKnownSwitchState() {
        return _preferences.getBoolean(PREF_LAST_KNOWN_SWITCH_STATE, false);
    }

    public String getUserAuthentication() {
        return _preferences.getString(PREF_USER_AUTH, null);
    }

    public void clear() {
        String domain = getDomain();
        String maxScope = getMaxScope();
        // Domain and max scope were read before the wipe and are written back after it, so they
        // survive a clear.
        _preferences.edit().clear().commit(); // Use commit to ensure synchronous clearing of prefs
        setDomain(domain);
        setMaxScope(maxScope);
        // From here the instance is unusable, since every accessor reads _preferences, and the
        // no-argument getInstance throws until getInstance(Context) builds a fresh one.
        _preferences = null;
        _instance    = null;
    }

    public void setConfiguration(Configuration configuration) {
        // Serialized with Gson as JSON under a single key, which getConfiguration parses back.
        _preferences.edit().putString(PREF_CONFIGURATION, _gson.toJson(configuration)).apply();
    }

    public int getSuccessfullBookings() {
        return _preferences.getInt(PREF_SUCCESSFUL_BOOKINGS, 0);
    }

    public void setSuccessfullBookings(int value) {
        _preferences.edit().putInt(PREF_SUCCESSFUL_BOOKINGS, value).apply();
    }

    public int getDialogShowLimit() {
        // A limit of 3 applies until another value is stored.
        return _preferences.getInt(PREF_DIALOG_SHOW_LIMIT, 3);
    }

    public boolean shouldShowRateDialog() {
        // True until setShowRateDialog(false) is stored.
        return _preferences.getBoolean(PREF_SHOW_RATE_DIALOG, true);
    }

    public void setShowRateDialog(boolean value) {
        _preferences.edit().putBoolean(PREF_SHOW_RATE_DIALOG, value).apply();
    }

    public void setDialogShowLimit(int value) {
        _preferences.edit().putInt(PREF_DIALOG_SHOW_LIMIT, value).apply();
    }

    @Nullable
    public Configuration getConfiguration() {
        // The empty default together with the null-or-empty check means a missing entry yields
        // null instead of being parsed.
        String json = _preferences.getString(PREF_CONFIGURATION, "");

        if (StringUtils.isNullOrEmpty(json)) {
            return null;
        }

        return _gson.fromJson(json, Configuration.class);
    }

    public String getDomain() {
        return _preferences.getString(PREF_DOMAIN, "");
    }

    public void setDomain(String domain) {
        _preferences.edit().putString(PREF_DOMAIN, domain).apply();
    }

    public String getMaxScope() {
        // Domain and max scope default to an empty string and are the only values clear keeps.
        return _preferences.getString(PREF_MAX_SCOPE, "");
    }

    public void setMaxScope(String maxScope) {
        _preferences.edit().putString(PREF_MAX_SCOPE, maxScope).apply();
    }

}
