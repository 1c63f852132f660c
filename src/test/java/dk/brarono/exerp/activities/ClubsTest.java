/*
 * Tests the clubs page: map pins and camera, the list grouped under sticky headers with favourites
 * first, search by name or address, the sort modes, the guest view and the empty text. The static
 * helpers are shared with the club details and settings tests, so changing them affects those
 * tests too. rows reads the sticky headers through reflection on private fields of RecyclerView
 * and the header decoration. locateDevice gives every location provider a fix and then runs the
 * location service that MainActivity started.
 */
package dk.brarono.exerp.activities;

import android.content.*;
import android.location.Location;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.*;
import android.view.*;

import com.eowise.recyclerview.stickyheaders.*;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.location.LocationService;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J37 clubs map and list, J38 search and sort. The club helpers serve CenterDetails- and SettingsTest too. */
public class ClubsTest extends AppTestCase {

    /**
     * Navigates only when the title is not already Clubs, then waits until the clubs are loaded.
     * With listTab it also switches to the List tab and waits until the list is visible.
     */
    static void openClubs(MainActivity main, boolean listTab) throws Exception {
        if (!"Clubs".contentEquals(main.getSupportActionBar().getTitle())) openPage(main, "Clubs");
        waitUntil(() -> LocationManager.getInstance().getCenters() != null);
        if (listTab) {
            findText(main.findViewById(R.id.tabs), "List").performClick();
            waitUntil(() -> clubList(main).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * The list is found inside the view pager that holds the map and list tabs.
     */
    static RecyclerView clubList(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.viewPager).findViewById(R.id.list);
    }

    /**
     * Club ids in the order LocationManager holds them.
     */
    static List<Integer> clubIds() {
        List<Integer> ids = new ArrayList<>();
        for (Center center : LocationManager.getInstance().getCenters()) ids.add(center.getId());
        return ids;
    }

    /** The club rows; a row that starts a sticky section is prefixed with its header. */
    static List<String> rows(RecyclerView list) throws Exception {
        // Lays out, ends the item animations and lays out again, so the children read below are
        // the settled rows rather than views still animating after a search or sort.
        layout(list);
        list.getItemAnimator().endAnimations();
        layout(list);
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        Field store = StickyHeadersItemDecoration.class.getDeclaredField("headerStore");
        decorations.setAccessible(true);
        store.setAccessible(true);
        // The decoration at index 1 is taken as the sticky headers decoration; its header store
        // tells which rows start a section.
        HeaderStore headers = (HeaderStore) store.get(((List<?>) decorations.get(list)).get(1));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // A row that starts a section gets its header text as a prefix, for example
            // "Favourites: Vesterbro". The common name prefix is removed from every title.
            String header = headers.isHeader(row) ? texts(headers.getHeaderViewByItem(row)).get(0) + ": " : "";
            out.add(header + texts(row.itemView.findViewById(R.id.titleText)).get(0).replace("Energii ", ""));
        }
        return out;
    }

    /** Gives the device a fix and runs the location service that MainActivity started. */
    static void locateDevice(MainActivity main, double lat, double lng) {
        // Every provider gets the same last known location, stamped with the current time, so any
        // provider the app asks returns the fix.
        android.location.LocationManager platform =
                (android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : platform.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(platform).setLastKnownLocation(provider, location);
        }
        // MainActivity must already have started the service, because its start intent is taken
        // from the started-service queue to build and run it.
        Robolectric.buildService(LocationService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
    }

    /**
     * The query is set without submitting; the list assertions after each call show that the
     * filter applies on the text change.
     */
    static void search(MainActivity main, String query) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_centers_list_search)))
                .setQuery(query, false);
    }

    @Test
    public void clubsShowPinsForTheCountryAndListFavouritesFirst() throws Exception {
        MainActivity main = startMain("anna");
        locateDevice(main, 55.6761, 12.5683);
        openClubs(main, false);
        // The one-element array holds the map from the callback; the reads below expect the
        // callback to have run already.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) main.getFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        List<String> pins = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) pins.add(marker.getTitle());
        // Norrebro has no coordinates and gets no pin; Oslo is in another country
        assertEquals(Arrays.asList("Energii Vesterbro", "Energii Aarhus C"), pins);
        // The camera centres on the device's fix.
        assertEquals(new LatLng(55.6761, 12.5683), map[0].getCameraTarget());

        // Tapping the info window of the second pin, Aarhus C, opens its details with that club's
        // id in the intent.
        map[0].performInfoWindowClick(map[0].getMarkers().get(1));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((Center) Parcels.unwrap(details.getParcelableExtra("bundle_center"))).getId());

        openClubs(main, true);
        // Favourites come first; all club names begin with the same letter, so a single letter
        // header covers the rest.
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "E: Aarhus C", "Norrebro", "Vesterbro"), rows(clubList(main)));
    }

    @Test
    public void aHomeClubThatIsAlsoPreferredIsListedOnce() throws Exception {
        MainActivity main = startMain("lars");
        openClubs(main, true);
        // The home club is also a preferred one and appears only once under Favourites.
        assertEquals(Arrays.asList("Favourites: Oslo Sentrum", "E: Oslo Sentrum"), rows(clubList(main)));
    }

    @Test
    public void guestSeesAllClubsWithoutFavourites() throws Exception {
        // A guest goes from the launcher to the login screen and on through the not-a-member link
        // to MainActivity, which opens on Clubs.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.notMember).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        waitForTitle(main, "Clubs");
        openClubs(main, true);
        assertEquals(Arrays.asList("E: Aarhus C", "Norrebro", "Oslo Sentrum", "Vesterbro"), rows(clubList(main)));
    }

    @Test
    public void searchAndSortTheList() throws Exception {
        MainActivity main = startMain("anna");
        locateDevice(main, 55.6761, 12.5683);
        openClubs(main, true);
        // The search matches addresses and, as the next query shows, names regardless of case, and
        // it filters both sections.
        search(main, "sondergade");  // address
        assertEquals(Arrays.asList("E: Aarhus C"), rows(clubList(main)));
        search(main, "NORRE");       // name
        assertEquals(Arrays.asList("Favourites: Norrebro", "E: Norrebro"), rows(clubList(main)));
        search(main, "");

        // Area sort groups the clubs under area headers, distance sort lists them by nearness to
        // the fix under one header, and name sort goes back to letter headers. The favourites keep
        // their order throughout.
        shadowOf(main).clickMenuItem(R.id.action_sorting_area);
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "Copenhagen: Norrebro", "Vesterbro", "Jutland: Aarhus C"), rows(clubList(main)));
        shadowOf(main).clickMenuItem(R.id.action_sorting_distance);
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "All clubs: Vesterbro", "Aarhus C", "Norrebro"), rows(clubList(main)));
        shadowOf(main).clickMenuItem(R.id.action_sorting_name);
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "E: Aarhus C", "Norrebro", "Vesterbro"), rows(clubList(main)));
    }

    @Test
    public void withoutAFixDistanceSortsByNameAndAMissShowsTheEmptyText() throws Exception {
        MainActivity main = startMain("anna");
        openClubs(main, true);
        shadowOf(main).clickMenuItem(R.id.action_sorting_distance);
        // Without a fix, the distance sort falls back to name order.
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "All clubs: Aarhus C", "Norrebro", "Vesterbro"), rows(clubList(main)));

        search(main, "xyz");
        // The empty text is a sibling of the list in the same parent; a search with no match shows
        // it and hides the list.
        View empty = ((View) clubList(main).getParent()).findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, clubList(main).getVisibility());
    }
}
