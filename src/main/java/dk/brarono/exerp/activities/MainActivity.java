/*
 * The app's main screen: a navigation drawer picks a page, and each pick swaps that page's view
 * into one container. The page's view model is created on its first visit and then reused from a
 * map keyed by page type. Requests go out through _apiClient with this activity as the listener,
 * and onSuccess and onError send each answer to the cached view model of the page that needs it.
 * _currentNavigationType is the shared state that decides which options menu is built, how menu
 * taps are handled and where several kinds of answer go. onCreate must run before any drawer pick,
 * because the clubs page's view model is only created there.
 */
package dk.brarono.exerp.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.InjectView;

import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.NavigationType;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.constants.Sorting;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Feature;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.entities.NavigationItem;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.UserField;
import dk.brarono.exerp.fragments.NavigationDrawerFragment;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.location.LocationService;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.CalendarHelper;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.DeviceUtils;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.utils.UiUtils;
import dk.brarono.exerp.viewmodels.FindMemberViewModel;
import dk.brarono.exerp.viewmodels.ReferFriendViewModel;
import dk.brarono.exerp.viewmodels.SearchResultViewModel;
import dk.brarono.exerp.viewmodels.main.AvailableBookingsViewModel;
import dk.brarono.exerp.viewmodels.main.BookingViewModel;
import dk.brarono.exerp.viewmodels.main.BookingsViewModel;
import dk.brarono.exerp.viewmodels.main.CentersViewModel;
import dk.brarono.exerp.viewmodels.main.CustomPageViewModel;
import dk.brarono.exerp.viewmodels.main.DashboardItemViewModel;
import dk.brarono.exerp.viewmodels.main.DashboardViewModel;
import dk.brarono.exerp.viewmodels.main.FavoriteSearchesViewModel;
import dk.brarono.exerp.viewmodels.main.InboxViewModel;
import dk.brarono.exerp.viewmodels.main.MembershipViewModel;
import dk.brarono.exerp.viewmodels.main.SettingsViewModel;
import dk.brarono.exerp.views.ActivityClassItemView;
import dk.brarono.exerp.views.FindMemberView;
import dk.brarono.exerp.views.ReferFriendView;
import dk.brarono.exerp.views.SearchResultView;
import dk.brarono.exerp.views.main.CentersView;
import dk.brarono.exerp.views.main.CustomPageView;
import dk.brarono.exerp.views.main.DashboardView;
import dk.brarono.exerp.views.main.MembershipView;
import dk.brarono.exerp.views.main.SettingsView;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class MainActivity extends GcmActivity
    implements NavigationDrawerFragment.NavigationDrawerCallbacks,
    InboxViewModel.InboxListener,
    FavoriteSearchesViewModel.FavoriteSearchesListener,
    SettingsViewModel.SettingsListener,
    CentersViewModel.CentersListener,
    BookingViewModel.BookingListener,
    ApiClient.ApiClientListener,
    BookingsViewModel.UpcomingBookingsListener,
    ActivityClassItemView.ActivityClassItemListener,
    AvailableBookingsViewModel.AvailableBookingsListener,
    ReferFriendViewModel.ReferFriendListener {

  /**
   * container holds exactly one page view at a time, since every drawer pick removes all of its
   * children before adding the new page's view.
   */
  @InjectView(R.id.container) protected FrameLayout container;
  @InjectView(R.id.drawer_layout) protected DrawerLayout drawer_layout;
  /**
   * Shown only on the FIND_MEMBER page; every other drawer pick hides it again.
   */
  @InjectView(R.id.toolbar_searchview) protected SearchView toolbar_searchview;

  private NavigationDrawerFragment _navigationDrawerFragment;
  /**
   * Null until the first drawer pick; while it is null, onCreateOptionsMenu inflates no page menu.
   */
  private NavigationType _currentNavigationType;

  /**
   * One view model per page type. Each is created on first visit and reused, so page state
   * survives switching away and back. SETTINGS and STAFF_SETTINGS get separate entries; the
   * CUSTOM entry is made again for a custom page at another address.
   */
  private Map<NavigationType, ViewModel> _viewModels = new HashMap<>();
  /**
   * Bookings from the latest GET_BOOKINGS answer on the booking page, held until the class search
   * answers so that both lists reach setData together.
   */
  private List<Booking> _bookings;

  /**
   * Whether the current booking search is saved as a favourite, which decides the star icon. It is
   * reset to false whenever a new search is run, and it flips only after the server confirms an
   * add or a remove.
   */
  private boolean _isFavorite = false;

  /**
   * Set by most drawer cases and put on the action bar at the end of the handler;
   * APP_SWITCHER_MEMBER and FIND_MEMBER don't set it, so they keep the previous page's title.
   */
  private String _title;

  private Search _bookingSearch;

  private boolean _isPaused = true;
  /**
   * Opens this app's store listing: the market: scheme is tried first, and if no installed app can
   * handle it (ActivityNotFoundException), the web address is opened instead. It is passed to the
   * rate-app dialog.
   */
  private UiUtils.OpenStorePageListener _listener = new UiUtils.OpenStorePageListener() {
    @Override
    public void openStorePage() {
      final String appPackageName = getPackageName();
      try {
        startActivity(new Intent(Intent.ACTION_VIEW,
                                 Uri.parse("market://details?id=" + appPackageName)));
      } catch (ActivityNotFoundException anfe) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                                 Uri.parse("https://play.google.com/store/apps/details?id=" +
                                           appPackageName)));
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The clock format for StringUtils is chosen on each creation from the device's 12/24-hour
    // setting, so one time shows as 14:05 or as 2:05 PM.
    if (DateFormat.is24HourFormat(this)) {
      StringUtils._hourFormat = new SimpleDateFormat("HH:mm");
    } else {
      StringUtils._hourFormat = new SimpleDateFormat("h:mm a");
    }

    String storedVersion;
    // When the no-argument getInstance call throws NullPointerException, the lookup is retried
    // with the application context.
    try {
      storedVersion = PreferenceHelper.getInstance().getVersionNumber();
    } catch (NullPointerException e) {
      storedVersion = PreferenceHelper.getInstance(getApplicationContext()).getVersionNumber();
    }

    final String currentVersion = DeviceUtils.getAppVersion(this);
    // The counters are also reset on first run: a stored version of null never equals the current
    // version string.
    if (!currentVersion.equals(storedVersion)) {
      resetShowRateDialog(currentVersion);
    }

    // Checked once per process. With no stored credentials the login screen is started and this
    // one finishes, and in both cases the flag is set so later creations skip the check.
    if (!MainApplication.hasTriggeredLogin) {
      if (AuthenticatedUser.getBasicAuthentication() == null) {
        startActivity(LoginActivity.getActivityIntent(this));
        finish();
      }
      MainApplication.hasTriggeredLogin = true;
    }

    // The drawer fragment comes from this layout; after setUp links it to the drawer and the
    // toolbar, item picks arrive in onNavigationDrawerItemSelected.
    _navigationDrawerFragment =
        (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
            R.id.navigation_drawer);

    _navigationDrawerFragment.setUp(R.id.navigation_drawer, drawer_layout, toolbar);

    // The answer arrives in the GET_SERVER_TIME branch of onSuccess, which stores the offset
    // between device and server.
    retrieveServerTime();

    // Load clubs by default
    if (!_viewModels.containsKey(NavigationType.CLUBS)) {
      // The CLUBS case of the drawer handler reads this entry without ever creating it, so it has
      // to exist before any pick; the containsKey guard keeps a single instance.
      CentersView centersView = new CentersView(this);
      CentersViewModel centersViewModel = new CentersViewModel(this);
      centersViewModel.bind(centersView);
      _viewModels.put(NavigationType.CLUBS, centersViewModel);
    }

  }

  /**
   * Restarts the rate-app prompt for a new version: zero successful bookings, a show limit of 3
   * and the prompt turned on.
   */
  private void resetShowRateDialog(String forVersion) {
    PreferenceHelper.getInstance().updateVersionNumber(forVersion);
    PreferenceHelper.getInstance().setSuccessfullBookings(0);
    PreferenceHelper.getInstance().setDialogShowLimit(3);
    PreferenceHelper.getInstance().setShowRateDialog(true);
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_main;
  }

  @Override protected int getTitleResource() {
    return R.string.app_name;
  }

  @Override protected boolean showBackButton() {
    return false;
  }

  @Override protected ApiClient.ApiClientListener getApiClientListener() {
    // Returning this sends API answers to onSuccess and onError below.
    return this;
  }

  @Override protected void onStart() {
    super.onStart();

    final Intent locationService = new Intent(this, LocationService.class);
    // Sent on every start; if the service is already running, Android only delivers another start
    // request to it.
    startService(locationService);

    if (_navigationDrawerFragment != null) {
    }
  }

  @Override protected void onResume() {
    super.onResume();

    _isPaused = false;

    // Back from a search-item selector: the filter rows show the choices just made.
    if (_currentNavigationType == NavigationType.BOOKING) {
      getSearchResultViewModel().updateFilter();
    }

    // The prompt shows only when suggestions are on, the device is outside the saved country and
    // no button has been pressed yet in this process. Either button sets the static flag, so a
    // dialog closed without a button press is shown again on the next resume.
    if (PreferenceHelper.getInstance().getSuggestCountriesPref() &&
        !LocationManager.getInstance()
                        .isInCountry(PreferenceHelper.getInstance().getUserCountryCodePref()) &&
        !HAS_ASKED_USER_ABOUT_COUNTRY_CODE_CHANGE) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);

      builder.setTitle(R.string.main_change_country_dialog_title);
      builder.setMessage(R.string.main_change_country_dialog_message);

      builder.setPositiveButton(R.string.main_change_country_dialog_yes,
                                new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Yes replaces the saved country with the one the device is in now, and, as in
            // CountriesActivity, drops the cache so the clubs of the old country are not served.
            PreferenceHelper.getInstance()
                            .updateUserCountryCodePref(
                                LocationManager.getInstance().getCurrentCountryCode());
            _apiClient.clearCache();
            HAS_ASKED_USER_ABOUT_COUNTRY_CODE_CHANGE = true;
          }
        });
      builder.setNegativeButton(R.string.main_change_country_dialog_no,
                                new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // No keeps the saved country but still sets the flag, so the question is not asked
            // again.
            dialog.dismiss();
            HAS_ASKED_USER_ABOUT_COUNTRY_CODE_CHANGE = true;
          }
        });
      builder.create().show();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    _isPaused = true;

    // Refreshing on the membership page stops while the screen is in the background; it starts
    // again only when MEMBERSHIP is picked in the drawer.
    if (_viewModels.containsKey(NavigationType.MEMBERSHIP)) {
      MembershipViewModel membershipViewModel =
          (MembershipViewModel) _viewModels.get(NavigationType.MEMBERSHIP);
      membershipViewModel.stopRefreshing();
    }
  }

  /**
   * Builds or reuses the picked page's view model, sends that page's requests, then puts its view
   * in the container. v stays null for picks that open another activity instead (a signed-out
   * REFER_FRIEND, APP_SWITCHER_MEMBER), and the container is left empty.
   */
  @Override public void onNavigationDrawerItemSelected(NavigationItem navigationItem) {
    // Set first, so answers and menu calls that happen during or after this method already see the
    // new page.
    _currentNavigationType = navigationItem.getNavigationType();
    final NavigationType navigationType = navigationItem.getNavigationType();

    View v = null;

    if (toolbar_searchview.getVisibility() == View.VISIBLE) {
      toolbar_searchview.setVisibility(View.GONE);
    }

    switch (navigationType) {
      case DASHBOARD:
        _title = getString(R.string.actionbar_main_dashboard);
        AnalyticsManager.getInstance().trackScreen("Dashboard");
        DashboardViewModel dashboardViewModel;
        // The dashboard stacks three sections: inbox, bookings and favourite searches. The
        // bookings section exists only when the booking feature was available when the dashboard
        // was first built; the cached dashboard keeps that shape afterwards.
        if (!_viewModels.containsKey(navigationType)) {
          DashboardItemViewModel<Message> messagesViewModel =
              new InboxViewModel(getResources().getString(R.string.main_inbox_title), this);
          DashboardItemViewModel<Booking> bookingsViewModel = null;
          if(ConfigurationManager.getInstance().isBookingAvailable()) {
            bookingsViewModel = new BookingsViewModel(getResources().getString(
                R.string.actionbar_main_bookings), true, true, this);
          }

          DashboardItemViewModel<Search> favoriteSearchesViewModel = new FavoriteSearchesViewModel(
              getResources().getString(R.string.main_favorite_searches_title), this);
          DashboardView dashboardView = new DashboardView(this);
          dashboardViewModel =
              new DashboardViewModel(messagesViewModel, bookingsViewModel,
                                     favoriteSearchesViewModel);
          dashboardViewModel.bind(dashboardView);

          _viewModels.put(navigationType, dashboardViewModel);
          // The styles mark each section's place in the stack; without a bookings section, the
          // inbox stays TOP and favourites stay BOTTOM.
          messagesViewModel.setStyle(DashboardItemViewModel.Style.TOP);
          if(bookingsViewModel != null) {
            bookingsViewModel.setStyle(DashboardItemViewModel.Style.MIDDLE);
          }
          favoriteSearchesViewModel.setStyle(DashboardItemViewModel.Style.BOTTOM);
        } else {
          dashboardViewModel = (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
        }
        // Every visit fetches again. Bookings reach the dashboard through GET_BOOKINGS because the
        // current page is not BOOKING, and the other two arrive through GET_FAVORITE_SEARCHES and
        // GET_MESSAGES.
        v = dashboardViewModel.getView();
        if(ConfigurationManager.getInstance().isBookingAvailable()) {
          _apiClient.getBookings(this, this);
        }
        _apiClient.getFavoriteSearches(this);
        _apiClient.getMessages(this);
        break;
      case BOOKING:
        _title = getString(R.string.actionbar_main_bookings);

        // The title defaults to the bookings string but takes the name of the first configured
        // feature whose type is "booking", ignoring case.
        if (!ConfigurationManager.getInstance().hasNoConfiguration()) {
          for (Feature feature : ConfigurationManager.getInstance().getConfiguration().getFeatures()) {
            if (feature.getType().equalsIgnoreCase("booking")) {
              _title = feature.getName();
              break;
            }
          }
        }

        AnalyticsManager.getInstance().trackScreen("Booking Search List");
        SearchResultViewModel searchResultViewModel = getSearchResultViewModel();

        // With the filter panel closed, each visit runs the current search again: the list is
        // cleared, the changed flag is reset so that closing the filter won't repeat the search,
        // the star is reset, and bookings are fetched, with the class search following in
        // onSuccess. While the panel is open, the list is left as it is.
        if (!searchResultViewModel.isFilterVisible()) {
          searchResultViewModel.clearList();
          SearchManager.getInstance().getCurrentSearch().setChanged(false);
          _isFavorite = false;
          _apiClient.getBookings(this, this);
        }
        searchResultViewModel.updateFilter();
        v = searchResultViewModel.getView();
        break;
      case CLUBS:
        _title = getString(R.string.actionbar_main_clubs);
        // Signed-in users get the clubs of their saved country and everyone else gets the plain
        // list; both answers go through the same onSuccess branch, which stores the clubs in
        // LocationManager.
        if (AuthenticatedUser.isAuthenticated()) {
          _apiClient.getCentersByCountry(this, PreferenceHelper.getInstance().
                                         getUserCountryCodePref());
        } else {
          _apiClient.getCenters(this);
        }
        // Relies on the entry created in onCreate.
        v = ((CentersViewModel) _viewModels.get(navigationType)).getView();
        break;
      case SETTINGS:
      case STAFF_SETTINGS:
        AnalyticsManager.getInstance().trackScreen("Settings List");
        _title = navigationItem.getTitle();
        SettingsViewModel settingsViewModel;
        // SETTINGS and STAFF_SETTINGS each get their own view model under their own key, and
        // setData reloads the rows on every visit.
        if (!_viewModels.containsKey(navigationType)) {
          SettingsView settingsView = new SettingsView(this);
          settingsViewModel = new SettingsViewModel(this);
          settingsViewModel.bind(settingsView);
          _viewModels.put(navigationType, settingsViewModel);
        } else {
          settingsViewModel = (SettingsViewModel) _viewModels.get(navigationType);
        }
        settingsViewModel.setData();
        v = settingsViewModel.getView();
        break;
      case MEMBERSHIP:
        _title = navigationItem.getTitle();
        AnalyticsManager.getInstance().trackScreen("Membership");
        MembershipViewModel membershipViewModel;
        if (!_viewModels.containsKey(navigationType)) {
          MembershipView membershipView = new MembershipView(this);
          membershipViewModel = new MembershipViewModel(this);
          membershipViewModel.bind(membershipView);
          _viewModels.put(navigationType, membershipViewModel);
        } else {
          membershipViewModel = (MembershipViewModel) _viewModels.get(navigationType);
        }
        // Started on every visit and stopped after the switch below when another page is picked,
        // and also in onPause.
        membershipViewModel.startRefreshing();
        v = membershipViewModel.getView();
        break;
      case CUSTOM:
        _title = navigationItem.getTitle();
        AnalyticsManager.getInstance().trackScreen("Custom Page");
        final CustomPageViewModel customPageViewModel;
        // Custom pages share one entry, which is made again when another page's address is asked for.
        if (!_viewModels.containsKey(navigationType) || !TextUtils.equals(navigationItem.getUrl(),
            ((CustomPageViewModel) _viewModels.get(navigationType)).getUrl())) {
          customPageViewModel = new CustomPageViewModel(navigationItem.getUrl());
          CustomPageView customPageView = new CustomPageView(this);
          customPageViewModel.bind(customPageView);
          _viewModels.put(navigationType, customPageViewModel);
        } else {
          customPageViewModel = (CustomPageViewModel) _viewModels.get(navigationType);
        }

        v = customPageViewModel.getView();
        break;
      case REFER_FRIEND:
        // Signed-out users are sent to login and v stays null. The user id falls back to an empty
        // string when no user object is loaded. Because the view model is made only once, the id
        // and address from the first visit are kept.
        if(AuthenticatedUser.isAuthenticated()) {
          _title = navigationItem.getTitle();
          final ReferFriendViewModel referFriendViewModel;
          if (!_viewModels.containsKey(navigationType)) {
            referFriendViewModel = new ReferFriendViewModel(this, AuthenticatedUser.getUser() != null ? AuthenticatedUser.getUser().getId() : "", navigationItem.getUrl());
            ReferFriendView referFriendView = new ReferFriendView(this);
            referFriendViewModel.bind(referFriendView);
            _viewModels.put(navigationType, referFriendViewModel);
          } else {
            referFriendViewModel = (ReferFriendViewModel) _viewModels.get(navigationType);
          }

          v = referFriendViewModel.getView();
          break;
        } else {
          startActivity(LoginActivity.getActivityIntent(this));
          break;
        }
      case APP_SWITCHER_MEMBER:
        // For this item, getUrl holds a package name, and getLaunchIntentForPackage returns that
        // app's launch intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(navigationItem.getUrl());
        // Null when the app is not installed.
        if (intent != null) {
          startActivity(intent);
        }
        break;
      case FIND_MEMBER:
        // The toolbar's search field is the input for this page. It stays expanded because of
        // setIconifiedByDefault(false), and its text listener is attached in onCreateOptionsMenu
        // after the menu is invalidated at the end of this method.
        toolbar_searchview.setVisibility(View.VISIBLE);
        toolbar_searchview.setIconifiedByDefault(false);
        FindMemberViewModel findMemberViewModel;
        if (!_viewModels.containsKey(navigationType)) {
          FindMemberView findMemberView = new FindMemberView(this);
          findMemberViewModel = new FindMemberViewModel();
          findMemberViewModel.bind(findMemberView);
          // Scrolling the result list hides the keyboard.
          findMemberViewModel.addOnScrollChangedListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              hideSoftKeyboard();
            }
          });
          _viewModels.put(navigationType, findMemberViewModel);
        } else {
          findMemberViewModel = (FindMemberViewModel) _viewModels.get(navigationType);
        }
        v = findMemberViewModel.getView();
        break;
    }

    // Leaving the membership page stops its refreshing, so it doesn't keep running behind another
    // page.
    if (_viewModels.containsKey(NavigationType.MEMBERSHIP) &&
        navigationType != NavigationType.MEMBERSHIP) {
      MembershipViewModel membershipViewModel =
          (MembershipViewModel) _viewModels.get(NavigationType.MEMBERSHIP);
      membershipViewModel.stopRefreshing();
    }

    container.removeAllViews();
    if (v != null) {
      container.addView(v);
    }
    _navigationDrawerFragment.closeDrawer();
    // The title is set and the menu rebuilt for the new page; invalidating leads to
    // onCreateOptionsMenu running for the new page.
    getSupportActionBar().setTitle(_title);
    supportInvalidateOptionsMenu();
  }

  /**
   * Creates the BOOKING entry lazily. onResume also calls this, but only while BOOKING is the
   * current page.
   */
  private SearchResultViewModel getSearchResultViewModel() {
    SearchResultViewModel searchResultViewModel;
    final NavigationType navigationType = NavigationType.BOOKING;
    if (!_viewModels.containsKey(navigationType)) {
      searchResultViewModel = new SearchResultViewModel(this);
      SearchResultView searchResultView = new SearchResultView(this);
      searchResultViewModel.bind(searchResultView);
      searchResultViewModel.setListener(new SearchResultViewModel.Listener() {
        // When the filter view closes itself, the search runs again if it changed, and the menu is
        // rebuilt so the checkmark turns back into the filter icon.
        @Override public void dismissFilter() {
          onFilterDismissed();
          supportInvalidateOptionsMenu();
        }
      });
      _viewModels.put(navigationType, searchResultViewModel);
    } else {
      searchResultViewModel = (SearchResultViewModel) _viewModels.get(navigationType);
    }
    return searchResultViewModel;
  }

  /**
   * Runs the search again only if the filter changed. The flag is cleared first so a second close
   * doesn't repeat the search, and the star is reset for the new search. Fetching bookings then
   * leads to the class search in onSuccess.
   */
  private void onFilterDismissed() {
    if (SearchManager.getInstance().getCurrentSearch().hasChanged()) {
      SearchManager.getInstance().getCurrentSearch().setChanged(false);
      _isFavorite = false;
      getSearchResultViewModel().clearList();
      _apiClient.getBookings(this, this);
    }
  }

  private void hideSoftKeyboard() {
    // Works on the focused view; with nothing focused, the keyboard is left as it is.
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  private void showSoftKeyboard() {
    // Like hideSoftKeyboard, this needs a focused view; onCreateOptionsMenu requests focus for the
    // toolbar search field just before calling it.
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, 0);
    }
  }

  /**
   * A filled star while the current search is a favourite, an empty one otherwise.
   */
  private void updateFavoritesIcon(MenuItem item) {
    if (_isFavorite) {
      item.setIcon(R.drawable.favorit_star_icon);
    } else {
      item.setIcon(R.drawable.favorit_star_icon_unselected);
    }
  }

  /**
   * Called only from the BOOKING menu, so the current page's entry is the search result view
   * model. The checkmark shows while the panel is open, since tapping it then closes the panel and
   * applies the filter.
   */
  private void updateFilterMenu(MenuItem item) {
    SearchResultViewModel searchResultViewModel =
        (SearchResultViewModel) _viewModels.get(_currentNavigationType);
    if (searchResultViewModel.isFilterVisible()) {
      item.setIcon(R.drawable.activity_checkmark);
    } else {
      item.setIcon(R.drawable.navbar_filter_icon);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Page menus are built only while the drawer is closed and a page has been picked; otherwise
    // the base menu is used. The cases that return true skip super, while CLUBS on a page other
    // than the list breaks out to super.
    if (!_navigationDrawerFragment.isDrawerOpen() && _currentNavigationType != null) {
      switch (_currentNavigationType) {
        case BOOKING:

          getMenuInflater().inflate(R.menu.menu_filter, menu);
          MenuItem item = menu.findItem(R.id.action_favorite);
          MenuItem filterItem = menu.findItem(R.id.action_filter);
          updateFavoritesIcon(item);
          updateFilterMenu(filterItem);
          return true;

        case SETTINGS:
          getMenuInflater().inflate(R.menu.settings, menu);
          return true;

        case CUSTOM:
          return true;

        case CLUBS:
          final CentersViewModel centersViewModel =
              (CentersViewModel) _viewModels.get(_currentNavigationType);

          // Search and sorting exist only while the list page is selected. onOptionsItemSelected
          // checks the same value before handling sorting items.
          if (centersViewModel.getSelectedItem() == CentersViewModel.PAGE_LIST) {
            getMenuInflater().inflate(R.menu.centers_list, menu);

            // Typing and submitting both filter the list at once, and closing the search clears
            // the query with null.
            SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_centers_list_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
              @Override public boolean onQueryTextSubmit(String s) {
                centersViewModel.setQuery(s);
                return true;
              }

              @Override public boolean onQueryTextChange(String s) {
                centersViewModel.setQuery(s);
                return true;
              }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
              @Override public boolean onClose() {
                centersViewModel.setQuery(null);
                return true;
              }
            });
            return true;
          }
          break;

        case MEMBERSHIP:
          getMenuInflater().inflate(R.menu.membership, menu);
          return true;

        case FIND_MEMBER:
          final FindMemberViewModel findMemberViewModel =
              (FindMemberViewModel) _viewModels.get(_currentNavigationType);

          // Attached each time the menu is built. Submit returns false so the search view keeps
          // its default handling, and every text change is passed to the view model.
          toolbar_searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
              return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
              findMemberViewModel.handleQueryTextChanged(newText);
              return true;
            }
          });

          if (!_navigationDrawerFragment.isDrawerOpen()) {
            toolbar_searchview.requestFocus();
            showSoftKeyboard();
          }

          return true;
      }
    } else if (_currentNavigationType == NavigationType.FIND_MEMBER) {
      hideSoftKeyboard();
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Menu taps are handled per page. For BOOKING, the filter item toggles the panel; isFilterShown
   * is read before the toggle, so only a tap that closes the panel runs onFilterDismissed.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (_currentNavigationType) {
      case BOOKING:
        switch (item.getItemId()) {
          case R.id.action_filter:
            AnalyticsManager.getInstance().trackEvent("search", "search_parameters", null);
            SearchResultViewModel searchResultViewModel =
                (SearchResultViewModel) _viewModels.get(_currentNavigationType);
            final boolean isFilterShown = searchResultViewModel.isFilterVisible();
            searchResultViewModel.showFilter(!isFilterShown);
            supportInvalidateOptionsMenu();
            if (isFilterShown) {
              onFilterDismissed();
            }
            return super.onOptionsItemSelected(item);

          case R.id.action_favorite:
            // Only sends the request; the star flips in onSuccess once the server confirms.
            onToggleFavoriteClicked();
            supportInvalidateOptionsMenu();
            return super.onOptionsItemSelected(item);
          default:
            return super.onOptionsItemSelected(item);
        }

      case CLUBS:
        final CentersViewModel centersViewModel =
            (CentersViewModel) _viewModels.get(_currentNavigationType);

        // Sorting items are handled only while the list page is selected, which matches when
        // onCreateOptionsMenu inflates them.
        if (centersViewModel.getSelectedItem() == CentersViewModel.PAGE_LIST) {
          switch (item.getItemId()) {
            case R.id.action_sorting_distance:
              centersViewModel.setSorting(Sorting.DISTANCE);
              return true;

            case R.id.action_sorting_name:
              centersViewModel.setSorting(Sorting.NAME);
              return true;

            case R.id.action_sorting_area:
              centersViewModel.setSorting(Sorting.AREA);
              return true;
          }
        }
        break;

      default:
        switch (item.getItemId()) {
          // Refresh calls refreshQRCode on the current page's entry, which is cast to
          // MembershipViewModel; logout first asks for confirmation.
          case R.id.action_refresh:
            MembershipViewModel membershipViewModel =
                (MembershipViewModel) _viewModels.get(_currentNavigationType);
            membershipViewModel.refreshQRCode();

            return true;

          case R.id.action_logout:
            displayLogoutDialog();
            return true;
          default:
            return super.onOptionsItemSelected(item);
        }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * On confirm, a device with a push registration id unregisters it first, and sign-out then
   * happens in the UNREGISTER_PUSH_NOTIFICATIONS branch of both onSuccess and onError, so either
   * outcome signs the user out. With no id, sign-out happens at once.
   */
  private void displayLogoutDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.activity_main_dialog_logout_title);
    builder.setMessage(R.string.activity_main_dialog_logout_message);
    builder.setPositiveButton(R.string.activity_main_dialog_logout_yes,
                              new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          AnalyticsManager.getInstance().trackEvent("login", "logout", null);
          dialog.dismiss();
          final String regId = getRegistrationId(MainActivity.this);
          if (!StringUtils.isNullOrEmpty(regId)) {
            _apiClient.unregisterDeviceFromPush(MainActivity.this, regId);
          } else {
            AuthenticatedUser.logout();
            _navigationDrawerFragment.logout();
          }
        }
      });
    builder.setNegativeButton(R.string.activity_main_dialog_logout_no,
                              new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
    builder.create().show();
  }

  @Override public void onMessageClicked(Message message) {
    startActivity(MessageDetailsActivity.getActivityIntent(this, message));
  }

  @Override public void onMessagesClicked(List<Message> messages) {
    startActivity(MessagesActivity.getActivityIntent(this));
  }

  @Override public void onMessageDeleted(Message message) {
    // A successful delete runs the DELETE_MESSAGE branch of onSuccess, which fetches the messages
    // again.
    _apiClient.deleteMessage(this, message.getId());
  }

  @Override public void onBookingClicked(Booking booking) {
    startActivity(ActivityClassDetailsActivity.getActivityIntent(this, booking));
  }

  /**
   * If a matching calendar event exists (id above 0), the user is offered its removal. The booking
   * delete is sent straight away and does not wait for the dialog's answer.
   */
  @Override public void onCancelBookingClicked(final Booking booking) {
    long id = CalendarHelper.searchForEventInCalendar(booking.getActivityClass(), this);

    if (id > 0) {
      UiUtils.showRemoveFromCalendarDialog(this, new UiUtils.DeleteEventListener() {

        @Override public void deleteCalendarEvent() {
          CalendarHelper.deleteEvent(MainActivity.this, id);
        }
      });
    }
    _apiClient.deleteBooking(this, booking);
  }

  @Override public void onCreateBookingClicked() {
    PreferenceHelper.getInstance().getShowCalendarNotification();
    // Moves the drawer to the booking search page.
    _navigationDrawerFragment.changeNavigation(NavigationType.BOOKING);
  }

  @Override public void onViewAllBookings() {
  }

  /**
   * Sends an add or a remove depending on the current state. _isFavorite flips only in onSuccess,
   * so a failed request leaves the star unchanged.
   */
  public void onToggleFavoriteClicked() {
    if (_isFavorite) {
      AnalyticsManager.getInstance().trackEvent("favorite", "delete_favorite", null);
      _apiClient.deleteSearchFromFavorites(this, SearchManager.getInstance().getCurrentSearch());
    } else {
      AnalyticsManager.getInstance().trackEvent("favorite", "create_favorite", null);
      _apiClient.addSearchToFavorites(this, SearchManager.getInstance().getCurrentSearch());
    }
  }

  @Override public void onFavoriteSearchClicked(Search search) {
    AnalyticsManager.getInstance().trackEvent("search", "search_favorites", null);
    startActivity(SearchResultActivity.getActivityIntent(this, search, true));
  }

  @Override public void onFavoriteSearchDeleted(Search search) {
    AnalyticsManager.getInstance().trackEvent("favorite", "delete_favorite", null);
    // The favourites list is fetched again in onSuccess after the removal is confirmed.
    _apiClient.deleteSearchFromFavorites(this, search);
  }

  @Override public void onEditableUserFieldClicked(UserField userField) {
    startActivity(EditTextActivity.getActivityIntent(this, userField));
  }

  @SuppressWarnings("unused") @Override public void onSelectCountryClicked() {
    startActivity(new Intent(this, CountriesActivity.class));
  }

  /**
   * The star is hidden only for the signed-in user's home centre, compared by id; signed-out users
   * always see it.
   */
  @Override public void onCenterClicked(Center center) {
    boolean showStar = true;

    if (AuthenticatedUser.getUser() != null &&
        center.getId() == AuthenticatedUser.getUser().getHomecenter().getId()) {
      showStar = false;
    }

    startActivity(CenterDetailsActivity.getActivityIntent(this, center, showStar));
  }

  @Override public void onSearchItemClicked(SearchItemType searchItemType) {
    startActivity(SearchItemSelectorActivity.getActivityIntent(this, searchItemType));
  }

  @Override public void onSearchClicked() {
    startActivity(SearchResultActivity.getActivityIntent(this, SearchManager.getInstance().getCurrentSearch()));
  }

  @Override public void onTabSelected() {
    // Rebuilds the options menu so it matches the page's current state.
    supportInvalidateOptionsMenu();
  }

  public void retrieveServerTime() {
    _apiClient.getServerTime(this);
  }

  /**
   * A plain-text send through a chooser, so the user picks the receiving app each time.
   */
  @Override public void shareReferralCode(String code) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, code);
    intent.setType("text/plain");
    startActivity(Intent.createChooser(intent, "Share With"));
  }

  @Override @SuppressWarnings("unchecked")
  public void onSuccess(ApiClient.RequestType requestType, Object response) {
    switch (requestType) {

      case GET_MESSAGES:
        DashboardViewModel messagesDashboardViewModel =
            (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
        messagesDashboardViewModel.setMessages((List<Message>) response);
        break;

      case GET_BOOKINGS:
        // On the booking page, the bookings are held and the class search is sent; both lists meet
        // in SEARCH_ACTIVITY_CLASSES. On other pages they go to the dashboard if it has been
        // built.
        if (_currentNavigationType == NavigationType.BOOKING) {
          _bookings = (List<Booking>) response;
          _apiClient.getActivityClassesBySearch(this, SearchManager.getInstance().getCurrentSearch());
        } else {
          DashboardViewModel bookingsDashboardViewModel =
              (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
          if (bookingsDashboardViewModel != null) {
            bookingsDashboardViewModel.setBookings((List<Booking>) response);
          }
        }
        break;

      case SEARCH_ACTIVITY_CLASSES:
        // Dropped if the user has left the booking page in the meantime.
        if (_currentNavigationType == NavigationType.BOOKING) {
          SearchResultViewModel searchResultViewModel =
              (SearchResultViewModel) _viewModels.get(NavigationType.BOOKING);
          searchResultViewModel.setData(this, (List<ActivityClass>) response, _bookings);
        }
        break;

      case GET_STAFF_BOOKINGS:
        DashboardViewModel staffBookingsDashboardViewModel =
            (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
        staffBookingsDashboardViewModel.setBookings((List<Booking>) response);
        break;

      case GET_AVAILABLE_STAFF_BOOKINGS:
        if (_currentNavigationType == NavigationType.DASHBOARD) {
          DashboardViewModel favoriteSearchesDashboardViewModel =
              (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
          favoriteSearchesDashboardViewModel.setFavoriteSearches((List) response);
        } else if (_currentNavigationType == NavigationType.BOOKING) {
          final BookingViewModel bookingViewModel =
              (BookingViewModel) _viewModels.get(NavigationType.BOOKING);
          bookingViewModel.setData((List) response);
        }
        final DashboardViewModel availableBookingsDashboardViewModel =
            (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
        availableBookingsDashboardViewModel.setAvailableBookings((List) response);

        break;
      case GET_FAVORITE_SEARCHES:
        if (_currentNavigationType == NavigationType.DASHBOARD) {
          DashboardViewModel dashboardViewModel =
              (DashboardViewModel) _viewModels.get(NavigationType.DASHBOARD);
          dashboardViewModel.setFavoriteSearches((List<Search>) response);
        } else if (_currentNavigationType == NavigationType.BOOKING) {

        }
        break;

      case GET_CENTERS:
      case GET_CENTERS_BY_COUNTRY:
        final CentersViewModel centersViewModel =
            (CentersViewModel) _viewModels.get(NavigationType.CLUBS);
        // Clubs are stored in LocationManager, and setData reads them from there rather than from
        // the answer.
        final List<Center> centers = (List<Center>) response;
        LocationManager.getInstance().setCenters(centers);
        centersViewModel.setData();
        break;

      case GET_SERVER_TIME:
        final Calendar serverCalendar = (Calendar) response;
        final Calendar deviceCalendar = Calendar.getInstance();

        // Only the size of the gap is kept, not its sign: a device at 10:00:05 and a device at
        // 09:59:55 against a server at 10:00:00 both give 5000 ms.
        final long delta = Math.abs(
            deviceCalendar.getTimeInMillis() - serverCalendar.getTimeInMillis());
        PreferenceHelper.getInstance().setDeviceServerTimeDelta(delta);
        break;

      case CREATE_BOOKING:
        // Counts the booking for the rate prompt, then falls through to the delete handling:
        // bookings are fetched again and the rate dialog may show. When calendar notifications are
        // off, the rate dialog is shown here; otherwise closing the calendar dialog shows it.
        updateSuccessfulBookings();
      case DELETE_BOOKING:
        _apiClient.getBookings(this, this);
        SearchResultViewModel searchResultViewModel = null;
        if (_currentNavigationType == NavigationType.BOOKING) {
          searchResultViewModel = (SearchResultViewModel) _viewModels.get(_currentNavigationType);
        }

        if (!PreferenceHelper.getInstance().getShowCalendarNotification()) {
          UiUtils.determineAndShowRateAppDialog(this, _listener);
        }
        break;

      case ADD_SEARCH_TO_FAVORITES:
      case REMOVE_SEARCH_FROM_FAVORITES:
        // The star flips only on the booking page, but favourites are fetched again in either
        // case.
        if (_currentNavigationType == NavigationType.BOOKING) {
          _isFavorite = !_isFavorite;
          supportInvalidateOptionsMenu();
        }
        _apiClient.getFavoriteSearches(this);
        break;

      case DELETE_MESSAGE:
        _apiClient.getMessages(this);
        break;

      case UNREGISTER_PUSH_NOTIFICATIONS:
        // Sign-out after the server has dropped the device's push registration.
        super.clearPrefs(this);
        AuthenticatedUser.logout();
        _navigationDrawerFragment.logout();
        break;
    }
  }

  /**
   * Read, add one, write back; this count feeds the rate-app prompt.
   */
  private void updateSuccessfulBookings() {
    int current = PreferenceHelper.getInstance().getSuccessfullBookings();
    PreferenceHelper.getInstance().setSuccessfullBookings(current + 1);
  }

  /**
   * A toast appears only when the server sent an error body. Failures for club lists by country,
   * server time and booking deletes are silent. A failed push unregistration still signs the user
   * out, the same as on success.
   */
  @Override public void onError(ApiClient.RequestType requestType,
                                int statusCode,
                                ServerError serverError) {

    switch (requestType) {

      case GET_MESSAGES:
      case GET_BOOKINGS:
      case GET_FAVORITE_SEARCHES:
        if (serverError != null) {
          Toaster.makeText(this, serverError.getMessage() + " Error code: " + statusCode);
        }
        break;

      case GET_CENTERS_BY_COUNTRY:
      case GET_SERVER_TIME:
      case DELETE_BOOKING:
        break;

      case UNREGISTER_PUSH_NOTIFICATIONS:
        super.clearPrefs(this);
        AuthenticatedUser.logout();
        _navigationDrawerFragment.logout();
        break;

      default:
        if (serverError != null) {
          Toaster.makeText(this, serverError.getMessage() + " Error code: " + statusCode);
        }
        break;
    }
  }

  /**
   * Static, so the answer lasts for the process and across re-created activities, but it is not
   * saved.
   */
  private static boolean HAS_ASKED_USER_ABOUT_COUNTRY_CODE_CHANGE = false;
  /**
   * onActivityResult acts only on results that carry this request code.
   */
  private static int BOOKING_REQUEST_CODE = 207;

  public static Intent getActivityIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // An existing MainActivity at the top is reused, and activities above it are cleared.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  @Override public void onActivityClassClicked(ActivityClass activityClass) {
    // Opened for a result, so a booking made or cancelled there comes back to onActivityResult.
    startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, activityClass),
                           BOOKING_REQUEST_CODE);
  }

  @Override public void onActivityClassWithBookingClicked(Booking booking) {
    startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, booking),
                           BOOKING_REQUEST_CODE);
  }

  @Override public void onBookClicked(final ActivityClass activityClass) {
    AnalyticsManager.getInstance().trackEvent("class", "book_class", null);

    // The calendar dialog shows when the preference is on and no event was found (id below 0). The
    // booking request is sent right away and does not wait for the dialog.
    final boolean showDialog = PreferenceHelper.getInstance().getShowCalendarNotification();
    final long id = CalendarHelper.searchForEventInCalendar(activityClass, this);
    if (showDialog && id < 0) {

      showCalendarDialog(activityClass);
    }
    _apiClient.createBooking(this, activityClass, this);
  }

  private void showCalendarDialog(ActivityClass activityClass) {
    UiUtils.showCalendarDialog(activityClass, this, new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        UiUtils.determineAndShowRateAppDialog(MainActivity.this, _listener);
      }
    });
  }

  @Override public void onBookingCancelled(final Booking booking) {
    long id = CalendarHelper.searchForEventInCalendar(booking.getActivityClass(), this);

    if (id > 0) {
      UiUtils.showRemoveFromCalendarDialog(this, new UiUtils.DeleteEventListener() {
        @Override public void deleteCalendarEvent() {
          CalendarHelper.deleteEvent(MainActivity.this, id);
        }
      });
    }

    _apiClient.deleteBooking(this, booking);
  }

  @Override public void onViewAllAvailableBookings() {
  }

  /**
   * The details screen sends back the booking and the class id. The list is updated in place only
   * if the booking page is current; otherwise the result is dropped.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == BOOKING_REQUEST_CODE && resultCode == RESULT_OK) {
      final Booking booking = Parcels.unwrap(data.getParcelableExtra(ActivityClassDetailsActivity.DATA_EXTRA_BOOKING));
      String id = data.getStringExtra(ActivityClassDetailsActivity.DATA_EXTRA_ID);
      if (_currentNavigationType == NavigationType.BOOKING) {
        SearchResultViewModel viewModel =
            (SearchResultViewModel) _viewModels.get(_currentNavigationType);
        viewModel.updateBookingForClass(id, booking);
      }
    }
  }
}
