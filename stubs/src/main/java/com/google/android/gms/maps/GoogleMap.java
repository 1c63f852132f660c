// Stand-in for Google Play services maps: keeps markers and camera in memory; no map is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, camera target and flags in memory; animateCamera just stores the target at once,
 * and setMyLocationEnabled skips the location-permission check that Google Play services enforces
 * by throwing SecurityException.
 */
public class GoogleMap {
    private final UiSettings _uiSettings = new UiSettings();
    private final List<Marker> _markers = new ArrayList<>();
    private boolean _myLocationEnabled;
    private LatLng _cameraTarget;
    private OnInfoWindowClickListener _infoWindowClickListener;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return _uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        _myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return _myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        _markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return _markers;
    }

    public void clear() {
        _markers.clear();
    }

    public void animateCamera(CameraUpdate update) {
        _cameraTarget = update.target;
    }

    public LatLng getCameraTarget() {
        return _cameraTarget;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        _infoWindowClickListener = listener;
    }

    /** What a tap on the marker's info window would do. */
    public void performInfoWindowClick(Marker marker) {
        if (_infoWindowClickListener != null) {
            _infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
