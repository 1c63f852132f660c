package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;

import java.io.IOException;

/**
 * Base of MainActivity: registers the device for push once a user is logged in. The token is kept
 * in the app prefs file, so a logout (which wipes that file) also forgets it.
 */
public abstract class GcmActivity extends BaseActivity
{
    private static final String PREF_REGISTRATION_ID = "gcm_registration_id";

    @Override
    protected void onResume()
    {
        super.onResume();

        if(AuthenticatedUser.isAuthenticated() && getRegistrationId(this).isEmpty())
        {
            // getToken blocks on the network, so it runs off the main thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        final String token = InstanceID.getInstance(GcmActivity.this).getToken(getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                        getPrefs(GcmActivity.this).edit().putString(PREF_REGISTRATION_ID, token).apply();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                _apiClient.registerDeviceForPush(GcmActivity.this, token);
                            }
                        });
                    }
                    catch(IOException e)
                    {
                        // No token: the next resume tries again.
                    }
                }
            }).start();
        }
    }

    protected String getRegistrationId(Context context)
    {
        return getPrefs(context).getString(PREF_REGISTRATION_ID, "");
    }

    protected void clearPrefs(Context context)
    {
        getPrefs(context).edit().remove(PREF_REGISTRATION_ID).apply();
    }

    private static SharedPreferences getPrefs(Context context)
    {
        // PreferenceHelper's file.
        return context.getSharedPreferences("exerp_prefs", Context.MODE_PRIVATE);
    }
}
