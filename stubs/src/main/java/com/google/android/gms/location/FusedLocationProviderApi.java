// Stand-in for Google Play services location: hands everything on to the platform android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, List<android.location.LocationListener>> _listeners = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix over all platform providers, or null; as in Play services, only once connected. */
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Asks every platform provider but the passive one (which repeats the others' fixes) for
     * updates, on the calling thread's looper.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        List<android.location.LocationListener> forwards = new ArrayList<>();
        LocationManager manager = manager(client);
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                android.location.LocationListener forward = listener::onLocationChanged;
                forwards.add(forward);
                manager.requestLocationUpdates(provider, request.interval, 0, forward);
            }
        }
        _listeners.put(listener, forwards);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        List<android.location.LocationListener> forwards = _listeners.remove(listener);
        if (forwards != null) {
            for (android.location.LocationListener forward : forwards) {
                manager(client).removeUpdates(forward);
            }
        }
    }
}
