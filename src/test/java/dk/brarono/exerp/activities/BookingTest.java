/*
 * Exercises the booking page end to end against the test server. Each test logs in a seeded user
 * through the shared helpers and opens the page. It then acts through taps and row popup menus and
 * checks the rows' seat texts, stored preference counters, dialogs, toasts and the bookings the
 * server reports through ask. DeviceCalendar is registered as a content provider under the
 * calendar authority in one test, so the app's event lookup and delete run against it; without it,
 * no event is found.
 */
package dk.brarono.exerp.activities;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.ActivityClassItemViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J25-J29, J33, J34: the BOOKING page, its filter panel, booking and cancelling from a row (no results: SearchCriteriaTest). */
public class BookingTest extends BookingTestCase {

    @Test
    public void bookingPageShowsTheSearchGroupedByDayWithTheMembersBookings() throws Exception {
        login("anna");
        openBooking(1, 2);
        assertEquals("Book a class", main.getSupportActionBar().getTitle().toString());
        assertFalse(names(page).contains("Spinning Oslo")); // the user's country only
        // Seat texts depend on the member's own bookings and on how full each class is: booked,
        // waiting list, full or open.
        assertEquals("You are booked", seats(row(page, "Spinning 45")));
        assertEquals("Waiting list: 1", seats(row(page, "Boxing Basics")));
        assertEquals("Fully booked", seats(row(page, "Yoga Small")));
        // The third argument selects a later Spinning 45 row, a class the member has not booked.
        assertEquals("Free spaces, 20", seats(row(page, "Spinning 45", 1)));
        // one sticky header per day: tomorrow's classes under header 1, the day after's under 2
        for (Object item : ((RecyclerAdapter<?>) page.list_view.list.getAdapter()).getItems()) {
            ActivityClassItemViewModel m = (ActivityClassItemViewModel) item;
            // Calendar.DAY_OF_WEEK counts from Sunday = 1, so subtracting 1 gives Sunday 0 to
            // Saturday 6; a Tuesday class gives 2, which is compared with weekday(1).
            int day = m.getActivityClass().getStartDate().get(Calendar.DAY_OF_WEEK) - 1;
            assertEquals(day == weekday(1) ? 1 : 2, m.getCategoryId());
        }

        // The success path is called directly with a null body; waitUntil runs the main looper
        // until the row stops showing the booking.
        main.onSuccess(ApiClient.RequestType.GET_BOOKINGS, null); // an answer without a body: no bookings
        waitUntil(() -> !"You are booked".equals(seats(row(page, "Spinning 45"))));
    }

    @Test
    public void aBookingFeatureWithoutSearchParametersShowsTheClassesWithNoFilterRows() throws Exception {
        // Removed before login, ahead of every request the app makes in this test.
        server.appConfiguration().getAsJsonArray("features").get(1).getAsJsonObject().remove("search_parameters");
        login("anna");
        openBooking();
        assertNotNull(row(page, "Spinning 45"));
        tap(main.findViewById(R.id.action_filter));
        for (String row : new String[]{"Club", "Activity", "Days", "Time", "Colour", "Instructor"}) assertNull(row, findText(page, row));
    }

    @Test
    public void aRowShowsTheInstructorOfItsOwnClassOnly() throws Exception {
        login("anna");
        openBooking(1);
        assertEquals("Mette Kjaer", text(row(page, "Spinning 45"), R.id.instructor_name));
        // The country and the cache are changed directly, as the settings screen would change
        // them, before the filter picks an Oslo club.
        PreferenceHelper.getInstance().updateUserCountryCodePref("NO"); // Norway picked in the settings
        ApiClient.getInstance().clearCache();
        tap(main.findViewById(R.id.action_filter));
        SearchItemSelectorActivity s = selector("Club");
        tap("Energii Oslo Sentrum");
        back(s);
        tap(page.buttonLayout);
        waitForList(page);
        tap(main.findViewById(R.id.action_filter));
        tap(page.buttonLayout); // searched again: the rows come from those the Danish classes used
        waitForList(page);
        // Spinning Oslo, which has no instructor, in a row that showed a Danish class
        assertEquals(Collections.singletonList("Spinning Oslo"), names(page));
        // The reused row must not keep the instructor text of the class it showed before.
        assertFalse(texts(row(page, "Spinning Oslo")).contains("Mette Kjaer"));
    }

    @Test
    public void filterPanelRowsOpenSelectorsAndOnlyTheSearchButtonRefetches() throws Exception {
        login("anna");
        openBooking(1);
        tap(main.findViewById(R.id.action_filter));
        assertTrue(page.isFilterVisible());
        for (String row : new String[]{"Club", "Activity", "Days", "Time", "Colour", "Instructor"}) assertNotNull(row, findText(page, row));
        tap(findText(page, "Colour"));
        // The tap starts the selector as an activity, and its extra names the search item type it
        // will list.
        Intent selector = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchItemType.COLOR.getValue(), selector.getIntExtra("BUNDLE_SEARCH_ITEM_TYPE", -1));

        page.filter_background.performClick(); // closes only: the list stays
        assertFalse(page.isFilterVisible());
        // Closing the panel by its background leaves the progress hidden because no fetch starts.
        assertEquals(View.GONE, page.list_view.progress.getVisibility());

        tap(main.findViewById(R.id.action_filter));
        page.buttonLayout.performClick(); // searches again
        assertFalse(page.isFilterVisible());
        // Progress shows at once after the search button, before the server answers.
        assertEquals(View.VISIBLE, page.list_view.progress.getVisibility());
        waitForList(page);
        assertNotNull(row(page, "Spinning 45"));
    }

    @Test
    public void hideFullClassesSwitchHidesAndRestoresFullClasses() throws Exception {
        login("anna");
        openBooking(1);
        // Count and position are taken before hiding, so the restore can be checked against both.
        int count = rows(page).size(), at = names(page).indexOf("Yoga Small");
        tap(main.findViewById(R.id.action_filter));
        tap(page.search_overview.hideFullClassesSwitch);
        tap(page.filter_background);
        // Checked without waiting for the list, because hiding filters the rows already loaded.
        assertEquals(count - 1, rows(page).size());
        assertFalse(names(page).contains("Yoga Small"));
        assertTrue(PreferenceHelper.getInstance().getHideFullClasses());

        tap(main.findViewById(R.id.action_filter));
        tap(page.search_overview.hideFullClassesSwitch);
        tap(page.filter_background);
        assertEquals("Yoga Small", names(page).get(at)); // back in its place

        // hidden again, a search that finds nothing, then shown: nothing comes back
        tap(main.findViewById(R.id.action_filter));
        tap(page.search_overview.hideFullClassesSwitch);
        // An instructor that no class has, so the search returns nothing.
        SearchManager.getInstance().getCurrentSearch().setInstructorName("Nobody");
        tap(page.buttonLayout);
        waitForList(page);
        // later(300) lets the delayed reopening of the filter panel run before the switch is
        // tapped there.
        later(300); // no results: the filter opens again
        tap(page.search_overview.hideFullClassesSwitch);
        tap(page.filter_background);
        // After an empty search, showing full classes again restores nothing that was hidden
        // before it.
        assertTrue(rows(page).isEmpty());
    }

    @Test
    public void bookingFromTheRowOffersTheCalendarAndTheRatePromptFollowsItsCounter() throws Exception {
        login("anna");
        // The counter starts at 1 and each booking adds one, so the second booking in the loop
        // reaches 3.
        PreferenceHelper.getInstance().setSuccessfullBookings(1);
        openBooking(2, 3); // never the day of the seeded Core Express booking
        for (int n = 0; n < 2; n++) {
            // On each pass, n picks the first and then the second Core Express row, booked through
            // its popup menu.
            pick(row(page, "Core Express", n), "Book");
            // The calendar offer is checked right after the pick, before waiting for the row to
            // change.
            assertNotNull(findText("Add Core Express to your calendar?"));
            final int booked = n;
            waitUntil(() -> "You are booked".equals(seats(row(page, "Core Express", booked))));
            assertEquals(2 + n, PreferenceHelper.getInstance().getSuccessfullBookings());
            tap("Not now");
            assertEquals(n == 1, findText("Rate the app") != null); // the prompt comes at the third booking
        }
        // Splitting on the id prefix yields one piece more than it has occurrences: 4 pieces mean
        // 3 bookings, the two new ones and the seeded one.
        assertEquals(3, ask("GET", "v1/my/bookings").split("\"id\":\"6-").length - 1); // with the seeded one
        tap("Later");
        // Later resets the counter to 0 and sets the dialog show limit to 10.
        assertEquals(0, PreferenceHelper.getInstance().getSuccessfullBookings());
        assertEquals(10, PreferenceHelper.getInstance().getDialogShowLimit());
    }

    @Test
    public void theRatePromptsYesOpensTheStore() throws Exception {
        login("anna");
        // Starting at 2, the single booking below makes 3, the count at which the rate prompt
        // appears.
        PreferenceHelper.getInstance().setSuccessfullBookings(2);
        openBooking(2);
        pick(row(page, "Core Express"), "Book");
        waitUntil(() -> "You are booked".equals(seats(row(page, "Core Express"))));
        tap("Not now");
        TextView yes = findText("Rate now");
        // android.R.id.button1 is the id that AlertDialog gives its positive button.
        assertEquals(android.R.id.button1, yes.getId()); // the dialog's positive answer
        tap(yes);
        // The store is opened through a market: URI for this app's package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(PreferenceHelper.getInstance().shouldShowRateDialog());
    }

    @Test
    public void bookingAFullClassShowsTheServersRefusal() throws Exception {
        login("anna");
        openBooking(1);
        pick(row(page, "Yoga Small"), "Book");
        tap("Not now");
        // The server answers 409 for a full class, and the toast shows its message followed by the
        // code.
        waitUntil(() -> "The class is fully booked Error code: 409".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fully booked", seats(row(page, "Yoga Small")));
        assertEquals(0, PreferenceHelper.getInstance().getSuccessfullBookings());
    }

    @Test
    public void cancellingFromTheRowRemovesTheBooking() throws Exception {
        login("anna");
        openBooking(1);
        pick(row(page, "Spinning 45"), "Cancel booking");
        // no calendar provider under Robolectric, so no event is found and no removal is offered
        assertNull(findText("Remove from calendar"));
        waitUntil(() -> "Free spaces, 20".equals(seats(row(page, "Spinning 45"))));
        // The server itself no longer lists the class among the member's bookings.
        assertFalse(ask("GET", "v1/my/bookings").contains("Spinning 45"));
    }

    /** Stands in for the device's calendar: one event, titled as the class the app adds; keeps the cursors it gives and the deletes asked of it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Event URIs the app asked to delete, in order.
         */
        final List<Uri> deleted = new ArrayList<>();
        /**
         * Every cursor handed out, so the test can check that each was closed.
         */
        final List<Cursor> cursors = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds five values, so it fits only a five-column projection; 42 is the event
            // id that the delete check below expects.
            MatrixCursor c = new MatrixCursor(projection); // the Instances query, matched on the title as the device's would
            // Only an Instances query for Spinning 45 finds an event; every other query gets an
            // empty cursor.
            if (uri.toString().startsWith(CalendarContract.Instances.CONTENT_URI.toString()) && "Spinning 45".equals(args[0])) {
                c.addRow(new Object[]{42L, 0L, "Spinning 45", 0L, 0L});
            }
            cursors.add(c);
            return c;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri);
            // Reports one row deleted.
            return 1;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void cancellingAClassInTheCalendarOffersToRemoveItsEvent() throws Exception {
        // Registered before login, so every calendar lookup in the test reaches this provider.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        login("anna");
        openBooking(1);
        pick(row(page, "Spinning 45"), "Cancel booking");
        assertNotNull(findText("Remove from calendar"));
        assertNotNull(findText("Remove the class from your calendar too?"));
        tap("Remove");
        // The delete targets event 42, the one the Instances query returned, under the Events URI.
        assertEquals(Collections.singletonList(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42)), calendar.deleted);
        assertFalse(calendar.cursors.isEmpty());
        for (Cursor c : calendar.cursors) assertTrue(c.isClosed()); // each lookup closes its query
        waitUntil(() -> "Free spaces, 20".equals(seats(row(page, "Spinning 45"))));
        assertFalse(ask("GET", "v1/my/bookings").contains("Spinning 45"));
    }
}
