package dk.brarono.exerp;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import dk.brarono.exerp.activities.LoginActivity;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on this machine, with the app pointed at it, and
 * forgets the app's static state afterwards, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("exerp.api.url", server.baseUrl());
        // ButterKnife re-enables clicks from a main-looper task that a previous test may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void forgetState() throws Exception {
        server.stop();
        for (Class<?> c : new Class<?>[]{ApiClient.class, PreferenceHelper.class, LocationManager.class,
                ConfigurationManager.class, SearchManager.class}) {
            setStatic(c, "_instance");
        }
        for (String name : new String[]{"_user", "_accessToken", "_username", "_basicAuthentication"}) {
            setStatic(AuthenticatedUser.class, name);
        }
        setStatic(BaseRequest.class, "_authentication");
        MainApplication.hasTriggeredLogin = false;
    }

    private static void setStatic(Class<?> c, String name) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; the server answers on OkHttp's threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            Thread.sleep(10);
        }
    }

    /** Logs in through LoginActivity as a user would (seeded passwords are the name plus "123"). */
    protected static Intent logIn(String username) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUsername)).setText(username);
        ((EditText) login.findViewById(R.id.editPassword)).setText(username + "123");
        login.findViewById(R.id.loginLayout).performClick();
        waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }
}
