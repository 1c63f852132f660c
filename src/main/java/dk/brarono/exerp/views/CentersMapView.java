/*
 * Hosts a map fragment found in the hosting activity, sets up the map once it loads
 * asynchronously, and hands the map to one registered listener. Construction starts the async
 * load. waitForMap may run before or after the map arrives: both it and the load callback read the
 * shared _googleMap and _listener fields, so the listener is reached in either order.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import dk.brarono.exerp.R;
import dk.brarono.exerp.activities.BaseActivity;
import dk.brarono.exerp.utils.DeviceUtils;

public class CentersMapView extends BaseFrameLayout {

    /**
     * Null until the async load callback runs.
     */
    private GoogleMap _googleMap;
    private CenterMapListener _listener;

    public CentersMapView(Context context) {
        super(context);
        initialize(context);
    }

    public CentersMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // The context must be the hosting BaseActivity, and the fragment with id mapFragment must
        // already be in its fragment manager when this view is built; otherwise the cast or the
        // getMapAsync call fails.
        BaseActivity activity = (BaseActivity) context;
        MapFragment mapFragment = (MapFragment)activity.getFragmentManager().findFragmentById(R.id.mapFragment);
        DeviceUtils.setMapTransparent(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                _googleMap = googleMap;
                _googleMap.getUiSettings().setCompassEnabled(false);
                _googleMap.getUiSettings().setZoomControlsEnabled(false);
                _googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                _googleMap.getUiSettings().setMapToolbarEnabled(true);
                _googleMap.setMyLocationEnabled(true);
                // Covers the case where waitForMap ran before the map was ready.
                if (_listener!=null) {
                    _listener.onMapReady(_googleMap);
                }
            }
        });
    }

    /**
     * If the map is already ready, the listener is called at once. Either way it is stored and
     * replaces any earlier one, so only the latest listener gets a later ready callback.
     */
    public void waitForMap(CenterMapListener listener) {
        if (_googleMap!=null) {
            listener.onMapReady(_googleMap);
        }
        _listener = listener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_centers_map;
    }

    public interface CenterMapListener {
        void onMapReady(GoogleMap map);
    }
}
