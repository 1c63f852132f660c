/*
 * Shows a Street View panorama. The panorama id arrives as an intent extra, and once the layout's
 * fragment has loaded the panorama asynchronously, the view is moved to that id.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;

import dk.brarono.exerp.R;

public class Tour360Activity extends BaseActivity {

    private static final String EXTRA_PANORAMA_ID = "panorama_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Final so the asynchronous callback can read it. It is null when the extra was not set.
        final String panoramaId = getIntent().getStringExtra(EXTRA_PANORAMA_ID);

        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(
                new OnStreetViewPanoramaReadyCallback() {
                    @Override
                    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                        panorama.setPosition(panoramaId);
                    }
                });
    }

    /**
     * A static overload of the getIntent name. The no-argument getIntent call in onCreate still
     * resolves to the activity's own intent.
     */
    public static Intent getIntent(Context context, String panoId) {
        Intent intent = new Intent(context, Tour360Activity.class);
        intent.putExtra(EXTRA_PANORAMA_ID, panoId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tour_360;
    }

    @Override
    protected int getTitleResource() {
        return R.string.tour_360;
    }
}
