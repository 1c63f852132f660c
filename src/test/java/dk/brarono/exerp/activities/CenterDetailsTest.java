/*
 * Tests the club details screen reached by tapping a club in the clubs list: what it shows, the
 * mail, navigation and booking intents it sends, the 360 tour panorama, and how the favourite star
 * adds or removes a preferred club. Each test builds the details activity itself from the intent
 * MainActivity started, using the ClubsTest helpers to reach the list. The star helper reads the
 * toolbar icon's resource id, which lets the tests tell the selected, unselected and hidden states
 * apart.
 */
package dk.brarono.exerp.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.ImageView;

import com.google.android.gms.maps.StreetViewPanoramaFragment;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.Search;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static dk.brarono.exerp.activities.ClubsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J39 club details, J39b 360 tour, J39c preferred club. */
public class CenterDetailsTest extends AppTestCase {

    /**
     * Can be called more than once on the same MainActivity, because openClubs skips navigating
     * when the title is already Clubs and only taps the List tab again.
     */
    private static CenterDetailsActivity fromList(MainActivity main, String club) throws Exception {
        openClubs(main, true);
        // Lays the RecyclerView out first so its rows exist as child views that findText can
        // search.
        layout(clubList(main));
        tap(findText(clubList(main), club));
        // The started intent is passed through parcelled before it builds the activity, the same
        // way the booking intent is treated further down.
        return Robolectric.buildActivity(CenterDetailsActivity.class,
                parcelled(shadowOf(main).getNextStartedActivity())).setup().get();
    }

    /**
     * Returns 0 when the favourite item is hidden, which no drawable resource id can equal, so an
     * assertion can say "no star" apart from either icon.
     */
    private static int star(CenterDetailsActivity details) {
        MenuItem star = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_favorite);
        return star.isVisible() ? shadowOf(star.getIcon()).getCreatedFromResId() : 0;
    }

    @Test
    public void detailsShowTheClubAndOfferMailNavigationAndBooking() throws Exception {
        CenterDetailsActivity details = fromList(startMain("anna"), "Energii Aarhus C");
        // The texts come in screen order, so a phone number or opening hours would add entries and
        // fail this list.
        assertEquals(Arrays.asList("Energii Aarhus C", "Sondergade 10\n8000 Aarhus C", "Directions",
                "Email", "aarhus@energii.example", "Manager", "Peter Holm", "360° tour"),
                texts(details.findViewById(R.id.contentLayout)));  // no phone, no opening hours
        ViewGroup slider = (ViewGroup) details.findViewById(R.id.toolbar_image_slider);
        assertEquals(R.drawable.club_header_image,
                shadowOf(((ImageView) slider.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A single page in the image slider's pager.
        assertEquals(1, ((ViewPager) slider.getChildAt(1)).getAdapter().getCount());

        details.findViewById(R.id.center_email_item).performClick();
        Intent mail = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("aarhus@energii.example", mail.getData().getSchemeSpecificPart());
        details.findViewById(R.id.center_navigation).performClick();
        Intent navigate = shadowOf(details).getNextStartedActivity();
        // The navigation intent carries the club's coordinates and is pinned to the maps app
        // package, not left to a chooser.
        assertEquals("google.navigation:q=56.1572,10.2107", navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());

        // Booking opens the search results limited to this one club; id 3 is the same id ClubsTest
        // reads from the Aarhus C map pin.
        details.findViewById(R.id.buttonLayout).performClick();
        Intent book = parcelled(shadowOf(details).getNextStartedActivity());
        assertEquals(SearchResultActivity.class.getName(), book.getComponent().getClassName());
        Search search = Parcels.unwrap(book.getParcelableExtra("BUNDLE_SEARCH"));
        assertEquals(1, search.getCenters().size());
        assertEquals(3, search.getCenters().get(0).getId());
    }

    @Test
    public void tourShowsTheClubsPanorama() throws Exception {
        CenterDetailsActivity vesterbro = fromList(startMain("anna"), "Energii Vesterbro");
        vesterbro.findViewById(R.id.textTour).performClick();
        Tour360Activity tour = Robolectric.buildActivity(Tour360Activity.class,
                shadowOf(vesterbro).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda store the panorama id; the assertion expects the
        // callback to have run before getStreetViewPanoramaAsync returns.
        String[] pano = new String[1];
        ((StreetViewPanoramaFragment) tour.getFragmentManager().findFragmentById(R.id.streetviewpanorama))
                .getStreetViewPanoramaAsync(p -> pano[0] = p.getPanoId());
        assertEquals("pano-vesterbro", pano[0]);
    }

    @Test
    public void starAddsAndRemovesThePreferredClub() throws Exception {
        CenterDetailsActivity details = fromList(startMain("anna"), "Energii Aarhus C");
        assertEquals(R.drawable.favorit_star_icon_unselected, star(details));
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        // The icon changes only after the update completes, so the test waits rather than
        // asserting straight away; adding appends 3 after the existing 2.
        waitUntil(() -> star(details) == R.drawable.favorit_star_icon);
        assertEquals(Arrays.asList(2, 3), AuthenticatedUser.getUser().getPreferredCenterIds());

        shadowOf(details).clickMenuItem(R.id.action_favorite);
        waitUntil(() -> star(details) == R.drawable.favorit_star_icon_unselected);
        assertEquals(Arrays.asList(2), AuthenticatedUser.getUser().getPreferredCenterIds());
    }

    @Test
    public void homeClubHasNoStarAndAFailedChangeShowsAnError() throws Exception {
        MainActivity main = startMain("anna");
        CenterDetailsActivity home = fromList(main, "Energii Vesterbro");
        // The home club hides both the star and the booking button.
        assertEquals(0, star(home));
        assertEquals(View.GONE, home.findViewById(R.id.buttonLayout).getVisibility());

        CenterDetailsActivity preferred = fromList(main, "Energii Norrebro");
        assertEquals(R.drawable.favorit_star_icon, star(preferred));
        // With the server stopped the toggle request fails: an error toast appears and the star
        // stays selected, so the icon follows only a successful change.
        server.stop();
        shadowOf(preferred).clickMenuItem(R.id.action_favorite);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Request error encountered ("));
        assertEquals(R.drawable.favorit_star_icon, star(preferred));
    }
}
