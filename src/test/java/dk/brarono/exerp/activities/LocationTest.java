package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static dk.brarono.exerp.activities.WebPagesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J05 device location: the service, the centres' distances and the country lookup. */
@Config(shadows = LocationTest.NorwegianGeocoder.class)
public class LocationTest extends AppTestCase {

    /** The device's geocoder, which places every point in Norway. */
    @Implements(Geocoder.class)
    public static class NorwegianGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.ROOT);
            address.setCountryCode("NO");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aFixGivesTheCentresDistancesAndTheCountry() throws Exception {
        PreferenceHelper.getInstance().updateSuggestCountriesPref(true);
        MainActivity main = startMain("anna");
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
        LocationService service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1).get();
        assertNull(LocationManager.getInstance().getCurrentCountryCode());   // no fix yet

        Location oslo = new Location(android.location.LocationManager.GPS_PROVIDER);
        oslo.setLatitude(59.9139);
        oslo.setLongitude(10.7522);
        oslo.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(oslo);
        waitUntil(() -> "NO".equals(LocationManager.getInstance().getCurrentCountryCode()));
        assertTrue(shadowOf(service).isStoppedBySelf());

        openPage(main, "Clubs");
        waitUntil(() -> LocationManager.getInstance().getCenters() != null);
        List<String> byDistance = new ArrayList<>();
        for (Center center : LocationManager.getInstance().getSortedCenters(Sorting.DISTANCE)) {
            byDistance.add(center.getShortName());
        }
        // Aarhus lies nearer to Oslo than Copenhagen; Norrebro has no coordinates
        assertEquals(Arrays.asList("Aarhus C", "Vesterbro", "Norrebro"), byDistance);
    }
}
