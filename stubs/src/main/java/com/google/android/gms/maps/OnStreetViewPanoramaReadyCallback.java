// Stand-in for Google Play services maps: callback of StreetViewPanoramaFragment.getStreetViewPanoramaAsync.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
