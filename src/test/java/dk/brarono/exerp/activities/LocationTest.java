/*
 * Tests device location with a geocoder shadow that answers for Norway. Starting the main activity
 * with country suggestions on is expected to start LocationService. The test builds that service
 * and feeds it a GPS fix near Oslo. It then waits for the country code and checks that the service
 * stopped itself. Next it loads the clubs and checks their order by distance. Finally it sorts a
 * synthetic chain to check that centres without a distance go last and the rest ascend.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.constants.Sorting;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.location.LocationService;
import dk.brarono.exerp.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J05 device location: the service, the centres' distances and the country lookup. */
@Config(shadows = AppTestCase.NorwegianGeocoder.class)
public class LocationTest extends AppTestCase {

    @Test
    public void aFixGivesTheCentresDistancesAndTheCountry() throws Exception {
        // Set before the main activity starts, since the next started service is then checked to
        // be LocationService.
        PreferenceHelper.getInstance().updateSuggestCountriesPref(true);
        MainActivity main = startMain("anna");
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
        // flags 0 and start id 1. The country code is still null because no fix has arrived.
        LocationService service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1).get();
        assertNull(LocationManager.getInstance().getCurrentCountryCode());   // no fix yet

        // The fix carries the current time and a GPS provider, and is delivered through the shadow
        // of the system location manager.
        Location oslo = new Location(android.location.LocationManager.GPS_PROVIDER);
        oslo.setLatitude(59.9139);
        oslo.setLongitude(10.7522);
        oslo.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(oslo);
        waitUntil(() -> "NO".equals(LocationManager.getInstance().getCurrentCountryCode()));
        assertTrue(shadowOf(service).isStoppedBySelf());

        openPage(main, "Clubs");
        // Centres stay null until the clubs page has loaded them.
        waitUntil(() -> LocationManager.getInstance().getCenters() != null);
        List<String> byDistance = new ArrayList<>();
        for (Center center : LocationManager.getInstance().getSortedCenters(Sorting.DISTANCE)) {
            byDistance.add(center.getShortName());
        }
        // Aarhus lies nearer to Oslo than Copenhagen; Norrebro has no coordinates
        assertEquals(Arrays.asList("Aarhus C", "Vesterbro", "Norrebro"), byDistance);

        // a chain of forty clubs, every other one without coordinates: those without come last
        List<Center> chain = new ArrayList<>();
        // Only odd indices get a distance, (i * 37) % 101; for example i = 1 gives 37 and i = 3
        // gives 111 % 101 = 10. Even indices stay null, so 20 centres have a distance and 20 do
        // not.
        for (int i = 0; i < 40; i++) {
            chain.add(new Center());
            if (i % 2 == 1) chain.get(i).setDistance((i * 37) % 101);
        }
        LocationManager.getInstance().sortCenters(chain, Sorting.DISTANCE);
        // From index 1 each entry is compared with the one before. Indices below 20 must have a
        // distance that is not smaller than the previous one, and indices 20 to 39 must be null.
        // Index 0 is covered through the comparison at i = 1, where unboxing a null distance would
        // fail.
        for (int i = 1; i < 40; i++) {
            assertEquals(i >= 20, chain.get(i).getDistance() == null);
            assertTrue(i >= 20 || chain.get(i).getDistance() >= chain.get(i - 1).getDistance());
        }
    }
}
