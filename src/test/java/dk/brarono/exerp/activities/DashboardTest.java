package dk.brarono.exerp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.views.FavoriteSearchItemView;
import dk.brarono.exerp.views.UpcomingBookingItemView;
import dk.brarono.exerp.views.UpcomingBookingSeperatorItemView;
import dk.brarono.exerp.views.main.UpcomingBookingsView;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J17-J20: the dashboard page and its inbox, upcoming bookings and favourite searches cards. */
public class DashboardTest extends AppTestCase {

    static MainActivity openDashboard(String user) throws Exception {
        MainActivity main = startMain(user);
        // Inbox and favourites count any child, but the bookings card must hold a real booking
        // row, because a day header alone would end the wait before the list is complete.
        waitUntil(() -> card(main, 0).content.getChildCount() > 0 && card(main, 2).content.getChildCount() > 0
                && rows(card(main, 1), UpcomingBookingItemView.class).size() > 0);
        return main;
    }

    /** The dashboard's cards in order: inbox, bookings, favourite searches. */
    static UpcomingBookingsView card(MainActivity main, int i) {
        return (UpcomingBookingsView) ((ViewGroup) main.findViewById(R.id.contentView)).getChildAt(i);
    }

    /**
     * Keeps only children of the wanted type, in order, so for the bookings card the day-header
     * separators are left out and index 1 is the second booking, not the second child.
     */
    static <T extends View> List<T> rows(UpcomingBookingsView card, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < card.content.getChildCount(); i++) {
            if (type.isInstance(card.content.getChildAt(i))) out.add(type.cast(card.content.getChildAt(i)));
        }
        return out;
    }

    /** Opens a row's popup, picks delete and answers the confirm dialog. */
    static void deleteViaPopup(View row, boolean confirm) throws Exception {
        pick(row, "Delete");
        // The cast means the confirm must be a framework AlertDialog; any other dialog type fails
        // here with a ClassCastException rather than an assertion.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    static List<String> bookingNames(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (UpcomingBookingItemView row : rows(card(main, 1), UpcomingBookingItemView.class)) {
            out.add(row.team_class.getText().toString());
        }
        return out;
    }

    @Test
    public void dashboardShowsInboxBookingsByDayAndFavouriteSearches() throws Exception {
        MainActivity main = openDashboard("anna");

        assertEquals("Inbox", card(main, 0).headerText.getText().toString());
        View message = card(main, 0).content.getChildAt(0);
        assertEquals("Clip card", text(message, R.id.center));
        assertEquals("2 unread messages", card(main, 0).buttonBottomText.getText().toString());

        // Bookings come by start, each day under a header: tomorrow's two classes share one.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < card(main, 1).content.getChildCount(); i++) {
            View child = card(main, 1).content.getChildAt(i);
            items.add(child instanceof UpcomingBookingSeperatorItemView ? "#" + text(child, R.id.title) : text(child, R.id.team_class));
        }
        assertEquals(Arrays.asList("Core Express", "Spinning 45", "Boxing Basics"), bookingNames(main));
        assertTrue(items.get(0).startsWith("#"));
        int spinning = items.indexOf("Spinning 45");
        assertEquals("Boxing Basics", items.get(spinning + 1));
        // Boxing Basics sits right after Spinning 45, so both are tomorrow; if the item before
        // Spinning is not a header, Core Express shares that day too and the header is the first
        // item, e.g. "#Core Express"-less lists like [#day, Core Express, Spinning 45, Boxing
        // Basics].
        String header = items.get(spinning - 1).startsWith("#") ? items.get(spinning - 1) : items.get(0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The header text is the default locale's full date format of tomorrow, so the expected
        // value is built the same way instead of being written out.
        assertEquals("#" + DateFormat.getDateInstance(DateFormat.FULL).format(tomorrow.getTime()), header);
        // Row 2 is Boxing Basics, whose seats line shows the waiting-list position instead of free
        // seats.
        assertEquals("Waiting list: 1", rows(card(main, 1), UpcomingBookingItemView.class).get(2).seats.getText().toString());

        List<FavoriteSearchItemView> favourites = rows(card(main, 2), FavoriteSearchItemView.class);
        assertEquals(2, favourites.size());
        assertEquals("Spinning", text(favourites.get(0), R.id.team_classes));
        assertEquals("Mon, Wed", text(favourites.get(0), R.id.days));
        assertEquals("Lars", text(favourites.get(1), R.id.instructor));

        // Calls the listener directly on the test thread, skipping the network, to check that an
        // empty result hides the card's content.
        main.onSuccess(ApiClient.RequestType.GET_BOOKINGS, null); // an answer without a body: no bookings
        assertEquals(View.GONE, card(main, 1).content.getVisibility());
    }

    @Test
    public void bookingRowOpensDetailsAndPopupDeleteCancelsAfterConfirm() throws Exception {
        MainActivity main = openDashboard("anna");
        UpcomingBookingItemView spinning = rows(card(main, 1), UpcomingBookingItemView.class).get(1);

        spinning.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The booking travels as a Parceler-wrapped extra under "BUNDLE_BOOKING", so it is
        // unwrapped the same way to compare its class name.
        Booking booking = Parcels.unwrap(details.getParcelableExtra("BUNDLE_BOOKING"));
        assertEquals("Spinning 45", booking.getActivityClass().getName());
        ActivityClassDetailsActivity opened = Robolectric.buildActivity(ActivityClassDetailsActivity.class, details).setup().get();
        assertTrue(texts(opened.getWindow().getDecorView()).contains("Spinning 45"));

        // Declining on Boxing Basics first shows that cancel leaves the list unchanged; the
        // confirmed delete on Spinning 45 is then the only removal, which is why the count drops
        // to exactly 2.
        deleteViaPopup(rows(card(main, 1), UpcomingBookingItemView.class).get(2), false);
        deleteViaPopup(spinning, true);
        waitUntil(() -> bookingNames(main).size() == 2);
        assertEquals(Arrays.asList("Core Express", "Boxing Basics"), bookingNames(main));
    }

    @Test
    public void newBookingGoesToTheBookingPage() throws Exception {
        MainActivity main = openDashboard("anna");
        assertEquals("Book a class", card(main, 1).buttonBottomText.getText().toString());
        card(main, 1).buttonBottom.performClick();
        waitUntil(() -> "Book a class".contentEquals(main.getSupportActionBar().getTitle()));
        // The bottom button replaces the page, so the dashboard's contentView is no longer in the
        // hierarchy at all.
        assertNull(main.findViewById(R.id.contentView));
    }

    @Test
    public void favouriteRowRunsItsSearchAndPopupDeleteRemovesIt() throws Exception {
        MainActivity main = openDashboard("anna");
        rows(card(main, 2), FavoriteSearchItemView.class).get(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SearchResultActivity> result = Robolectric.buildActivity(SearchResultActivity.class, next).setup();
        waitUntil(() -> texts(result.get().getWindow().getDecorView()).contains("Spinning 45"));
        List<String> shown = texts(result.get().getWindow().getDecorView());
        // The favourite searches Spinning on Mon and Wed, so classes outside it, whether another
        // spinning class or Core Express, must not appear.
        assertFalse(shown.contains("Spinning Oslo"));
        assertFalse(shown.contains("Core Express"));
        // Finishing the result screen's lifecycle leaves MainActivity in front again before the
        // popup is used.
        result.pause().stop().destroy(); // back to the dashboard

        deleteViaPopup(rows(card(main, 2), FavoriteSearchItemView.class).get(0), true);
        waitUntil(() -> rows(card(main, 2), FavoriteSearchItemView.class).size() == 1);
        assertEquals("Lars", text(rows(card(main, 2), FavoriteSearchItemView.class).get(0), R.id.instructor));
        // Deleting the last favourite hides the whole card, not just its content as with bookings.
        deleteViaPopup(rows(card(main, 2), FavoriteSearchItemView.class).get(0), true);
        waitUntil(() -> card(main, 2).getVisibility() == View.GONE);
    }
}
