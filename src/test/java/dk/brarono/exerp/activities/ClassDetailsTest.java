/*
 * Tests the class details screen opened from a row of the booking list: the fields it shows,
 * booking and cancelling from it, the button's disabled and retry states, refusals from the
 * server, and the offer to add a booked class to the calendar. details and leave work as a pair:
 * details starts the screen for a result and keeps the request, and leave hands the screen's
 * result back to MainActivity under that request. Each details call should be followed by leave
 * before the next one, because the second call overwrites the stored request.
 */
package dk.brarono.exerp.activities;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.views.ActivityClassItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J31-J32: ActivityClassDetailsActivity opened from a row of the BOOKING page, and adding a class to the calendar. */
public class ClassDetailsTest extends BookingTestCase {
    /**
     * The intent MainActivity started for a result. leave needs it to deliver the result, and each
     * details call replaces it.
     */
    private Intent request;

    /**
     * Tapping the row's name starts the details for a result. The intent is taken from the
     * for-result queue, not the plain one.
     */
    private ActivityClassDetailsActivity details(ActivityClassItemView row) throws Exception {
        tap(row.findViewById(R.id.name));
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        // MainActivity is paused while the details are in front, and back() resumes it after
        // leave.
        mainController.pause();
        ActivityClassDetailsActivity d = Robolectric.buildActivity(ActivityClassDetailsActivity.class, request).setup().get();
        later(300); // the button slides in after 200 ms
        return d;
    }

    /** Back from the details: the result goes to the list that opened them. */
    private void leave(ActivityClassDetailsActivity d) throws Exception {
        // onBackPressed sets the result and finishes the screen. Because the screen is then
        // finishing, back() does not press back again and only resumes MainActivity.
        d.onBackPressed();
        // The result code and intent are handed to MainActivity by hand, which is how the list
        // underneath learns of a booking made here.
        shadowOf(main).receiveResult(request, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        back(d);
    }

    private static String button(ActivityClassDetailsActivity d) {
        return text(d, R.id.button);
    }

    /**
     * Searches the whole window's decor view, so any id on the screen can be read with the
     * View-based text helper.
     */
    private static String text(ActivityClassDetailsActivity d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    @Test
    public void detailsShowTheClassAndBookingThereUpdatesTheList() throws Exception {
        login("anna");
        openBooking(2); // not the day of the seeded Core Express booking
        ActivityClassItemView row = row(page, "Core Express");
        ActivityClassDetailsActivity d = details(row);
        assertEquals("Core Express", text(d, R.id.bookingDetailsName));
        assertEquals(text(row, R.id.time), text(d, R.id.bookingDetailsTime));
        assertEquals("Energii Vesterbro", text(d, R.id.clubText));
        assertEquals("Mette Kjaer", text(d, R.id.instructorText));
        assertEquals("Blue", text(d, R.id.colorText));
        assertEquals("Thirty minutes of core work.", text(d, R.id.description));
        assertEquals("Free spaces, 10", text(d, R.id.seatsText));
        assertEquals("Book", button(d));

        tap(d.findViewById(R.id.buttonLayout));
        waitUntil(() -> "Cancel booking".equals(button(d)));
        assertEquals("You are booked", text(d, R.id.seatsText));
        tap("Not now"); // the calendar offer after the booking
        // Counts the bookings whose id begins with that prefix: the number of pieces from split,
        // minus one. For example, two matches give three pieces and a count of 2.
        assertTrue(ask("GET", "v1/my/bookings").split("\"id\":\"6-").length - 1 == 2);
        leave(d);
        assertEquals("You are booked", seats(row(page, "Core Express")));
    }

    @Test
    public void theButtonFollowsTheStateCancellingAsksFirstAndARefusalIsShown() throws Exception {
        login("anna");
        // the day of the Core Express booking an hour ahead (today's classes may come first), tomorrow, in five days
        openBooking(weekdayIn(60) == weekday(0) ? 0 : 1, 1, 5);

        ActivityClassItemView pastDeadline = row(page, "Core Express");
        // The row hides its actions button once the class is past the cancellation deadline, and
        // the details disable the button.
        assertEquals(View.INVISIBLE, pastDeadline.findViewById(R.id.actionsButton).getVisibility());
        ActivityClassDetailsActivity d = details(pastDeadline);
        assertEquals("Past cancellation deadline", button(d));
        assertFalse(d.findViewById(R.id.buttonLayout).isEnabled());
        leave(d);

        // A negative n counts from the end among the rows with this name. With three Spinning 45
        // rows, -1 is index 2 and -2 is index 1.
        d = details(row(page, "Spinning 45", -1)); // its 48-hour booking window is not open yet
        assertEquals("Not bookable", button(d));
        assertFalse(d.findViewById(R.id.buttonLayout).isEnabled());
        leave(d);

        ActivityClassDetailsActivity booked = details(row(page, "Spinning 45", -2));
        assertEquals("Cancel booking", button(booked));
        tap(booked.findViewById(R.id.buttonLayout));
        // Answering No leaves the booking and the button unchanged.
        tap("No");
        assertEquals("Cancel booking", button(booked));
        tap(booked.findViewById(R.id.buttonLayout));
        tap("Yes, cancel");
        waitUntil(() -> "Book".equals(button(booked)));
        // the list underneath hears of it too
        waitUntil(() -> "Free spaces, 20".equals(seats(row(page, "Spinning 45", -2))));
        assertFalse(ask("GET", "v1/my/bookings").contains("Spinning 45"));
        leave(booked);
        assertEquals("Free spaces, 20", seats(row(page, "Spinning 45", -2)));

        d = details(row(page, "Yoga Small", -2));
        tap(d.findViewById(R.id.buttonLayout));

        // A refusal shows the server's message as a toast, and no calendar offer appears.
        waitUntil(() -> "The class is fully booked".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText("Add Yoga Small to your calendar?"));
        later(500); // the button slides out and, as the booking failed, back in to try again
        assertTrue(d.findViewById(R.id.buttonLayout).isShown());
        assertEquals("Book", button(d));
        leave(d);
        assertEquals("Fully booked", seats(row(page, "Yoga Small", -2)));

        // a cancel that does not reach the server leaves the button to try again
        ActivityClassDetailsActivity waiting = details(rows(page).stream().filter(r -> seats(r).startsWith("Waiting list")).findFirst().get());
        server.stop();
        tap(waiting.findViewById(R.id.buttonLayout));
        tap("Yes, cancel");
        later(500);
        // Each check moves the clock on by 300 ms so the button's slide-in can finish before
        // isShown is read.
        waitUntil(() -> { later(300); return waiting.findViewById(R.id.buttonLayout).isShown(); });
        assertEquals("Cancel booking", button(waiting));
    }

    @Test
    public void classesGoToTheCalendarFromTheMenuAndTheOfferAndNeverAskStopsTheOffer() throws Exception {
        login("anna");
        openBooking(2, 3, 4);
        // A booking made from the row's menu makes MainActivity ask about the calendar, and Add
        // starts a calendar insert with the class name as its title.
        pick(row(page, "Core Express"), "Book");
        tap("Add");
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Core Express", insert.getStringExtra(CalendarContract.Events.TITLE));

        ActivityClassDetailsActivity d = details(row(page, "Core Express", 1));
        // The toolbar action on the details starts the insert directly, without a booking.
        tap(d.findViewById(R.id.action_add_to_calendar));
        insert = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Core Express", insert.getStringExtra(CalendarContract.Events.TITLE));
        tap(d.findViewById(R.id.buttonLayout));
        waitUntil(() -> findText("Never ask") != null);
        tap("Never ask");
        // Never ask turns the preference off, so the later booking from the list shows no offer.
        assertFalse(PreferenceHelper.getInstance().getShowCalendarNotification());
        leave(d);

        pick(row(page, "Core Express", 2), "Book");
        waitUntil(() -> "You are booked".equals(seats(row(page, "Core Express", 2))));
        assertNull(findText("Never ask"));
    }
}
