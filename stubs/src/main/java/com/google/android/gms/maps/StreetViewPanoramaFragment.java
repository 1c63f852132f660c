// Stand-in for Google Play services maps: a blank fragment that hands its in-memory StreetViewPanorama to each ready callback.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama _panorama = new StreetViewPanorama();

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        callback.onStreetViewPanoramaReady(_panorama);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
