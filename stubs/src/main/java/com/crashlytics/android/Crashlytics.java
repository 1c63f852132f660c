// Stand-in for Crashlytics: crash reporting is off in this build.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
    public static void start(Context context) {
    }
}
