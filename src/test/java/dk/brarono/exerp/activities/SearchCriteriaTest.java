/*
 * Tests for the booking page's filter panel. Each filter row opens SearchItemSelectorActivity,
 * where colour, time, instructor, clubs, activities and days are chosen. The tests check both the
 * shared current search held by SearchManager and the classes the next search lists. The helper
 * search() reads that shared search, and search(boolean) presses the page's search button, waits
 * for the list and checks whether it has rows. A selector is found by the text its filter row
 * shows, and that text changes once something is chosen, so later lookups use the chosen value,
 * such as "Lars" or "Cardio, Yoga", instead of the label.
 */
package dk.brarono.exerp.activities;

import android.widget.TextView;
import android.widget.TimePicker;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.views.ActivityClassItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.*;

/** J30: choosing search criteria in SearchItemSelectorActivity from the BOOKING page's filter. */
public class SearchCriteriaTest extends BookingTestCase {

    /**
     * The selectors write their choices straight into this shared search, so a test can check a
     * choice while the selector is still open.
     */
    private static Search search() {
        return SearchManager.getInstance().getCurrentSearch();
    }

    /**
     * Runs the current search with the panel's button, waits for the list, and asserts only
     * whether the list is empty or not.
     */
    private void search(boolean expectRows) throws Exception {
        tap(page.buttonLayout);
        waitForList(page);
        assertEquals(expectRows, !rows(page).isEmpty());
    }

    @Test
    public void criteriaChosenInTheSelectorsDriveTheNextSearch() throws Exception {
        login("anna");
        openBooking(1);
        tap(main.findViewById(R.id.action_filter));
        SearchItemSelectorActivity s = selector("Colour");
        tap("Orange");
        back(s);
        s = selector("Time");
        tap("Evening"); // a preset closes the screen by itself
        assertTrue(s.isFinishing());
        back(s);
        s = selector("Instructor");
        ((TextView) s.findViewById(R.id.instructorText)).setText("Lars");
        back(s);
        // The Evening preset sets the search's time interval to start at 17:00.
        assertEquals("17:00", search().getTimeStamp().getFrom());
        assertNotNull(findText(page, "Orange")); // the filter rows show the choices
        assertNotNull(findText(page, "Lars"));
        search(false); // Boxing Basics, the orange class, is Mette's
        assertFalse(page.isFilterVisible());
        later(300); // no results: the filter opens again
        assertTrue(page.isFilterVisible());
        // The instructor row is now found by its chosen value, because the row shows "Lars" in
        // place of its label.
        s = selector("Lars");
        ((TextView) s.findViewById(R.id.instructorText)).setText(""); // an emptied instructor is not searched for
        back(s);
        // With the instructor cleared, only Orange and Evening remain, and they match just Boxing
        // Basics.
        search(true);
        assertEquals(Arrays.asList("Boxing Basics"), names(page));
        tap(main.findViewById(R.id.action_filter));
        s = selector("Instructor");
        ((TextView) s.findViewById(R.id.instructorText)).setText("Nobody"); // only the instructor changes
        back(s);
        tap(page.filter_background); // closing the panel runs the changed search again
        waitForList(page);
        assertTrue(rows(page).isEmpty());
    }

    @Test
    public void clubsWithSelectAndDeselectAllFavourites() throws Exception {
        login("anna");
        openBooking(1, 2, 3); // Pilates runs on one of any three days
        tap(main.findViewById(R.id.action_filter));
        SearchItemSelectorActivity s = selector("Club");
        tap("Energii Aarhus C");
        tap("Select all (2)"); // the home club and the preferred one
        // The tapped club plus the two favourite clubs gives three centers.
        assertEquals(3, search().getCenters().size());
        // Deselect all removes only the two favourites; the club tapped by hand, id 3, stays as
        // the only center.
        tap("Deselect all (2)");
        assertEquals(3, search().getCenters().get(0).getId());
        assertEquals(1, search().getCenters().size());
        back(s);
        assertNotNull(findText(page, "Energii Aarhus C"));
        search(true);
        for (ActivityClassItemView row : rows(page)) assertEquals("Energii Aarhus C", text(row, R.id.center));
    }

    @Test
    public void activitiesByGroupThroughTheGroupDialogAndSelectAll() throws Exception {
        login("anna");
        openBooking(1);
        tap(main.findViewById(R.id.action_filter));
        SearchItemSelectorActivity s = selector("Activity");
        tap("Mind and Body");
        tap("Yoga");
        tap("Done");
        // After Done, the group row shows how many of its activities are chosen.
        assertNotNull(findText("1 Selected"));
        tap("Strength");
        tap("Core Express");
        tap("Cancel"); // nothing taken over
        tap("Strength");
        tap("Select all (2)");
        tap("Cancel"); // nor the whole group
        tap("Cardio");
        tap("Select all (2)");
        tap("Done");
        assertNotNull(findText("2 Selected"));
        assertEquals(3, search().getActivities().size()); // Yoga, Spinning, Boxing
        // Choosing a whole group keeps the group itself in the search, beside its activities.
        assertEquals("Cardio", search().getSelectedGroups().get(0).getName());
        back(s);
        // The filter row now names the whole Cardio group and the single Yoga activity.
        s = selector("Cardio, Yoga");
        assertNotNull(findText("1 Selected")); // Yoga, beside the whole Cardio group
        back(s);
        search(true);
        // Every listed class must belong to Cardio (Spinning 45, Boxing Basics) or start with
        // Yoga.
        for (String name : names(page)) assertTrue(name, name.matches("Spinning 45|Boxing Basics|Yoga.*"));
    }

    @Test
    public void daysAndAFromToTimeThroughThePicker() throws Exception {
        login("anna");
        openBooking(1);
        tap(main.findViewById(R.id.action_filter));
        SearchItemSelectorActivity s = selector("Days");
        // The day three days ahead is named in English, so its text matches the selector's weekday
        // label.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        tap(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day.getTime()));
        back(s);
        s = selector("Time");
        pickTime("From", 17);
        pickTime("To", 18);
        back(s);
        search(true);
        assertEquals(2, Collections.frequency(names(page), "Boxing Basics")); // 17:30 on both days
        // Spinning 45 and Yoga Small run outside the chosen 17:00 to 18:00 window, so neither may
        // be listed.
        assertFalse(names(page).contains("Spinning 45") || names(page).contains("Yoga Small"));
    }

    /**
     * Taps the field to open its time dialog, scans the views shown in that dialog's window for a
     * TimePicker (the last one found is kept), sets the given hour with minute 0, and confirms
     * with OK.
     */
    private static void pickTime(String field, int hour) throws Exception {
        tap(field);
        TimePicker picker = null;
        for (android.view.View v : shownViews(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof TimePicker) picker = (TimePicker) v;
        }
        picker.setHour(hour);
        picker.setMinute(0);
        tap("OK");
    }
}
