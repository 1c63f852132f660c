/*
 * Tests for what happens when the app process starts. The first MainActivity hands over to
 * LoginActivity and finishes, and the server clock offset is stored. Stored credentials either log
 * the member straight in or, when the server rejects them, are removed so the app carries on as a
 * guest. restartProcess imitates a fresh process by clearing statics and running
 * MainApplication.onCreate again on the preferences left by the earlier steps.
 */
package dk.brarono.exerp.activities;

import android.content.SharedPreferences;
import android.util.Base64;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.utils.ConfigurationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J01-J04: the process starts, MainActivity opens, the clock is synced and stored credentials are used. */
public class StartupTest extends AppTestCase {
    private final SharedPreferences prefs = prefs(RuntimeEnvironment.getApplication());

    /** A new process: the app's statics are forgotten and MainApplication starts again on the stored prefs. */
    private static void restartProcess() throws Exception {
        forgetStatics();
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void firstStartOpensLoginOnceAndStoresTheServerClockDelta() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

        // The activity is only created, not set up, because on a first start it must start login
        // and finish before showing anything.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        waitUntil(() -> prefs.contains("device_server_time_delta"));
        assertTrue(prefs.getLong("device_server_time_delta", -1) < 5000);

        // A second, fully set up MainActivity stays on Clubs and starts no login screen, so login
        // is offered only on the first start.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForTitle(again, "Clubs");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsLogInAutomaticallyWithTheStoredConfiguration() throws Exception {
        startMain("anna");

        restartProcess();
        // The configuration stored by the first login must survive the restart, so no new
        // configuration is fetched before logging in.
        assertFalse(ConfigurationManager.getInstance().hasNoConfiguration());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitForTitle(main, "Dashboard");
        assertFalse(main.isFinishing());
        // The member id comes from logging in with the stored credentials after the restart.
        assertEquals("1001", AuthenticatedUser.getUser().getId());
    }

    @Test
    public void rejectedStoredCredentialsLogOutToTheClubs() throws Exception {
        // Stores credentials for anna in the app's format, as Base64 of "user:password" with no
        // line wrapping, but with a password the server rejects.
        prefs.edit().putString("basic_user_authentication_string", Base64.encodeToString("anna:expired".getBytes(), Base64.NO_WRAP))
                .putString("authenticated_user_username", "anna").commit();
        restartProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        waitForTitle(main, "Clubs");
        assertFalse(AuthenticatedUser.isAuthenticated());
        // The rejected credentials are removed, so the next start does not try them again.
        assertFalse(prefs.contains("basic_user_authentication_string"));
        controller.pause().resume(); // the guest goes on using the app
    }
}
