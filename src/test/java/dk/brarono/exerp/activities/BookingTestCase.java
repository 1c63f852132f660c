package dk.brarono.exerp.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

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
        mainController = startMainController(user);
        main = mainController.get();
    }

    /** Opens the BOOKING page with the search on the given days ahead, and waits for its list. */
    protected void openBooking(int... daysAhead) throws Exception {
        List<Integer> days = SearchManager.getInstance().getCurrentSearch().getDays();
        days.clear();
        for (int d : daysAhead) days.add(weekday(d));
        openPage(main, "Book a class");
        page = (SearchResultView) ((FrameLayout) main.findViewById(R.id.container)).getChildAt(0);
        waitForList(page);
    }

    protected static void waitForList(SearchResultView page) throws Exception {
        waitUntil(() -> page.list_view.progress.getVisibility() != View.VISIBLE);
    }

    /** Starts the screen the given one asked for, MainActivity going to the background. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        mainController.pause();
        T a = Robolectric.buildActivity(type, i).setup().get();
        waitUntil(() -> true);
        return a;
    }

    /** Taps a filter row and opens the selector it starts. */
    protected SearchItemSelectorActivity selector(String row) throws Exception {
        tap(findText(page, row));
        return next(main, SearchItemSelectorActivity.class);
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

    protected static List<ActivityClassItemView> rows(View page) {
        List<ActivityClassItemView> out = new ArrayList<>();
        for (View v : shownViews(page)) if (v instanceof ActivityClassItemView) out.add((ActivityClassItemView) v);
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

    protected static String seats(ActivityClassItemView row) {
        return text(row, R.id.seats);
    }
}
