// Stand-in for Google Play services GCM: the scope push tokens are asked for.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
