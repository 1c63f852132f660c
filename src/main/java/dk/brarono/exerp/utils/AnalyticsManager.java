/*
 * Wraps a single analytics Tracker behind a lazily created instance. createTracker must run once
 * with a Context before anything is sent, and trackScreen and trackEvent send hits only after a
 * tracker was set up there. If the tracking ID cannot be read, tracking stays disabled and both
 * track calls silently do nothing.
 */
package dk.brarono.exerp.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dk.brarono.exerp.BuildConfig;

import java.lang.reflect.Field;

public class AnalyticsManager {

    private Tracker _tracker;
    /**
     * Set only at the end of a successful createTracker, and it keeps the track methods from
     * reaching a null tracker.
     */
    private boolean _isTrackingEnabled = false;

    private static AnalyticsManager _instance;

    public static AnalyticsManager getInstance() {
        if (_instance == null) {
            _instance = new AnalyticsManager();
        }

        return _instance;
    }

    public void createTracker(Context context) {

        // Repeated calls do nothing once a tracker exists.
        if (_tracker == null) {
            try {
                // Obtain the shared Tracker instance.
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                // The tracking ID is read by reflection from the build config field
                // GA_TRACKING_ID; a missing class or field lands in the catch blocks and leaves
                // the tracker null and tracking disabled.
                Class<?> buildConfig = Class.forName("dk.brarono.exerp.BuildConfig");
                Field field = buildConfig.getField("GA_TRACKING_ID");
                field.setAccessible(true);
                _tracker = analytics.newTracker((String)field.get(BuildConfig.class));
                _tracker.setSampleRate(100.0);
                // 1800 seconds gives a 30-minute session timeout.
                _tracker.setSessionTimeout(1800);
                _tracker.enableAutoActivityTracking(true);
                _tracker.setAnonymizeIp(true);
                _tracker.enableExceptionReporting(true);
                _isTrackingEnabled = true;

            } catch (NoSuchFieldException noSuchFieldExpection) {
                // Do nothing
            } catch (IllegalAccessException illegalAccessException) {
                // Do nothing
            } catch (ClassNotFoundException classNotFoundException) {
                // Do nothing
            }
        }

    }

    private synchronized Tracker getDefaultTracker() {
        return _tracker;
    }

    public void trackScreen(String screenName) {
        if (_isTrackingEnabled) {
            getDefaultTracker().setScreenName(screenName);
            getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (_isTrackingEnabled) {
            getDefaultTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }

    }

}
