/*
 * Compile-time build settings: boolean feature and behaviour switches plus two String values, all
 * public static final. Because they are constants, javac copies their values into each class that
 * reads them, so a change only takes effect once those classes are recompiled, and code guarded by
 * a false flag can be dropped from the compiled output.
 */
package dk.brarono.exerp;

/**
 * Hard coded feature flags and settings for this build.
 */
public class AppSettings {

    public static final boolean FEATURE_ENABLED_REMAINING_SPACE = true;

    public static final boolean FEATURE_ENABLED_REFERAL = false;

    public static final boolean FEATURE_ENABLED_GYM_PHONE_NUMBER = false;

    public static final boolean FEATURE_ENABLED_REMOVE_OPENING_HOURS = true;

    public static final boolean FEATURE_ENABLED_REMOVE_COMPANY_PRICE = false;

    public static final String GLOBAL_PARAMS = "";

    public static final boolean FEATURE_ENABLED_SHOW_PARTICIPANTS = false;

    public static final boolean FEATURE_ENABLED_START_DATE = true;

    public static final boolean FEATURE_ENABLED_SIGN_UP = false;

    public static final boolean SHOULD_SHOW_RATE_ON_PLAYSTORE = true;

    public static final boolean IS_TEST = false;

    public static final boolean IS_STAFF = false;

    public static final boolean USES_PASSWORD = true;

    public static final boolean USES_PIN = false;

    public static final String SALT = "";
}
