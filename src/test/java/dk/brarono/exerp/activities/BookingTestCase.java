package dk.brarono.exerp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.views.ActivityClassItemView;
import dk.brarono.exerp.views.SearchResultView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the class-search and booking tests: what a user opens, sees and taps. */
@Config(qualifiers = "w400dp-h8000dp")
public abstract class BookingTestCase extends AppTestCase {
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;
    protected SearchResultView page;

    /** The app's weekday number (0 = Sunday) of the moment that many minutes ahead. */
    protected static int weekdayIn(long minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, (int) minutes);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    protected static int weekday(int daysAhead) {
        return weekdayIn(daysAhead * 24 * 60L);
    }

    protected void login(String user) throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class, logIn(user)).setup();
        main = mainController.get();
        waitUntil(() -> "Dashboard".contentEquals(main.getSupportActionBar().getTitle()));
    }

    /** Picks a drawer row; the drawer's slide needs drawn frames, so it opens and closes at once. */
    protected void drawer(String row) throws Exception {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        tap(find(main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView(), row));
        drawer.closeDrawer(Gravity.START, false);
        waitUntil(() -> true);
    }

    /** Opens the BOOKING page with the search on the given days ahead, and waits for its list. */
    protected void openBooking(int... daysAhead) throws Exception {
        List<Integer> days = SearchManager.getInstance().getCurrentSearch().getDays();
        days.clear();
        for (int d : daysAhead) days.add(weekday(d));
        drawer("Book a class");
        page = (SearchResultView) ((FrameLayout) main.findViewById(R.id.container)).getChildAt(0);
        waitForList(page);
    }

    protected static void waitForList(SearchResultView page) throws Exception {
        waitUntil(() -> page.list_view.progress.getVisibility() != View.VISIBLE);
    }

    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a filter row and opens the selector it starts, MainActivity going to the background. */
    protected SearchItemSelectorActivity selector(String row) throws Exception {
        tap(find(page, row));
        Intent i = shadowOf(main).getNextStartedActivity();
        mainController.pause();
        SearchItemSelectorActivity s = Robolectric.buildActivity(SearchItemSelectorActivity.class, i).setup().get();
        waitUntil(() -> true);
        return s;
    }

    /** Leaves a screen opened over MainActivity with back; MainActivity comes forward. */
    protected void back(Activity a) throws Exception {
        if (!a.isFinishing()) a.onBackPressed();
        mainController.resume();
        waitUntil(() -> true);
    }

    /** Whether the toolbar shows the selected star. */
    protected static boolean star(Activity a) {
        Toolbar tb = (Toolbar) a.findViewById(R.id.toolbar);
        return shadowOf(tb.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId() == R.drawable.favorit_star_icon;
    }

    /** The stand-in server's answer to the logged-in user, e.g. ask("GET", "v1/my/bookings"). */
    protected String ask(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + AuthenticatedUser.getBasicAuthentication());
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static TextView find(View root, String text) {
        for (View v : all(root)) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    /** Looks through every window on screen, the latest (dialog, popup) first. */
    static TextView find(String text) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            TextView v = find(g.getRootView(names[i]), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the text once it is on screen: a row, a button, a popup-menu item. */
    protected static void tap(String text) throws Exception {
        waitUntil(() -> find(text) != null);
        tap(find(text));
    }

    protected static void tap(View v) throws Exception {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
        waitUntil(() -> true);
    }

    protected static List<ActivityClassItemView> rows(View page) {
        List<ActivityClassItemView> out = new ArrayList<>();
        for (View v : all(page)) if (v instanceof ActivityClassItemView) out.add((ActivityClassItemView) v);
        return out;
    }

    protected static List<String> names(View page) {
        List<String> out = new ArrayList<>();
        for (ActivityClassItemView r : rows(page)) out.add(text(r, R.id.name));
        return out;
    }

    /** The n-th row (from 0; from the end if negative) of the class with that name. */
    protected static ActivityClassItemView row(View page, String name, int n) {
        List<ActivityClassItemView> out = new ArrayList<>();
        for (ActivityClassItemView r : rows(page)) if (name.equals(text(r, R.id.name))) out.add(r);
        return n < out.size() && -n <= out.size() ? out.get(n < 0 ? out.size() + n : n) : null;
    }

    protected static ActivityClassItemView row(View page, String name) {
        return row(page, name, 0);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String seats(ActivityClassItemView row) {
        return text(row, R.id.seats);
    }

    /** Opens the row's popup menu and picks the item. */
    protected static void pick(ActivityClassItemView row, String item) throws Exception {
        tap(row.findViewById(R.id.actionsButton));
        tap(item);
    }
}
