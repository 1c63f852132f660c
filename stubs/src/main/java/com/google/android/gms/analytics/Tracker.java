// Stand-in for Google Analytics: a tracker that ignores settings and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setSampleRate(double rate) {}
    public void setSessionTimeout(long seconds) {}
    public void enableAutoActivityTracking(boolean enabled) {}
    public void setAnonymizeIp(boolean anonymize) {}
    public void enableExceptionReporting(boolean enabled) {}
    public void setScreenName(String screenName) {}
    public void send(Map<String, String> hit) {}
}
