/*
 * Screen that shows one Activity entity passed in through the intent. onCreate unwraps the entity
 * from the extras and fails when it is missing; onStart clears the content layout, builds a fresh
 * view model and view, binds them and adds the view.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.viewmodels.ActivityDetailsViewModel;
import dk.brarono.exerp.views.ActivityDetailsView;

import org.parceler.Parcels;

/**
 * An activity displaying information about a specific activity.
 */
public class ActivityDetailsActivity extends BaseActivity {

    @InjectView(R.id.contentLayout)
    protected LinearLayout contentLayout;

    /**
     * Extra key shared by getActivityIntent and onCreate.
     */
    private static final String BUNDLE_ACTIVITY = "BUNDLE_ACTIVITY";

    /**
     * The entity class dk.brarono.exerp.entities.Activity, not the Android Activity.
     */
    private Activity _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();

        if (bundle.containsKey(BUNDLE_ACTIVITY)) {
            _activity = Parcels.unwrap(bundle.getParcelable(BUNDLE_ACTIVITY));

        } else {
            // Failing here keeps onStart from binding a null entity.
            throw new NullPointerException("This activity requires an Activity entity. " +
                    "Use getActivityIntent() method to get the correct intent");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsManager.getInstance().trackScreen("Activity Detail");

        // onStart runs on each return to the front, so old views are cleared first; without this
        // the same details would be added again each time.
        contentLayout.removeAllViews();
        ActivityDetailsViewModel activityDetailsViewModel = new ActivityDetailsViewModel(_activity);
        ActivityDetailsView activityDetailsView = new ActivityDetailsView(this);

        activityDetailsViewModel.bind(activityDetailsView);

        // Add view
        contentLayout.addView(activityDetailsView);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_transparent_toolbar;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    /**
     * Wraps the entity with Parceler under the key that onCreate reads back.
     */
    public static Intent getActivityIntent(Context context, Activity activity) {
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        intent.putExtra(BUNDLE_ACTIVITY, Parcels.wrap(activity));
        return intent;
    }
}
