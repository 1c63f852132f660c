package dk.brarono.exerp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class DeviceUtils {

    /**
     * Using this method to check if the SDK INT of the current device is equal or above the given
     * SDK INT.
     *
     * @param sdkInt The given SDK INT to compare with.
     * @return True if the current sdk of the device is equal or above the given SDK.
     */
    public static boolean isVersionOrAbove(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * Using this method to check if the SDK INT of the current device is equal to the given
     * SDK INT.
     *
     * @param sdkInt The given SDK INT to compare with.
     * @return True if the current sdk of the device is equal to the given SDK.
     */
    public static boolean isVersionEqual(int sdkInt) {
        return Build.VERSION.SDK_INT == sdkInt;
    }

    /**
     * Low bound inclusive, high bound exclusive: (21, 23) is true on API 21 and 22 only.
     */
    public static boolean isVersionBetween(int sdkIntLow, int sdkIntHigh) {
        return Build.VERSION.SDK_INT >= sdkIntLow && Build.VERSION.SDK_INT < sdkIntHigh;
    }

    /**
     * Walks the whole view tree recursively and gives every SurfaceView a fully transparent
     * background. Other views are left untouched.
     */
    public static void setMapTransparent(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setMapTransparent((ViewGroup) child);
            } else if (child instanceof SurfaceView) {
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public static String getAppVersion(Context context)
    {
        String appVersion;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            int verCode = pInfo.versionCode;
            // Produces "versionName (versionCode)", for example "2.1 (45)". If the package cannot
            // be found, the result is an empty string.
            appVersion = versionName + " (" + Integer.toString(verCode) + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("DeviceUtils", "Failed to retrieve bundle version.");
            appVersion = "";
        }
        return appVersion;
    }
}
