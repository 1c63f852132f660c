// Stand-in for Google Play services maps: keeps the map's UI flags.
package com.google.android.gms.maps;

/**
 * Every flag starts false, whereas Google Play services starts the compass, my-location button and
 * map toolbar enabled.
 */
public class UiSettings {
    private boolean _compass, _zoomControls, _myLocationButton, _mapToolbar;

    public void setCompassEnabled(boolean enabled) { _compass = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { _zoomControls = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { _myLocationButton = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { _mapToolbar = enabled; }

    public boolean isCompassEnabled() { return _compass; }
    public boolean isZoomControlsEnabled() { return _zoomControls; }
    public boolean isMyLocationButtonEnabled() { return _myLocationButton; }
    public boolean isMapToolbarEnabled() { return _mapToolbar; }
}
