// Stand-in for Google Play services maps: a blank fragment that hands its in-memory StreetViewPanorama to callbacks once created.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama _panorama = new StreetViewPanorama();
    private List<OnStreetViewPanoramaReadyCallback> _waiting = new ArrayList<>();

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        if (_waiting == null) {
            callback.onStreetViewPanoramaReady(_panorama);
        } else {
            _waiting.add(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<OnStreetViewPanoramaReadyCallback> waiting = _waiting;
        _waiting = null;
        for (OnStreetViewPanoramaReadyCallback callback : waiting) {
            callback.onStreetViewPanoramaReady(_panorama);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
