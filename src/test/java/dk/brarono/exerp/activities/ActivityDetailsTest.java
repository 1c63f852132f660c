/*
 * Opens the activity selector over a logged-in main screen and finds Yoga in the dialog of the
 * Mind and Body group. It taps Yoga's info icon and starts the details activity from the intent
 * the selector started. It then checks the name, the description and that the description section
 * is visible.
 */
package dk.brarono.exerp.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.SearchItemType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J56 activity description from the activity selector's info icon. */
public class ActivityDetailsTest extends AppTestCase {

    @Test
    public void infoIconShowsTheActivitysNameAndDescription() throws Exception {
        MainActivity main = startMain("anna");
        SearchItemSelectorActivity selector = Robolectric.buildActivity(SearchItemSelectorActivity.class,
                SearchItemSelectorActivity.getActivityIntent(main, SearchItemType.ACTIVITY)).setup().get();
        RecyclerView list = (RecyclerView) selector.findViewById(R.id.list);
        // Robolectric draws no frames, so the list is laid out again on every pass until its rows
        // hold the group.
        waitUntil(() -> { layout(list); return findText(list, "Mind and Body") != null; });
        tap(findText(list, "Mind and Body"));   // the group's activities open in a dialog
        View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yoga");
        while (row.findViewById(R.id.infoIcon) == null) row = (View) row.getParent();
        row.findViewById(R.id.infoIcon).performClick();

        // Built from the intent the selector started, so the details screen receives exactly the
        // extras the app sent.
        ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class,
                shadowOf(selector).getNextStartedActivity()).setup().get();
        assertEquals("Yoga", ((TextView) details.findViewById(R.id.activityDetailsName)).getText().toString());
        assertEquals("Calm flow for strength and balance.", ((TextView) details.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.descLayout).getVisibility());
    }
}
