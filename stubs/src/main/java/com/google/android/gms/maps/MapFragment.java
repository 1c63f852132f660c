// Stand-in for Google Play services maps: a blank fragment that hands its in-memory GoogleMap to callbacks once created.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {
    private final GoogleMap _map = new GoogleMap();
    private List<OnMapReadyCallback> _waiting = new ArrayList<>();

    public void getMapAsync(OnMapReadyCallback callback) {
        if (_waiting == null) {
            callback.onMapReady(_map);
        } else {
            _waiting.add(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<OnMapReadyCallback> waiting = _waiting;
        _waiting = null;
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(_map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
