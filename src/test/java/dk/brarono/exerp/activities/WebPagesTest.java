package dk.brarono.exerp.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J48 custom page, J49 web view screen, J50 refer a friend. Holds the helpers of the t5 tests. */
public class WebPagesTest extends AppTestCase {

    static MainActivity startMain(String user) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(user)).setup().get();
        waitUntil(() -> "Dashboard".contentEquals(main.getSupportActionBar().getTitle()));
        return main;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row or button that shows the text. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Robolectric draws no frames, so the drawer opens and closes at once around the tap. */
    static void openPage(MainActivity main, String name) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.navigation_drawer).findViewById(R.id.list);
        layout(rows);
        clickText(rows, name);
        drawer.closeDrawer(Gravity.START, false);
    }

    /** Butterknife's click debounce lets the next click through once the main looper has run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customPageAndWebViewScreenLoadTheirUrl() throws Exception {
        MainActivity main = startMain("anna");
        openPage(main, "Offers");
        waitUntil(() -> "Offers".contentEquals(main.getSupportActionBar().getTitle()));
        WebView web = (WebView) main.findViewById(R.id.container).findViewById(R.id.webView);
        assertEquals("https://energii.fitnessplatform.example/offers", shadowOf(web).getLastLoadedUrl());

        click(main.findViewById(R.id.button_refresh));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).pushEntryToHistory("https://energii.fitnessplatform.example/offers");
        shadowOf(web).pushEntryToHistory("https://energii.fitnessplatform.example/offers/1");
        click(main.findViewById(R.id.navigate_backward));
        click(main.findViewById(R.id.navigate_forward));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());

        String url = "https://energii.fitnessplatform.example/forgot";
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getActivityIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        assertEquals("Forgotten password", screen.getSupportActionBar().getTitle());
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void referAFriendShowsTheIntroAndSharesTheFacebookText() throws Exception {
        MainActivity main = startMain("anna");
        main.findViewById(R.id.navigation_drawer).findViewById(R.id.buttonBottom).performClick();
        assertEquals("Refer a friend", main.getSupportActionBar().getTitle());
        WebView web = (WebView) main.findViewById(R.id.container).findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Hi Anna, invite a friend"));

        Intent[] share = new Intent[1];
        waitUntil(() -> {
            main.findViewById(R.id.buttonRefer).performClick();
            share[0] = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            return share[0].getStringExtra(Intent.EXTRA_TEXT) != null;
        });
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        assertEquals("I train at Energii. Join me and get a free week with the code 1001.",
                share[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referAFriendAsksAGuestToLogIn() throws Exception {
        MainApplication.hasTriggeredLogin = true;   // the guest has already passed the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "Clubs".contentEquals(main.getSupportActionBar().getTitle()));
        main.findViewById(R.id.navigation_drawer).findViewById(R.id.buttonBottom).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Clubs", main.getSupportActionBar().getTitle());
    }
}
