package dk.brarono.exerp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import dk.brarono.exerp.activities.LoginActivity;
import dk.brarono.exerp.activities.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on this machine, with the app pointed at it, and
 * forgets the app's static state afterwards, as a new process would. Holds the steps the tests share:
 * logging in, opening a drawer page, and finding and tapping what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    /** The device's geocoder, which places every point in Norway. */
    @Implements(Geocoder.class)
    public static class NorwegianGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.ROOT);
            address.setCountryCode("NO");
            return Collections.singletonList(address);
        }
    }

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
        forgetStatics();
    }

    /** Forgets the app's singletons, credentials and login flag, as a new process would. */
    protected static void forgetStatics() throws Exception {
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

    /** Lets that much of the main looper's time pass, so delayed tasks, animations and layout run. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void waitForTitle(MainActivity main, String title) throws Exception {
        waitUntil(() -> title.contentEquals(main.getSupportActionBar().getTitle()));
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

    /** Logs the user in and starts MainActivity on the Dashboard; the controller moves it through its life. */
    protected static ActivityController<MainActivity> startMainController(String user) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, logIn(user)).setup();
        waitForTitle(controller.get(), "Dashboard");
        return controller;
    }

    protected static MainActivity startMain(String user) throws Exception {
        return startMainController(user).get();
    }

    protected static RecyclerView drawerRows(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.navigation_drawer).findViewById(R.id.list);
    }

    /**
     * Taps a drawer row. Robolectric draws no frames, so the drawer's slide would never end: it opens
     * and closes at once around the tap, and closing rebuilds the page's options menu. The title is not
     * waited for, as the FIND_MEMBER page keeps the previous page's.
     */
    protected static void openPage(MainActivity main, String row) throws Exception {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        layout(drawerRows(main));
        tap(findText(drawerRows(main), row));
        drawer.closeDrawer(Gravity.START, false);
        waitUntil(() -> true);
    }

    /** Lays a view out on a tall screen, as a frame would. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** The views shown under the root, the root first. */
    protected static List<View> shownViews(View root) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shownViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    protected static TextView findText(View root, String text) {
        for (View v : shownViews(root)) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    /** Looks through every window on screen, the latest (dialog, popup) first. */
    protected static TextView findText(String text) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            TextView v = findText(g.getRootView(names[i]), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The visible, non-empty texts under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the text once it is on screen: a row, a button, a popup-menu item. */
    protected static void tap(String text) throws Exception {
        waitUntil(() -> findText(text) != null);
        tap(findText(text));
    }

    /** Taps what holds the view: the nearest view that takes clicks, or its row in a list. */
    protected static void tap(View v) throws Exception {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)
                && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
        // Butterknife's click debounce lets the next click through once the main looper has run.
        waitUntil(() -> true);
    }

    /** Opens the row's popup menu and picks the item. */
    protected static void pick(View row, String item) throws Exception {
        tap(row.findViewById(R.id.actionsButton));
        tap(item);
    }

    /** The intent as another activity receives it: through a Parcel. */
    protected static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(AppTestCase.class.getClassLoader());
        return copy;
    }

    protected static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("exerp_prefs", Context.MODE_PRIVATE);
    }
}
