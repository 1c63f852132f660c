/*
 * Robolectric tests that open search results from a saved dashboard search or from a club's
 * details page. They check the listed classes, booking from that list and the favourite star, and
 * that leaving the results brings back the search the booking page held before. Each test logs in
 * as a member against the test server, and savedSearch performs the tap-and-wait steps the other
 * tests reuse. The star test also calls the server's favourite-searches endpoint directly, both to
 * confirm what a tap changed and to delete an entry without the app knowing.
 */
package dk.brarono.exerp.activities;

import android.view.View;

import com.google.gson.JsonArray;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.views.ActivityClassItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** J35-J36: a saved search or a club's classes in SearchResultActivity, and the favourite star. */
public class SavedSearchTest extends BookingTestCase {

    /** Taps a saved search on the dashboard and waits for its classes. */
    private SearchResultActivity savedSearch(String shown) throws Exception {
        // The dashboard fills its container only after loading, so the test waits for the text
        // before tapping it; tapping earlier would find no view.
        waitUntil(() -> findText(main.findViewById(R.id.container), shown) != null);
        tap(findText(main.findViewById(R.id.container), shown));
        // The tap starts SearchResultActivity from main, and the method then waits for at least
        // one row, so callers can assert on the rows at once.
        SearchResultActivity results = next(main, SearchResultActivity.class);
        waitUntil(() -> !rows(results.findViewById(R.id.contentLayout)).isEmpty());
        return results;
    }

    @Test
    public void aSavedSearchRunsInSearchResultsAndThePreviousSearchComesBack() throws Exception {
        login("anna");
        // The current search is captured and given an instructor before the saved search runs, so
        // after going back the test can tell that the saved search replaced it only while the
        // results were open.
        Search before = SearchManager.getInstance().getCurrentSearch();
        before.setInstructorName("Mette");
        SearchResultActivity results = savedSearch("Lars"); // clubs 1 and 2, Mind and Body, instructor Lars
        View list = results.findViewById(R.id.contentLayout);
        for (ActivityClassItemView row : rows(list)) {
            assertTrue(text(row, R.id.name).startsWith("Yoga"));
            assertEquals("Lars Holm", text(row, R.id.instructor_name));
        }
        // The star starts filled because these results come from a search that is already a
        // favourite.
        assertTrue(star(results));
        // Books Yoga Flow from its row, answers the follow-up question with "Not now", and waits
        // until the row's seat text reports the booking.
        pick(row(list, "Yoga Flow", -1), "Book");
        tap("Not now");
        waitUntil(() -> "You are booked".equals(seats(row(list, "Yoga Flow", -1))));
        // Going back must restore the earlier search: the same days, the instructor Mette set
        // above, and none of the saved search's clubs or groups.
        back(results);
        Search now = SearchManager.getInstance().getCurrentSearch();
        assertEquals(before.getDays(), now.getDays());
        assertEquals("Mette", now.getInstructorName());
        assertTrue(now.getCenters().isEmpty() && now.getSelectedGroups().isEmpty());
    }

    @Test
    public void aSavedSearchWithATimeShowsAndRunsWhenTheConfigurationHasNoTimesOfDay() throws Exception {
        // The app configuration's second feature loses its fourth search parameter before login,
        // so the saved search with a time must still be listed and run although no times of day
        // are configured.
        JsonArray parameters = server.appConfiguration().getAsJsonArray("features").get(1).getAsJsonObject().getAsJsonArray("search_parameters");
        parameters.remove(3); // time_of_day
        login("anna");
        SearchResultActivity results = savedSearch("5:00 AM - 9:00 AM"); // Spinning at Vesterbro, early mornings
        for (ActivityClassItemView row : rows(results.findViewById(R.id.contentLayout))) {
            assertEquals("Spinning 45", text(row, R.id.name));
        }
    }

    @Test
    public void aClubsClassesFromItsDetails() throws Exception {
        login("anna");
        openPage(main, "Clubs");
        tap("List");
        tap("Energii Aarhus C");
        CenterDetailsActivity club = next(main, CenterDetailsActivity.class);
        // The club details button opens SearchResultActivity restricted to that club, so every row
        // must name Energii Aarhus C.
        tap(club.findViewById(R.id.buttonLayout));
        SearchResultActivity results = next(club, SearchResultActivity.class);
        View list = results.findViewById(R.id.contentLayout);
        waitUntil(() -> !rows(list).isEmpty());
        assertTrue(names(list).contains("Pilates"));
        for (ActivityClassItemView row : rows(list)) assertEquals("Energii Aarhus C", text(row, R.id.center));
        back(results);
        // The club restriction belongs to those results only; after going back the current search
        // has no clubs.
        assertTrue(SearchManager.getInstance().getCurrentSearch().getCenters().isEmpty());
    }

    @Test
    public void theStarSavesAndRemovesTheSearchAsTheServerAnswers() throws Exception {
        login("anna");
        SearchResultActivity results = savedSearch("Lars");
        // Tapping the filled star removes the favourite; the star clears only once the server has
        // answered, and the server's list then holds no entry with id 2.
        tap(results.findViewById(R.id.action_favorite));
        waitUntil(() -> !star(results));
        assertFalse(ask("GET", "v1/my/favorite-searches").contains("\"id\":2,"));
        back(results);
        SearchResultActivity other = savedSearch("Spinning");
        ask("DELETE", "v1/my/favorite-searches/1"); // removed elsewhere meanwhile
        tap(other.findViewById(R.id.action_favorite));
        // The server answers 404 for the entry deleted above, so the app shows a toast with that
        // status and the star stays filled: the star follows the server's answer, not the tap.
        waitUntil(() -> "Could not remove from favorites (404)".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(star(other));
        back(other);

        // A plain one-day booking search is not a favourite, so its star starts empty; saving it
        // stores that weekday and a whole-day interval from 00:00 to 23:59 on the server.
        openBooking(1);
        assertFalse(star(main));
        tap(main.findViewById(R.id.action_favorite));
        waitUntil(() -> star(main));
        String saved = ask("GET", "v1/my/favorite-searches");
        assertTrue(saved, saved.contains("\"days\":[" + weekday(1) + "],\"time_interval\":{\"from\":\"00:00\",\"to\":\"23:59\"}"));
    }
}
