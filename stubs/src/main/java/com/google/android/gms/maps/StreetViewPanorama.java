// Stand-in for Google Play services Street View: keeps the panorama id; nothing is drawn.
package com.google.android.gms.maps;

public class StreetViewPanorama {
    private String _panoId;

    public void setPosition(String panoId) {
        _panoId = panoId;
    }

    public String getPanoId() {
        return _panoId;
    }
}
