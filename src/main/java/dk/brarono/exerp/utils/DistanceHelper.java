package dk.brarono.exerp.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Helpers for calculating and formatting distances.
 * <p/>
 * - Distances:
 * - Convert from meters to Kilometers as an example
 */
public class DistanceHelper {

    /**
     * Created lazily and shared by every call to formatDistance.
     */
    private static NumberFormat _numberFormat;

    /**
     * Useful helper that will be used to calculate the distance between the
     * two points. Uses the standard android Location API for that.
     *
     * @param origin      From a
     * @param destination To b
     * @return The distance in meters
     */
    public static float calculateDistanceBetween(LatLng origin, LatLng destination) {
        Location startPoint = new Location("origin");
        startPoint.setLatitude(origin.latitude);
        startPoint.setLongitude(origin.longitude);

        Location endPoint = new Location("destination");
        endPoint.setLatitude(destination.latitude);
        endPoint.setLongitude(destination.longitude);

        // distanceTo yields meters as a float.
        return startPoint.distanceTo(endPoint);
    }

    /**
     * Method used to format a given float to a string that will comply with given rules:
     * <p/>
     * If the distance is 1000M or below the format will be:
     * | The number is formatted with the Danish number format.
     * | The unit will be set to M for Meters
     * <p/>
     * If the distance is above 1000M the format will be:
     * | The meters get converted to Kilometers simply by saying number = (number / 1000).
     * | The number is formatted with one decimal.
     * | The unit will be set to KM for Kilometers
     *
     * @param distance A float contaning the distance in meters.
     * @return A formatted distance.
     */
    public static String formatDistance(float distance) {
        if (_numberFormat == null) {
            // The Danish locale uses a comma as decimal separator and a dot for grouping.
            _numberFormat = NumberFormat.getInstance(new Locale("da", "DK"));
        }

        String unit = " m";
        // Exactly 1000 still shows in meters. 1500 gives "1,5 km" and 800 gives "800 m".
        if (distance > 1000) {
            unit = " km";
            distance = (distance / 1000.0f);
            _numberFormat.setMinimumFractionDigits(1);
            _numberFormat.setMaximumFractionDigits(1);
        } else {
            // The shared format goes back to its Danish defaults after a distance in km.
            _numberFormat.setMinimumFractionDigits(0);
            _numberFormat.setMaximumFractionDigits(3);
        }

        return _numberFormat.format(distance) + unit;
    }
}
