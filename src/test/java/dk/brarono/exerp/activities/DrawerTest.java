/*
 * Tests the navigation drawer by starting the main activity under Robolectric and reading the
 * drawer's RecyclerView rows. header() waits for the drawer to settle and returns row 0, and
 * titles() reads every row after it; both are also used by other tests. The first test compares
 * the rows of a member and of a staff user and checks the bottom button. To switch users it logs
 * out, resets static state and re-runs the application's onCreate, in that order, before starting
 * again. The second test checks push registration on the test server, then logout through the
 * toolbar menu and its confirmation dialog.
 */
package dk.brarono.exerp.activities;

import android.content.DialogInterface;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J15, J16 (drawer), J07 (push registration) and J14 (log out). A tall screen shows every row. */
@Config(qualifiers = "h1400dp")
public class DrawerTest extends AppTestCase {

    /**
     * Shared helper. It advances a second so the drawer's layout has run, then returns the first
     * child of the drawer's list, which the callers treat as the user header.
     */
    static View header(MainActivity main) {
        later(1000);   // the drawer's animations and layout run
        return drawerRows(main).getChildAt(0);
    }

    static List<String> titles(MainActivity main) {
        // The header must be a UserNavigationItem before the other rows are read as titles, so a
        // missing header fails here rather than shifting every title.
        assertTrue(header(main) instanceof UserNavigationItem);
        RecyclerView list = drawerRows(main);
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header. Only laid-out children are read, which is why the class
        // asks for a 1400dp-tall screen.
        for (int i = 1; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void rowsFollowTheConfigurationAndShowTheirPages() throws Exception {
        MainActivity main = startMain("anna");
        // The expected member rows, in drawer order.
        List<String> member = Arrays.asList("Dashboard", "Book a class", "Clubs", "Membership card", "Settings", "Offers", "News");
        assertEquals(member, titles(main));
        View drawer = main.findViewById(R.id.navigation_drawer);
        View bottom = drawer.findViewById(R.id.buttonBottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("Refer a friend", ((TextView) drawer.findViewById(R.id.buttonBottomText)).getText().toString());

        openPage(main, "Settings");
        waitForTitle(main, "Settings");
        // The bottom button works from another page: here Settings is open and the click still
        // leads to the referral page.
        bottom.performClick();
        waitForTitle(main, "Refer a friend");

        AuthenticatedUser.logout(); // anna logs out; after the app starts again, a staff user logs in
        forgetStatics();
        RuntimeEnvironment.getApplication().onCreate();
        // The staff list is the member list with two staff-only rows appended at the end, so order
        // matters in the comparison.
        List<String> staff = new ArrayList<>(member);
        staff.addAll(Arrays.asList("Find member", "Staff settings"));
        assertEquals(staff, titles(startMain("mette")));
    }

    @Test
    public void pushTokenIsRegisteredAndLogOutDeregistersItAndEndsOnLogin() throws Exception {
        // a user who knows the drawer: it does not open by itself over the page and its menu
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("navigation_drawer_learned", true).commit();
        MainActivity main = startMain("anna");
        // Registration is asynchronous, so the test polls until the server holds exactly one
        // device for user 1001. It then checks that this device is the registration id the
        // activity reports.
        waitUntil(() -> server.devices("1001").size() == 1);
        assertEquals(server.devices("1001").get(0), main.getRegistrationId(main));

        openPage(main, "Settings");
        waitForTitle(main, "Settings");
        // Gives the toolbar time to inflate the page's menu before the logout action is looked up.
        later(1000);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction returns true only when the logout item exists and was handled.
        // The confirmation dialog's positive button then carries out the logout.
        assertTrue(menu.performIdentifierAction(R.id.action_logout, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(main::isFinishing);
        // After finishing, the activity has started the login screen. The server no longer lists
        // the device, the user is signed out, and the stored registration id is the empty string.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.devices("1001").isEmpty());
        assertFalse(AuthenticatedUser.isAuthenticated());
        assertEquals("", main.getRegistrationId(main));
    }
}
