/*
 * Shows each center that has coordinates as a marker on a Google map, and reports the center
 * behind a tapped info window to a CentersListListener. The first setData waits for the map,
 * installs the info-window listener, draws the markers and animates the camera to the device's
 * last known location. Later calls only redraw the markers. bind must run before setData.
 */
package dk.brarono.exerp.viewmodels;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.views.CentersMapView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentersMapViewModel extends ViewModel<CentersMapView> {
    private GoogleMap _googleMap;
    private CentersMapView _centersMapView;
    private CentersListViewModel.CentersListListener _listener;
    /**
     * Maps each drawn marker back to its center for the info-window click; it is rebuilt in step
     * with the map's markers.
     */
    private Map<Marker, Center> _markerMapper = new HashMap<>();


    public CentersMapViewModel(CentersListViewModel.CentersListListener listener){
        _listener = listener;
    }

    @Override
    public void bind(CentersMapView view) {
        _centersMapView = view;
    }

    /**
     * Asks for the best provider under default criteria, with disabled providers allowed because
     * the flag is false, and takes its last known fix. The camera animates to zoom level 15 there,
     * or stays where it is when there is no fix.
     */
    private void animateZoomToCurrentLocation()
    {
        LocationManager locationManager = (LocationManager) _centersMapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String bestProvider = locationManager.getBestProvider(criteria, false);
        Location location = locationManager.getLastKnownLocation(bestProvider);
        if (location != null) {
            CameraUpdate update =  CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0f);
            _googleMap.animateCamera(update);
        }
    }


    public void setData()
    {
        if(_googleMap == null)
        {
            // The info-window listener is installed once, here, when the map first arrives.
            _centersMapView.waitForMap(new CentersMapView.CenterMapListener() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    _googleMap = googleMap;

                    _googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            _listener.onCenterClicked(_markerMapper.get(marker));
                        }
                    });

                    addMarkers();
                    animateZoomToCurrentLocation();
                }
            });
        }
        else
        {
            addMarkers();
        }

    }

    private void addMarkers()
    {
        // Both are cleared together so the lookup never holds markers that are no longer on the
        // map.
        _markerMapper.clear();
        _googleMap.clear();

        // Fully qualified because android.location.LocationManager is imported under the same
        // simple name. A null list leaves the map empty, and centers without coordinates get no
        // marker.
        List<Center> centers = dk.brarono.exerp.location.LocationManager.getInstance().getCenters();
        if(centers != null)
        {
            for (Center center : centers) {
                if(center.getLatLgn() != null)
                {
                    MarkerOptions options = new MarkerOptions()
                            .position(center.getLatLgn())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_center))
                            .title(center.getName());

                    Marker marker = _googleMap.addMarker(options);
                    _markerMapper.put(marker, center);
                }
            }
        }

    }
}
