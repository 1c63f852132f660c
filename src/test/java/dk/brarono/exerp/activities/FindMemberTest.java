/*
 * Tests the staff find-member page. names() lays out the results list and reads each visible row's
 * name. The test shows that the page first lists recent members and that a query shows its matches
 * after a delay. Clearing the query returns to the recents with the last match added. Marking a
 * no-show through a row's popup colours that row's indicator. A query typed just before leaving
 * the page is applied on return. The screen also exists as a standalone activity with the same
 * title.
 */
package dk.brarono.exerp.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J51 find member (staff). */
public class FindMemberTest extends AppTestCase {

    private static List<String> names(RecyclerView list) {
        // Lays the list out first so its children reflect the adapter's current data; otherwise
        // stale rows would be read.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.attendant_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void recentMembersThenMatchesAfterTheDebounceAndAttendanceMarks() throws Exception {
        MainActivity main = startMain("mette");
        openPage(main, "Find member");
        SearchView search = (SearchView) main.findViewById(R.id.toolbar_searchview);
        assertEquals(View.VISIBLE, search.getVisibility());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.results_list);
        waitUntil(() -> names(list).equals(Arrays.asList("Anna Jensen", "Bo Nielsen")));

        // Submit is false, so the search is driven by the text change and runs only after the
        // debounce; waitUntil polls for the result.
        search.setQuery("carla", false);
        waitUntil(() -> names(list).equals(Arrays.asList("Carla Berg")));
        search.setQuery("", false);   // back to the recents, where the server has put the match first
        waitUntil(() -> names(list).equals(Arrays.asList("Carla Berg", "Anna Jensen", "Bo Nielsen")));

        // Child 1 is the second recent row, which after the previous step is the first of the two
        // original recents.
        View row = list.getChildAt(1);
        row.findViewById(R.id.attendant_item_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the no-show item, which is how the shadow popup
        // lets a menu choice be made.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_notshow));
        View indicator = row.findViewById(R.id.attendant_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(main.getResources().getColor(R.color.brand_color_destructive),
                ((ColorDrawable) ((ImageView) indicator).getDrawable()).getColor());

        // The page is left before the debounce fires. The real-time sleep of 1.5 s lets the
        // delayed search run while the page is away, and returning must then show the match for
        // the pending query.
        search.setQuery("bo", false);
        openPage(main, "Dashboard"); // left before the search runs, which then waits for the page
        Thread.sleep(1500);
        openPage(main, "Find member");
        waitUntil(() -> names(list).equals(Arrays.asList("Bo Nielsen")));

        FindMemberActivity screen = Robolectric.buildActivity(FindMemberActivity.class).setup().get();
        assertEquals("Find member", screen.getSupportActionBar().getTitle());
    }
}
