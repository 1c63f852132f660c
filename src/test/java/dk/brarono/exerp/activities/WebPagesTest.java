/*
 * Tests for web content in the app: custom pages in MainActivity's container, the standalone
 * WebViewActivity, and the refer-a-friend page with its share action. Robolectric's WebView shadow
 * records loaded URLs, loaded HTML and reload, back and forward calls, so the tests check those
 * records instead of rendered pages. The last test sets MainApplication.hasTriggeredLogin so a
 * guest reaches Clubs without the login screen first, and then expects refer-a-friend to send that
 * guest to login.
 */
package dk.brarono.exerp.activities;

import android.content.Intent;
import android.webkit.WebView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J48 custom page, J49 web view screen, J50 refer a friend. */
public class WebPagesTest extends AppTestCase {

    @Test
    public void customPageAndWebViewScreenLoadTheirUrl() throws Exception {
        MainActivity main = startMain("anna");
        openPage(main, "Offers");
        waitForTitle(main, "Offers");
        WebView web = (WebView) main.findViewById(R.id.container).findViewById(R.id.webView);
        assertEquals("https://energii.fitnessplatform.example/offers", shadowOf(web).getLastLoadedUrl());

        // Refresh reloads the current page in place rather than loading its address again.
        tap(main.findViewById(R.id.button_refresh));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Two history entries make both back and forward possible, so each button tap reaches the
        // WebView exactly once.
        shadowOf(web).pushEntryToHistory("https://energii.fitnessplatform.example/offers");
        shadowOf(web).pushEntryToHistory("https://energii.fitnessplatform.example/offers/1");
        tap(main.findViewById(R.id.navigate_backward));
        tap(main.findViewById(R.id.navigate_forward));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        openPage(main, "News");   // another custom page shows its own address
        waitForTitle(main, "News");
        web = (WebView) main.findViewById(R.id.container).findViewById(R.id.webView);
        assertEquals("https://energii.fitnessplatform.example/news", shadowOf(web).getLastLoadedUrl());

        String url = "https://energii.fitnessplatform.example/forgot";
        // The screen is built from the intent given by getActivityIntent, and for this address its
        // action bar shows "Forgotten password".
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
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null); // the HTML as given, not URL-encoded
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Hi Anna, invite a friend"));

        // The click is retried inside waitUntil until the share intent carries text, since the
        // text can arrive later; the array lets the lambda hand the intent out.
        Intent[] share = new Intent[1];
        waitUntil(() -> {
            main.findViewById(R.id.buttonRefer).performClick();
            // The started intent wraps the actual send intent in its EXTRA_INTENT extra.
            share[0] = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            return share[0].getStringExtra(Intent.EXTRA_TEXT) != null;
        });
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        // The code in the text is anna's member id, 1001.
        assertEquals("I train at Energii. Join me and get a free week with the code 1001.",
                share[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referAFriendAsksAGuestToLogIn() throws Exception {
        MainApplication.hasTriggeredLogin = true;   // the guest has already passed the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForTitle(main, "Clubs");
        main.findViewById(R.id.navigation_drawer).findViewById(R.id.buttonBottom).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Because a guest is sent to log in, the page underneath keeps its Clubs title.
        assertEquals("Clubs", main.getSupportActionBar().getTitle());
    }
}
