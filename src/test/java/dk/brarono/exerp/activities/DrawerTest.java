package dk.brarono.exerp.activities;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.views.UserNavigationItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static dk.brarono.exerp.activities.StartupTest.title;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J15, J16 (drawer), J07 (push registration) and J14 (log out). A tall screen shows every row. */
@Config(qualifiers = "h1400dp")
public class DrawerTest extends AppTestCase {

    /** Lets a second of (the looper's) time pass, so the drawer's animations and layout run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static RecyclerView rows(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.navigation_drawer).findViewById(R.id.list);
    }

    static View header(MainActivity main) {
        settle();
        return rows(main).getChildAt(0);
    }

    static View row(MainActivity main, String title) {
        settle();
        RecyclerView list = rows(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no drawer row " + title);
    }

    private MainActivity annasDashboard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("anna")).setup().get();
        waitUntil(() -> "Dashboard".contentEquals(title(main)));
        return main;
    }

    @Test
    public void rowsFollowTheConfigurationAndShowTheirPages() throws Exception {
        MainActivity main = annasDashboard();
        assertTrue(header(main) instanceof UserNavigationItem);
        RecyclerView list = rows(main);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(Arrays.asList("Dashboard", "Book a class", "Clubs", "Membership card", "Settings", "Offers",
                "My classes", "Classes for trade", "Find member", "Work log", "Staff settings"), titles);
        View drawer = main.findViewById(R.id.navigation_drawer);
        View bottom = drawer.findViewById(R.id.buttonBottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("Refer a friend", ((TextView) drawer.findViewById(R.id.buttonBottomText)).getText().toString());

        row(main, "Settings").performClick();
        waitUntil(() -> "Settings".contentEquals(title(main)));
        bottom.performClick();
        waitUntil(() -> "Refer a friend".contentEquals(title(main)));
    }

    @Test
    public void pushTokenIsRegisteredAndLogOutDeregistersItAndEndsOnLogin() throws Exception {
        // a user who knows the drawer: it does not open by itself over the page and its menu
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("navigation_drawer_learned", true).commit();
        MainActivity main = annasDashboard();
        waitUntil(() -> server.devices("1001").size() == 1);
        assertEquals(server.devices("1001").get(0), main.getRegistrationId(main));

        row(main, "Settings").performClick();
        waitUntil(() -> "Settings".contentEquals(title(main)));
        settle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.action_logout, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.devices("1001").isEmpty());
        assertFalse(AuthenticatedUser.isAuthenticated());
        assertEquals("", main.getRegistrationId(main));
    }
}
