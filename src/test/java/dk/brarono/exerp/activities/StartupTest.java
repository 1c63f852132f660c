package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J01-J04: the process starts, MainActivity opens, the clock is synced and stored credentials are used. */
public class StartupTest extends AppTestCase {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("exerp_prefs", Context.MODE_PRIVATE);

    static CharSequence title(MainActivity main) {
        return main.getSupportActionBar().getTitle();
    }

    /** A new process: the app's statics are forgotten and MainApplication starts again on the stored prefs. */
    private static void restartProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{ApiClient.class, PreferenceHelper.class, LocationManager.class,
                ConfigurationManager.class, SearchManager.class}) {
            setStatic(c, "_instance");
        }
        for (String name : new String[]{"_user", "_accessToken", "_username", "_basicAuthentication"}) {
            setStatic(AuthenticatedUser.class, name);
        }
        setStatic(BaseRequest.class, "_authentication");
        MainApplication.hasTriggeredLogin = false;
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void setStatic(Class<?> c, String name) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void firstStartOpensLoginOnceAndStoresTheServerClockDelta() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        waitUntil(() -> prefs.contains("device_server_time_delta"));
        assertTrue(prefs.getLong("device_server_time_delta", -1) < 5000);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "Clubs".contentEquals(title(again)));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsLogInAutomaticallyWithTheStoredConfiguration() throws Exception {
        MainActivity before = Robolectric.buildActivity(MainActivity.class, logIn("anna")).setup().get();
        waitUntil(() -> "Dashboard".contentEquals(title(before)));

        restartProcess();
        assertFalse(ConfigurationManager.getInstance().hasNoConfiguration());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil(() -> "Dashboard".contentEquals(title(main)));
        assertFalse(main.isFinishing());
        assertEquals("1001", AuthenticatedUser.getUser().getId());
    }

    @Test
    public void rejectedStoredCredentialsLogOutToTheClubs() throws Exception {
        prefs.edit().putString("basic_user_authentication_string", Base64.encodeToString("anna:expired".getBytes(), Base64.NO_WRAP))
                .putString("authenticated_user_username", "anna").commit();
        restartProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        waitUntil(() -> "Clubs".contentEquals(title(main)));
        assertFalse(AuthenticatedUser.isAuthenticated());
        assertFalse(prefs.contains("basic_user_authentication_string"));
        controller.pause().resume(); // the guest goes on using the app
    }
}
