/*
 * Hosts one of several search-filter pickers in a single screen, chosen by a SearchItemType passed
 * in the launching intent. initialize builds the matching view and view model, puts the view into
 * contentLayout, starts any server fetch the picker needs and sets the action bar title. Fetch
 * results return to onSuccess, which hands them to whichever view model was created. The view
 * models call back here for center taps and activity-info taps, and a chosen time closes the
 * screen through onTimeSet.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.viewmodels.CentersListViewModel;
import dk.brarono.exerp.viewmodels.SearchActivitySelectorViewModel;
import dk.brarono.exerp.viewmodels.SearchColorSelectorViewModel;
import dk.brarono.exerp.viewmodels.SearchDaySelectorViewModel;
import dk.brarono.exerp.viewmodels.SearchInstructorSelectorViewModel;
import dk.brarono.exerp.viewmodels.SearchTimeSelectorViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.SearchDaySelectorView;
import dk.brarono.exerp.views.SearchInstructorSelectorView;
import dk.brarono.exerp.views.SearchTimeSelectorView;

import java.util.List;

public class SearchItemSelectorActivity extends BaseActivity implements SearchTimeSelectorViewModel.SearchTimeSelectorListener,
        ApiClient.ApiClientListener,
        CentersListViewModel.CentersListListener,
        SearchActivitySelectorViewModel.SearchActivitySelectorViewModelListener {

    @InjectView(R.id.contentLayout) protected FrameLayout contentLayout;
    /**
     * Intent extra key that holds the SearchItemType as an int. getActivityIntent writes it and
     * onCreate reads it.
     */
    private static final String BUNDLE_SEARCH_ITEM_TYPE = "BUNDLE_SEARCH_ITEM_TYPE";
    private SearchItemType _searchItemType;

    /**
     * Only the view models that receive fetched data are kept as fields; the others live only
     * inside initialize.
     */
    private CentersListViewModel _centersListViewModel;
    private SearchActivitySelectorViewModel _activityViewModel;
    private SearchColorSelectorViewModel _colorViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        // The type travels in the intent as its int value and comes back through fromInt, and a
        // missing key reads as 0.
        _searchItemType = SearchItemType.fromInt(data.getInt(BUNDLE_SEARCH_ITEM_TYPE, 0));
        initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initialize() {
        // Empties the container first so only the chosen picker's view is shown.
        contentLayout.removeAllViews();

        // Stays 0 if the type matches none of the cases below, and is then passed to
        // setActionbarTitle as it is.
        int title = 0;

        switch (_searchItemType) {

            case CENTER: {
                // The view model and its list view are created only when none exists yet, and they
                // are then kept for the life of the activity.
                if (ViewModelUtils.isNull(_centersListViewModel)) {
                    _centersListViewModel = new CentersListViewModel(this, true);
                    GenericListView centersListView = new GenericListView(this);
                    _centersListViewModel.bind(centersListView);
                }
                // Centers are cached in the LocationManager singleton. With a null or empty cache
                // they are fetched for the user's country preference and stored in onSuccess;
                // otherwise the cached centers fill the list at once.
                if (ViewModelUtils.isNullOrEmpty(LocationManager.getInstance().getCenters())) {
                    _apiClient.getCentersByCountry(this, PreferenceHelper.getInstance().getUserCountryCodePref());
                } else {
                    _centersListViewModel.setData();
                }

                contentLayout.addView(_centersListViewModel.getView());
                title = R.string.actionbar_selector_club;
                break;
            }
            case ACTIVITY: {
                AnalyticsManager.getInstance().trackScreen("Activities List");
                _activityViewModel = new SearchActivitySelectorViewModel(this);
                GenericListView genericListView = new GenericListView(SearchItemSelectorActivity.this);
                _activityViewModel.bind(genericListView);
                contentLayout.addView(genericListView);
                // Activities are requested for the centers of the current search held by
                // SearchManager, and the list fills when onSuccess passes them on.
                _apiClient.getActivitiesByCenters(this, SearchManager.getInstance().getCurrentSearch().getCenters());
                title = R.string.actionbar_selector_activity;
                break;
            }

            case DAYS: {
                // The day and instructor pickers need no server data and get no listener, so
                // nothing here keeps their view models.
                SearchDaySelectorView dayView = new SearchDaySelectorView(this);
                SearchDaySelectorViewModel dayViewModel = new SearchDaySelectorViewModel();
                dayViewModel.bind(dayView);
                contentLayout.addView(dayView);
                title = R.string.actionbar_selector_days;
                break;
            }

            case TIME:
                AnalyticsManager.getInstance().trackScreen("Time List");
                title = R.string.actionbar_selector_times;
                SearchTimeSelectorView searchTimeSelectorView = new SearchTimeSelectorView(this);
                // This view model reports a chosen time through onTimeSet, which closes the
                // screen.
                SearchTimeSelectorViewModel searchTimeSelectorViewModel = new SearchTimeSelectorViewModel(this);
                searchTimeSelectorViewModel.bind(searchTimeSelectorView);
                contentLayout.addView(searchTimeSelectorView);
                break;

            case COLOR: {
                AnalyticsManager.getInstance().trackScreen("Color List");
                GenericListView colorView = new GenericListView(SearchItemSelectorActivity.this);
                _colorViewModel = new SearchColorSelectorViewModel(this);
                _colorViewModel.bind(colorView);
                contentLayout.addView(colorView);
                // Colors are fetched by the signed-in user's country code, while centers use the
                // stored country preference.
                _apiClient.getColorsByCountry(this, AuthenticatedUser.getUser().getCountryCode());
                title = R.string.actionbar_selector_color;
                break;
            }

            case INSTRUCTOR: {
                SearchInstructorSelectorView instructorView = new SearchInstructorSelectorView(this);
                SearchInstructorSelectorViewModel instructorViewModel = new SearchInstructorSelectorViewModel();
                instructorViewModel.bind(instructorView);
                contentLayout.addView(instructorView);
                title = R.string.actionbar_selector_instructor;
                break;
            }
        }

        super.setActionbarTitle(title);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic;
    }

    @Override
    protected int getTitleResource() {
        return R.string.app_name;
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener() {
        return this;
    }

    @Override
    public void onTimeSet() {
        // A chosen time ends the picker the same way the back button does.
        onBackPressed();
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response) {
        switch (requestType) {
            case GET_CENTERS_BY_COUNTRY: {
                // The centers are stored in the shared cache first, so later CENTER pickers skip
                // the fetch, and then the list reads from that cache.
                List<Center> centers = (List<Center>) response;
                LocationManager.getInstance().setCenters(centers);
                if(_centersListViewModel != null) {
                    _centersListViewModel.setData();
                }
                break;
            }
            case GET_ACTIVITIES_BY_COUNTRY: {
                List<Activity> activities = (List<Activity>) response;
                // Each view model field is set only when its picker is the one shown, so these
                // checks drop results that arrive for a picker that was never built.
                if (_activityViewModel != null) {
                    _activityViewModel.setData(activities);
                }
                break;
            }
            case GET_COLORS_BY_COUNTRY:
                if(_colorViewModel != null) {
                    _colorViewModel.setData((List) response);
                }
                break;
        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError) {
        // A failed fetch is only reported as a toast with its status code, and the picker stays as
        // it was.
        switch (requestType) {
            case GET_CENTERS_BY_COUNTRY:
                Toaster.makeText(this, "CENTER request: onError() {" + statusCode + "}");
                break;
            case GET_ACTIVITIES_BY_COUNTRY:
                Toaster.makeText(this, "ACTIVITIES request: onError() {" + statusCode + "}");
                break;
            case GET_COLORS_BY_COUNTRY:
                Toaster.makeText(this, "COLORS request: onError() {" + statusCode + "}");
                break;
        }
    }

    @Override
    public void onCenterClicked(Center center) {
        startActivity(CenterDetailsActivity.getActivityIntent(this, center, false));
    }

    @Override
    public void onActivityInfoIconClicked(Activity activity) {
        startActivity(ActivityDetailsActivity.getActivityIntent(this, activity));
    }

    /**
     * Builds the launch intent; the type's int value is what onCreate turns back into a
     * SearchItemType.
     */
    public static Intent getActivityIntent(Context context, SearchItemType searchItemType) {
        Intent intent = new Intent(context, SearchItemSelectorActivity.class);
        intent.putExtra(BUNDLE_SEARCH_ITEM_TYPE, searchItemType.getValue());
        return intent;
    }
}
