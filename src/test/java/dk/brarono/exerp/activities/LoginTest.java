/*
 * Tests the login screen. Each helper builds the next activity from the intent the previous one
 * started: firstStart() creates the main activity and takes the login intent it sends.
 * continueAsGuest() presses the not-a-member button and builds the main activity it starts. The
 * cases cover a successful login and an error from the server. They also cover the
 * forgotten-password flow before and after the configuration is known, a guest sent back to login
 * by a locked row, and setting the API domain.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.requests.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J09-J13: the login screen. */
public class LoginTest extends AppTestCase {

    /**
     * Setting the text directly still drives the login button's enabled state, as the
     * wrong-password case checks.
     */
    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /** A first start: MainActivity sends the user on to LoginActivity and finishes in onCreate. */
    private static LoginActivity firstStart() {
        // Only create() is run, because the activity finishes in onCreate. The login activity is
        // then built from the intent it started.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    private static MainActivity continueAsGuest(LoginActivity login) throws Exception {
        // The click must finish the login screen. A guest lands on the Clubs page.
        login.findViewById(R.id.notMember).performClick();
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitForTitle(main, "Clubs");
        return main;
    }

    @Test
    public void logInShowsTheUsersDashboard() throws Exception {
        // logIn returns the intent the login screen started, expected to target the main activity.
        Intent next = logIn("anna");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        waitForTitle(main, "Dashboard");
        assertEquals("1001", AuthenticatedUser.getUser().getId());
        // the inbox is a my/ call: it needs the Basic header set at login
        TextView inbox = (TextView) main.findViewById(R.id.container).findViewById(R.id.buttonBottomText);
        // The inbox loads asynchronously, so the test polls; contentEquals compares against the
        // CharSequence without converting it.
        waitUntil(() -> "2 unread messages".contentEquals(inbox.getText()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndGivesTheFormBack() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is enabled only when both fields have text. It stays disabled with just a
        // username, is enabled once a password is typed, and is disabled again when the password
        // is cleared.
        View button = login.findViewById(R.id.loginLayout);
        assertFalse(button.isEnabled());
        type(login, R.id.editUsername, "anna");
        assertFalse(button.isEnabled());
        type(login, R.id.editPassword, "wrong");
        assertTrue(button.isEnabled());

        button.performClick();
        // On failure the server's message is shown as a toast. The screen stays open and the login
        // button is visible again.
        waitUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        type(login, R.id.editPassword, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void forgotPasswordAsksTheServerOrOpensTheConfiguredPage() throws Exception {
        LoginActivity login = firstStart();
        type(login, R.id.editUsername, "anna");
        // With no configuration loaded yet, the request goes to the server, which answers with a
        // toast naming where the link was sent.
        login.findViewById(R.id.forgottenPassword).performClick();
        waitUntil(() -> "A link to choose a new password was sent to anna@example.com.".equals(ShadowToast.getTextOfLatestToast()));

        // once the drawer has the configuration, its forgot_password_url opens instead
        MainActivity main = continueAsGuest(login);
        // Tapping the drawer header as a guest starts the login screen again, now after the drawer
        // has loaded the configuration.
        DrawerTest.header(main).performClick();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.forgottenPassword).performClick();

        // This time the page opens in WebViewActivity, with the configured address in EXTRA_URL.
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://energii.fitnessplatform.example/forgot", web.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void notAMemberContinuesAsAGuestWhomALockedRowSendsToLogin() throws Exception {
        MainActivity main = continueAsGuest(firstStart());
        assertFalse(AuthenticatedUser.isAuthenticated());

        openPage(main, "Dashboard");
        // The guest is sent to login, and the main activity finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void domainButtonIsHiddenAndDomainActivitySetsTheDomain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The domain button is not shown on the login screen.
        assertEquals(View.GONE, login.findViewById(R.id.buttonDomain).getVisibility());

        DomainActivity domain = Robolectric.buildActivity(DomainActivity.class,
                DomainActivity.getActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText field = (EditText) domain.findViewById(R.id.editDomain);
        InputMethodManager keyboard = (InputMethodManager) domain.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < 2; i++) { // the field tapped, and tapped again: the keyboard stays
            // An ACTION_UP at (0, 0) stands for a tap. Doing it twice checks that a second tap
            // does not hide the keyboard again.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            later(1000);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
        }
        field.setText("fitx");
        domain.findViewById(R.id.buttonDone).performClick();

        // Done sets RESULT_OK and finishes. The entered domain is stored in ApiClient.
        assertEquals(DomainActivity.RESULT_OK, shadowOf(domain).getResultCode());
        assertTrue(domain.isFinishing());
        assertEquals("fitx", ApiClient.getInstance().getDomain());
    }
}
