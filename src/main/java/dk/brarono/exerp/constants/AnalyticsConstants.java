/*
 * Fixed string labels for analytics logging, in three groups: screen names, event categories and
 * event actions. The exact text of each value is what gets passed on, so editing a value changes
 * the label that is recorded rather than just a code name.
 */
package dk.brarono.exerp.constants;

public class AnalyticsConstants {

    // Screen tags for logging
    public static final String SCREEN_CUSTOMPAGE = "Custom Page";
    public static final String SCREEN_MEMBERSHIP = "Membership";
    public static final String SCREEN_DASHBOARD = "Dashboard";
    public static final String SCREEN_CLASSDETAIL = "Class Detail";
    public static final String SCREEN_CLUBDETAIL = "Club Detail";
    public static final String SCREEN_BOOKING_SEARCHLIST = "Booking Search List";
    public static final String SCREEN_BOOKING_PARAMETERLIST = "Booking Parameter List";
    public static final String SCREEN_CLUBSLIST = "Clubs List";
    public static final String SCREEN_CLUBSMAP = "Clubs Map";
    public static final String SCREEN_ACTIVITYLIST = "Activities List";
    public static final String SCREEN_TIMELIST = "Time List";
    public static final String SCREEN_COUNTRYLIST = "Country List";
    public static final String SCREEN_COLORLIST = "Color List";
    public static final String SCREEN_ACTIVITYDETAIL = "Activity Detail";
    public static final String SCREEN_SIDEMENU = "Side Menu";
    public static final String SCREEN_LOGIN = "Login";
    public static final String SCREEN_FORGOTPASSWORD = "ForgotPassword";
    public static final String SCREEN_SETTINGSLIST = "Settings List";
    public static final String SCREEN_SETTINGS_EMAIL_AND_PHONE = "Settings Email And Phone";
    public static final String SCREEN_MESSAGELIST = "Message List";
    public static final String SCREEN_MESSAGEDETAIL = "Message Detail";

    // Analytics Categories
    public static final String CATEGORY_LOGIN = "login";
    /**
     * Categories and actions are separate groups whose values may coincide, as CATEGORY_LOGIN and
     * ACTION_LOGIN are both "login".
     */
    public static final String CATEGORY_FAVORITE = "favorite";
    public static final String CATEGORY_SEARCH = "search";
    public static final String CATEGORY_CLASS = "class";

    // Analytics Actions
    public static final String ACTION_LOGIN = "login";
    /**
     * Actions come in pairs for opposite operations, such as login and logout, create and delete
     * favorite, and book and cancel class.
     */
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_CREATE_FAVORITE = "create_favorite";
    public static final String ACTION_DELETE_FAVORITE = "delete_favorite";
    public static final String ACTION_SEARCH_PARAMETERS = "search_parameters";
    public static final String ACTION_SEARCH_FAVORITES = "search_favorites";
    public static final String ACTION_BOOK_CLASS = "book_class";
    public static final String ACTION_CANCEL_CLASS = "cancel_class";
}
