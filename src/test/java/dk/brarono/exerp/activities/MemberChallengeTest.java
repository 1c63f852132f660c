/*
 * Tests the challenge screen for one participant. The participant is parsed from JSON and passed
 * through a parcelled intent. The list holds 15 rows. Tapping a challenge inserts a RatingItemView
 * under it, and choosing a rating closes that row and updates the challenge's stars. A short,
 * scrolled list checks that recycled rows do not carry another row's rating. A feedback button
 * swaps the content for a feedback view, and back returns to the list without finishing.
 */
package dk.brarono.exerp.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.requests.RequestUtils;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.MemberFeedbackView;
import dk.brarono.exerp.views.RatingItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J53 member challenges and feedback. */
public class MemberChallengeTest extends AppTestCase {

    /**
     * Lays the list out first, then returns the view bound to the given adapter position, so
     * positions off screen are not reachable this way.
     */
    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void challengesAreRatedAndOpenTheFeedback() throws Exception {
        // The participant JSON holds an id, a BOOKED status and a nested member with id 1001 and a
        // name.
        Participant participant = RequestUtils.parse(Participant.class,
                "{\"id\":\"p1\",\"status\":\"BOOKED\",\"participant\":{\"id\":\"1001\",\"first_name\":\"Anna\",\"last_name\":\"Jensen\"}}");
        // the intent crosses a process boundary as a parcel
        Intent intent = parcelled(MemberChallengeActivity.getActivityIntent(RuntimeEnvironment.getApplication(), participant));

        MemberChallengeActivity screen = Robolectric.buildActivity(MemberChallengeActivity.class, intent).setup().get();
        assertEquals("Challenges", screen.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        assertEquals(15, list.getAdapter().getItemCount());   // member, separator, 13 challenges
        assertEquals("Anna Jensen", ((TextView) row(list, 0).findViewById(R.id.attendant_name)).getText().toString());

        // Tapping row 2 inserts a rating row at position 3. Choosing two stars closes it, so the
        // count is back to 15, and row 2's indicator shows the two-star active drawable.
        tap(row(list, 2).findViewById(R.id.item_button));
        assertTrue(row(list, 3) instanceof RatingItemView);
        tap(row(list, 3).findViewById(R.id.rating_two_star));
        assertEquals(15, list.getAdapter().getItemCount());
        ImageView stars = (ImageView) row(list, 2).findViewById(R.id.rating_indicator);
        assertEquals(R.drawable.challenge_memeber_star_two_active, shadowOf(stars.getDrawable()).getCreatedFromResId());
        // on a short screen the rows scrolled into view take recycled views, yet each shows its own rating
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        list.scrollBy(0, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView other = (ImageView) list.getChildAt(i).findViewById(R.id.rating_indicator);
            assertEquals(R.drawable.challenge_memeber_star_one, shadowOf(other.getDrawable()).getCreatedFromResId());
        }
        list.scrollBy(0, -4000);
        // After scrolling back, row 2 still shows its two stars.
        stars = (ImageView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rating_indicator);
        assertEquals(R.drawable.challenge_memeber_star_two_active, shadowOf(stars.getDrawable()).getCreatedFromResId());

        // Row 14 is the last challenge. Its rating row is inserted at 15, past the original end,
        // and a second tap removes it again.
        tap(row(list, 14).findViewById(R.id.rating_button));   // the last challenge opens its row too
        assertTrue(row(list, 15) instanceof RatingItemView);
        tap(row(list, 14).findViewById(R.id.rating_button));
        assertEquals(15, list.getAdapter().getItemCount());

        // The feedback view replaces the first child of the content layout. Back swaps the list in
        // again and keeps the screen open.
        tap(row(list, 5).findViewById(R.id.feedback_button));
        FrameLayout content = (FrameLayout) screen.findViewById(R.id.contentLayout);
        assertTrue(content.getChildAt(0) instanceof MemberFeedbackView);
        assertNotNull(findText(content, "Feedback"));
        screen.onBackPressed();
        assertTrue(content.getChildAt(0) instanceof GenericListView);
        assertFalse(screen.isFinishing());
    }
}
