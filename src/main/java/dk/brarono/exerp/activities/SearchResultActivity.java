/*
 * Shows the activity classes that match a search, merged with the user's bookings, and lets the
 * user book, cancel, open details, edit the filter and toggle the search as a favorite. Loading is
 * a chain through onSuccess: getBookings first, then getActivityClassesBySearch with _search,
 * whose result goes to the view model together with the stored bookings. The search is shared
 * through the SearchManager singleton, and its changed flag decides when a filter edit needs a
 * reload. A snapshot in _bookingSearch becomes the current search again when the user leaves by
 * back or up.
 */
package dk.brarono.exerp.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.TimeStamp;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.CalendarHelper;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.utils.UiUtils;
import dk.brarono.exerp.viewmodels.SearchResultViewModel;
import dk.brarono.exerp.viewmodels.main.BookingViewModel;
import dk.brarono.exerp.views.ActivityClassItemView;
import dk.brarono.exerp.views.SearchResultView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

@SuppressWarnings("ConstantConditions")
public class SearchResultActivity extends BaseActivity implements ActivityClassItemView.ActivityClassItemListener, ApiClient.ApiClientListener, BookingViewModel.BookingListener {

    private static final String BUNDLE_SEARCH = "BUNDLE_SEARCH";
    private static final String BUNDLE_FAVORITE = "BUNDLE_FAVORITE";

    /**
     * Tags the detail screens started from class clicks so onActivityResult can pick out their
     * results.
     */
    private static final int BOOKING_REQUEST_CODE = 307;

    @InjectView(R.id.contentLayout)
    protected FrameLayout contentLayout;

    /**
     * Created once in onStart. onResume and the menu handlers rely on it, which holds because
     * onStart runs before onResume.
     */
    private SearchResultViewModel _searchResultViewModel;

    /**
     * Bookings from the last GET_BOOKINGS response, kept so the following class-search response
     * can be merged with them.
     */
    private List<Booking> _bookings;

    private Search _search;

    private boolean _isFavorite;
    /**
     * True between onPause and onResume. onSuccess drops every response that arrives while it is
     * set.
     */
    private boolean _isPaused;

    /**
     * Copy of a search that is restored into SearchManager on back or up navigation.
     */
    private Search _bookingSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Snapshot taken before an intent-supplied search replaces the current one, so leaving the
        // screen hands the earlier search back.
        _bookingSearch = cloneSearch(SearchManager.getInstance().getCurrentSearch());
        _bookingSearch.setChanged(false);

        Bundle bundle = getIntent().getExtras();
        // A search passed in the intent becomes the current search and is marked unchanged, so the
        // first onResume sees no pending edit.
        if (bundle != null && bundle.containsKey(BUNDLE_SEARCH)) {
            _search = Parcels.unwrap(bundle.getParcelable(BUNDLE_SEARCH));
            _search.setChanged(false);
            SearchManager.getInstance().setCurrentSearch(_search);
        } else {
            // use current search
            _search = SearchManager.getInstance().getCurrentSearch();
        }

        if (bundle != null && bundle.containsKey(BUNDLE_FAVORITE)) {
            _isFavorite = bundle.getBoolean(BUNDLE_FAVORITE);
        }
    }

    /**
     * Gives the copy fresh lists, so adding to or removing from one search's lists does not reach
     * the other, though the list elements are shared. The time stamp is rebuilt only when present.
     */
    public Search cloneSearch(Search searchToCopy) {
        Search search = new Search();

        search.setActivities(new ArrayList<>(searchToCopy.getActivities()));
        search.setActivityGroupIds(new ArrayList<>(searchToCopy.getActivityGroupIds()));
        search.setColors(new ArrayList<>(searchToCopy.getColors()));
        search.setCenters(new ArrayList<>(searchToCopy.getCenters()));
        search.setDays(new ArrayList<>(searchToCopy.getDays()));
        search.setSelectedGroups(new ArrayList<>(searchToCopy.getSelectedGroups()));
        search.setInstructorName(searchToCopy.getInstructorName());

        TimeStamp timeStamp = searchToCopy.getTimeStamp();
        if (timeStamp != null) {
            TimeStamp clonedTimeStamp = new TimeStamp(timeStamp.getTo(), timeStamp.getFrom());
            search.setTimeStamp(clonedTimeStamp);
        }

        return search;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Guard so the view model, list view and first fetch are set up once per activity instance
        // instead of on every restart.
        if (_searchResultViewModel == null) {

            _searchResultViewModel = new SearchResultViewModel(this);

            SearchResultView listView = new SearchResultView(this);

            _searchResultViewModel.bind(listView);

            // Closing the filter from inside the list runs the same reload check as the menu
            // button, then redraws the menu so the icon switches back.
            _searchResultViewModel.setListener(new SearchResultViewModel.Listener() {
                @Override
                public void dismissFilter() {
                    onFilterDismissed();

                    supportInvalidateOptionsMenu();
                }
            });

            contentLayout.addView(listView);

            // Starts the load chain, which onSuccess continues with the class search.
            _apiClient.getBookings(this, this);
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Restores the snapshot, which onResume may have replaced with the latest edited search.
        SearchManager.getInstance().setCurrentSearch(_bookingSearch);
        return super.onNavigateUp();
    }

    @Override
    public void onBackPressed() {
        SearchManager.getInstance().setCurrentSearch(_bookingSearch);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        _isPaused = false;

        _searchResultViewModel.updateFilter();

        // check if the search is 'dirty' , get the bookings and the activity classes again
        if (SearchManager.getInstance().getCurrentSearch().hasChanged()) {
            // An edited search is no longer treated as a favorite, and the snapshot follows the
            // edit. While the filter is still open, the reload waits until it is dismissed.
            _isFavorite = false;
            _bookingSearch = cloneSearch(SearchManager.getInstance().getCurrentSearch());

            supportInvalidateOptionsMenu();

            if (!_searchResultViewModel.isFilterVisible()) {
                onFilterDismissed();
            }
        }
    }

    /**
     * Clears the changed flag before refetching, so a later dismissal without new edits only
     * reapplies the hide-full-classes setting.
     */
    private void onFilterDismissed() {
        // if there has been made changes we need to update
        if (SearchManager.getInstance().getCurrentSearch().hasChanged()) {
            SearchManager.getInstance().getCurrentSearch().setChanged(false);
            _searchResultViewModel.clearList();
            _apiClient.getBookings(this, this);

        } else {
            _searchResultViewModel.checkHideFullClasses();
        }
    }

    private void updateFilterMenu(MenuItem item) {
        // While the filter is open, the button shows a checkmark that closes it. Otherwise it
        // shows the filter icon.
        if (_searchResultViewModel.isFilterVisible()) {
            item.setIcon(R.drawable.activity_checkmark);
        } else {
            item.setIcon(R.drawable.navbar_filter_icon);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        MenuItem filterItem = menu.findItem(R.id.action_filter);

        updateFilterMenu(filterItem);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Runs after each supportInvalidateOptionsMenu call, keeping the star in step with
        // _isFavorite.
        MenuItem item = menu.findItem(R.id.action_favorite);

        if (_isFavorite) {
            item.setIcon(R.drawable.favorit_star_icon);
        } else {
            item.setIcon(R.drawable.favorit_star_icon_unselected);
        }

        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                handled = true;
                onToggleFavoriteClicked();
                break;
            case R.id.action_filter:
                AnalyticsManager.getInstance().trackEvent("search", "search_parameters", null);

                // Toggles the filter. When this closes it, the dismissal check below chooses
                // between a reload and a local re-filter.
                _searchResultViewModel.showFilter(!_searchResultViewModel.isFilterVisible());

                supportInvalidateOptionsMenu();

                if (!_searchResultViewModel.isFilterVisible()) {
                    onFilterDismissed();
                }

                // falls through to the default handling
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @SuppressWarnings("unused")
    public void onToggleFavoriteClicked() {
        // Only sends the request. _isFavorite flips in onSuccess once the server confirms, so a
        // failed call leaves the star as it was and onError shows a toast.
        if (_isFavorite) {
            // search is a favorite - remove
            AnalyticsManager.getInstance().trackEvent("favorite", "delete_favorite", null);
            _apiClient.deleteSearchFromFavorites(this, _search);
        } else {
            // search is not a favorite - add
            AnalyticsManager.getInstance().trackEvent("favorite", "create_favorite", null);
            _apiClient.addSearchToFavorites(this, _search);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic;
    }

    @Override
    protected int getTitleResource() {
        return R.string.actionbar_search_result;
    }

    @Override
    public void onActivityClassClicked(ActivityClass activityClass) {
        startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, activityClass), BOOKING_REQUEST_CODE);
    }

    @Override
    public void onActivityClassWithBookingClicked(Booking booking) {
        startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, booking), BOOKING_REQUEST_CODE);
    }

    @Override
    public void onBookClicked(ActivityClass activityClass) {
        AnalyticsManager.getInstance().trackEvent("class", "book_class", null);
        // The calendar dialog does not wait for the booking result. Both run side by side.
        _apiClient.createBooking(this, activityClass, this);

        boolean showDialog = PreferenceHelper.getInstance().getShowCalendarNotification();
        if (showDialog) {
            showCalendarDialog(activityClass);
        }
    }

    @Override
    public void onBookingCancelled(Booking booking) {
        AnalyticsManager.getInstance().trackEvent("class", "cancel_class", null);
        // An id above zero means a matching calendar event was found, and the user is offered its
        // removal. The booking is deleted on the server whatever the dialog choice.
        final long id = CalendarHelper.searchForEventInCalendar(booking.getActivityClass(), this);

        if (id > 0) {
            UiUtils.showRemoveFromCalendarDialog(this, new UiUtils.DeleteEventListener() {
                @Override
                public void deleteCalendarEvent() {
                    CalendarHelper.deleteEvent(SearchResultActivity.this, id);
                }
            });
        }

        _apiClient.deleteBooking(this, booking);
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener() {
        return this;
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response) {
        // Responses that arrive while paused are dropped, not queued.
        if (!_isPaused) {
            switch (requestType) {
                case GET_BOOKINGS:
                    // The class search starts only after bookings arrive, so setData receives the
                    // bookings fetched just before it.
                    _bookings = (List<Booking>) response;
                    _apiClient.getActivityClassesBySearch(this, _search);
                    break;
                case SEARCH_ACTIVITY_CLASSES:
                    _searchResultViewModel.setData(this, (List<ActivityClass>) response, _bookings);
                    break;
                case ADD_SEARCH_TO_FAVORITES:
                case REMOVE_SEARCH_FROM_FAVORITES:
                    // Either confirmation flips the flag: adding turns it from false to true,
                    // removing from true to false.
                    _isFavorite = !_isFavorite;
                    supportInvalidateOptionsMenu();
                    break;
                case CREATE_BOOKING:
                case DELETE_BOOKING:
                    // Re-runs the whole chain, so any booking change reloads both bookings and
                    // classes.
                    _apiClient.getBookings(this, this);
                    break;
            }
        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError) {
        // Only favorite failures produce a toast, and other failures are ignored here. For
        // example, status 500 on add shows "Could not add to favorites (500)".
        switch (requestType) {
            case ADD_SEARCH_TO_FAVORITES:
                Toaster.makeText(this, "Could not add to favorites (" + statusCode + ")");
                break;
            case REMOVE_SEARCH_FROM_FAVORITES:
                Toaster.makeText(this, "Could not remove from favorites (" + statusCode + ")");
                break;
        }
    }

    private void showCalendarDialog(ActivityClass activityClass) {
        // Once the calendar dialog closes, the rate-app logic runs with _listener as its way to
        // open the store.
        UiUtils.showCalendarDialog(activityClass, this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                UiUtils.determineAndShowRateAppDialog(SearchResultActivity.this, _listener);
            }
        });
    }

    private UiUtils.OpenStorePageListener _listener = new UiUtils.OpenStorePageListener() {

        @Override
        public void openStorePage() {
            final String appPackageName = getPackageName();
            // Tries the market scheme first. If no installed app handles it, startActivity throws
            // ActivityNotFoundException and the web store page opens instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    };

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, SearchResultActivity.class);
    }

    public static Intent getActivityIntent(Context context, Search search) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(BUNDLE_SEARCH, Parcels.wrap(search));
        return intent;
    }

    /**
     * Builds on the search intent, so a favorite flag always travels with a search, though
     * onCreate reads the two extras independently.
     */
    public static Intent getActivityIntent(Context context, Search search, boolean isFavorite) {
        Intent intent = getActivityIntent(context, search);
        intent.putExtra(BUNDLE_FAVORITE, isFavorite);
        return intent;
    }

    @Override
    public void onTabSelected() {
        // do nothing
    }

    @Override
    public void onSearchItemClicked(SearchItemType searchItemType) {
        startActivity(SearchItemSelectorActivity.getActivityIntent(this, searchItemType));
    }

    @Override
    public void onSearchClicked() {
        // do nothing
    }

    @Override
    public void onFavoriteSearchClicked(Search search) {
        // do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies only successful results from the detail screens opened here. The returned class
        // id and booking update that single row without a refetch.
        if (requestCode == BOOKING_REQUEST_CODE && resultCode == RESULT_OK) {
            Booking booking = Parcels.unwrap(data.getParcelableExtra(ActivityClassDetailsActivity.DATA_EXTRA_BOOKING));
            String id = data.getStringExtra(ActivityClassDetailsActivity.DATA_EXTRA_ID);

            // update the showed booking
            _searchResultViewModel.updateBookingForClass(id, booking);
        }
    }
}
