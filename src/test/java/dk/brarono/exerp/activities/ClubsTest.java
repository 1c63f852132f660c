package dk.brarono.exerp.activities;

import android.content.*;
import android.location.Location;
import android.os.Parcel;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J37 clubs map and list, J38 search and sort. The helpers serve CenterDetails-, Membership- and SettingsTest too. */
public class ClubsTest extends AppTestCase {

    static ActivityController<MainActivity> start(String user) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(user)).setup();
        waitUntil(() -> "Dashboard".contentEquals(main.get().getSupportActionBar().getTitle()));
        return main;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The visible, non-empty texts under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static void clickRow(RecyclerView list, String text) {
        layout(list);
        View row = findText(list, text);
        while (!(row.getParent() instanceof RecyclerView) && !row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static void openPage(MainActivity main, String title) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.navigation_drawer), false);
        clickRow((RecyclerView) main.findViewById(R.id.navigation_drawer).findViewById(R.id.list), title);
        waitUntil(() -> title.contentEquals(main.getSupportActionBar().getTitle()));
        // where the drawer's slide ends; Robolectric draws no frames, so the animation never would
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(main.findViewById(R.id.navigation_drawer), false);
        ShadowLooper.idleMainLooper();
    }

    static void openClubs(MainActivity main, boolean listTab) throws Exception {
        if (!"Clubs".contentEquals(main.getSupportActionBar().getTitle())) openPage(main, "Clubs");
        waitUntil(() -> LocationManager.getInstance().getCenters() != null);
        if (listTab) {
            findText(main.findViewById(R.id.tabs), "List").performClick();
            waitUntil(() -> clubList(main).getVisibility() == View.VISIBLE);
        }
    }

    static RecyclerView clubList(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.viewPager).findViewById(R.id.list);
    }

    static List<Integer> clubIds() {
        List<Integer> ids = new ArrayList<>();
        for (Center center : LocationManager.getInstance().getCenters()) ids.add(center.getId());
        return ids;
    }

    /** The club rows; a row that starts a sticky section is prefixed with its header. */
    static List<String> rows(RecyclerView list) throws Exception {
        layout(list);
        list.getItemAnimator().endAnimations();
        layout(list);
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        Field store = StickyHeadersItemDecoration.class.getDeclaredField("headerStore");
        decorations.setAccessible(true);
        store.setAccessible(true);
        HeaderStore headers = (HeaderStore) store.get(((List<?>) decorations.get(list)).get(1));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            String header = headers.isHeader(row) ? texts(headers.getHeaderViewByItem(row)).get(0) + ": " : "";
            out.add(header + texts(row.itemView.findViewById(R.id.titleText)).get(0).replace("Energii ", ""));
        }
        return out;
    }

    /** Gives the device a fix and runs the location service that MainActivity started. */
    static void locateDevice(MainActivity main, double lat, double lng) {
        android.location.LocationManager platform =
                (android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : platform.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(platform).setLastKnownLocation(provider, location);
        }
        Robolectric.buildService(LocationService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
    }

    /** The intent as another activity receives it: through a Parcel. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(ClubsTest.class.getClassLoader());
        return copy;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("exerp_prefs", Context.MODE_PRIVATE);
    }

    static void search(MainActivity main, String query) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_centers_list_search)))
                .setQuery(query, false);
    }

    @Test
    public void clubsShowPinsForTheCountryAndListFavouritesFirst() throws Exception {
        MainActivity main = start("anna").get();
        locateDevice(main, 55.6761, 12.5683);
        openClubs(main, false);
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) main.getFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        List<String> pins = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) pins.add(marker.getTitle());
        // Norrebro has no coordinates and gets no pin; Oslo is in another country
        assertEquals(Arrays.asList("Energii Vesterbro", "Energii Aarhus C"), pins);
        assertEquals(new LatLng(55.6761, 12.5683), map[0].getCameraTarget());

        map[0].performInfoWindowClick(map[0].getMarkers().get(1));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((Center) Parcels.unwrap(details.getParcelableExtra("bundle_center"))).getId());

        openClubs(main, true);
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "E: Aarhus C", "Norrebro", "Vesterbro"), rows(clubList(main)));
    }

    @Test
    public void guestSeesAllClubsWithoutFavourites() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.notMember).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        waitUntil(() -> "Clubs".contentEquals(main.getSupportActionBar().getTitle()));
        openClubs(main, true);
        assertEquals(Arrays.asList("E: Aarhus C", "Norrebro", "Oslo Sentrum", "Vesterbro"), rows(clubList(main)));
    }

    @Test
    public void searchAndSortTheList() throws Exception {
        MainActivity main = start("anna").get();
        locateDevice(main, 55.6761, 12.5683);
        openClubs(main, true);
        search(main, "sondergade");  // address
        assertEquals(Arrays.asList("E: Aarhus C"), rows(clubList(main)));
        search(main, "NORRE");       // name
        assertEquals(Arrays.asList("Favourites: Norrebro", "E: Norrebro"), rows(clubList(main)));
        search(main, "");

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
        MainActivity main = start("anna").get();
        openClubs(main, true);
        shadowOf(main).clickMenuItem(R.id.action_sorting_distance);
        assertEquals(Arrays.asList("Favourites: Vesterbro", "Norrebro",
                "All clubs: Aarhus C", "Norrebro", "Vesterbro"), rows(clubList(main)));

        search(main, "xyz");
        View empty = ((View) clubList(main).getParent()).findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, clubList(main).getVisibility());
    }
}
