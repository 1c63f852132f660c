/*
 * Application entry point that sets up process-wide helpers at start-up and offers static helpers
 * for switching the build's domain. onCreate hands the application context to the preference and
 * location helpers, creates the analytics tracker, reapplies any stored configuration and then
 * starts crash reporting. getProductFlavors builds its map only when canChangeDomain allows it.
 */
package dk.brarono.exerp;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MainApplication extends MultiDexApplication {

    /**
     * Mutable static flag shared by the whole process; it starts false in each new process and
     * this class never sets it.
     */
    public static boolean hasTriggeredLogin = false;
    private static final String FLAVOR_PREFIX = "FLAVOR_";

    @Override
    public void onCreate() {
        super.onCreate();

        // Both helpers get the application context rather than an activity, and the preference
        // helper gets it before the argument-less getInstance() calls below.
        PreferenceHelper.getInstance(getApplicationContext());
        LocationManager.getInstance(getApplicationContext());

        AnalyticsManager.getInstance().createTracker(this);

        // When no configuration is stored, ConfigurationManager is left untouched.
        if(PreferenceHelper.getInstance().getConfiguration() != null) {
            ConfigurationManager.getInstance().setConfiguration(this, PreferenceHelper.getInstance().getConfiguration());
        }

        Crashlytics.start(this);
    }

    /**
     * True only for the full and dev flavors; with the FLAVOR of this BuildConfig it returns
     * false.
     */
    public static boolean canChangeDomain() {
        return BuildConfig.FLAVOR.equals("full") || BuildConfig.FLAVOR.equals("dev");
    }

    /**
     * Collects the FLAVOR_ fields of BuildConfig so the flavor can be switched at runtime.
     * @return the flavor domains keyed by lower-case flavor name, or null if the domain can't be changed
     */
    public static HashMap<String, String> getProductFlavors(){
        if(!canChangeDomain()){
            return null;
        }

        HashMap<String, String> flavors = new HashMap<>();
        for (Field field : BuildConfig.class.getDeclaredFields()) {
            if(field.getName().startsWith(FLAVOR_PREFIX)) {
                field.setAccessible(true);

                try {
                    // For a field named FLAVOR_DEV the split yields an empty string and DEV, so
                    // the key becomes dev.
                    String key = field.getName().split(FLAVOR_PREFIX)[1].toLowerCase();
                    // The argument to get is ignored for static fields, so this reads the field's
                    // own value.
                    String value = (String) field.get(BuildConfig.class);

                    flavors.put(key, value);
                }catch(IllegalAccessException e){}
            }
        }

        return flavors;
    }



}
