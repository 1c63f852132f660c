// Stand-in for Google Play services maps: a marker kept in memory by GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng _position;
    private final String _title;
    private final BitmapDescriptor _icon;

    public Marker(MarkerOptions options) {
        _position = options.position;
        _title = options.title;
        _icon = options.icon;
    }

    public LatLng getPosition() {
        return _position;
    }

    public String getTitle() {
        return _title;
    }

    public BitmapDescriptor getIcon() {
        return _icon;
    }
}
