/*
 * Runs the side navigation drawer: it builds menu rows from the loaded configuration's features,
 * highlights one row and reports the chosen item to the host activity through
 * NavigationDrawerCallbacks. onStart registers for API results and either requests the
 * configuration or fills the menu at once, and each configuration result rebuilds the selection
 * through setNavigationItems. After building, the fragment tries automatic login or selects a
 * default row; a GET_USER success fetches the configuration again, and a GET_USER failure logs out
 * and selects the logged-out default. The host must call setUp before closeDrawer or
 * onConfigurationChanged, which use the drawer fields it sets.
 */
package dk.brarono.exerp.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.activities.BaseActivity;
import dk.brarono.exerp.activities.LoginActivity;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.NavigationType;
import dk.brarono.exerp.constants.ResourceType;
import dk.brarono.exerp.entities.Feature;
import dk.brarono.exerp.entities.NavigationItem;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.ui.NavigationDividerItemDecoration;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.NavigationItemViewModel;
import dk.brarono.exerp.viewmodels.UserNavigationItemViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

public class NavigationDrawerFragment extends Fragment implements NavigationItemViewModel.NavigationItemListener, UserNavigationItemViewModel.UserNavigationListener, ApiClient.ApiClientListener
{
    /**
     * Filled by the injector from onCreateView, so they are null until the view has been created.
     */
    @InjectView(R.id.list)
    protected RecyclerView _list;
    @InjectView(R.id.buttonBottom)
    protected View _buttonBottom;
    @InjectView(R.id.buttonBottomText)
    protected TextView _buttonBottomText;

    /**
     * Bundle key that carries mCurrentSelectedPosition across recreation; onCreate reads it back.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Preference key set the first time the drawer opens; while it is false and the fragment is
     * not restored, setUp opens the drawer by itself.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * The host activity, set in onAttach and nulled in onDetach; every call through it checks for
     * null first.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    private boolean mUserLearnedDrawer;
    private boolean mFromSavedInstanceState;
    /**
     * Adapter position of the highlighted row; -1 means nothing has been chosen, so the default
     * positions apply.
     */
    private int mCurrentSelectedPosition = -1;

    /**
     * Row 0 holds the user header and feature rows follow from position 1.
     */
    private RecyclerAdapter<ViewModel> _adapter;

    /**
     * Positions of the CLUBS row (used when logged out) and the DASHBOARD row (used when logged
     * in); 3 and 1 remain if the configuration lacks that feature.
     */
    private int _defaultNavigationItem = 3;
    private int _defaultNavigationItemWhenLoggedIn = 1;

    public NavigationDrawerFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        // On recreation the saved row is reused and the flag stops setUp from opening the drawer
        // again.
        if (savedInstanceState != null)
        {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

        // Made here rather than in onCreateView, so rows built once stay with the fragment while
        // its view is recreated.
        _adapter = new RecyclerAdapter<ViewModel>(getActivity());
    }

    /**
     * Only stores the position; it takes effect at the next logged-in selection and is the row
     * selectItem will unhighlight.
     */
    public void setCurrentSelectedPosition(int mCurrentSelectedPosition)
    {
        this.mCurrentSelectedPosition = mCurrentSelectedPosition;
    }

    private void setNavigationItems()
    {
        // Rows are built only on the first call; later calls from onStart or a configuration
        // result keep the existing rows and only redraw and reselect.
        if (_adapter.getItemCount() == 0)
        {
            _adapter.add(new UserNavigationItemViewModel(this));
            // Hidden unless the configuration has a REFER_FRIEND feature, wherever it stands.
            _buttonBottom.setVisibility(View.GONE);

            // Position the next feature row will take, since the header already sits at 0. For
            // features DASHBOARD, REFER_FRIEND, CLUBS, DASHBOARD lands at 1, the referral goes to
            // the button, and CLUBS lands at 2.
            int index = 1;
            for (Feature feature : ConfigurationManager.getInstance().getConfiguration().getFeatures())
            {
                final NavigationType navigationType = NavigationType.fromString(feature.getType());
                // Feature types that map to no NavigationType are skipped and do not advance
                // index.
                if (navigationType != null)
                {
                    switch (navigationType)
                    {
                        case DASHBOARD:
                        {
                            _defaultNavigationItemWhenLoggedIn = index;
                            break;
                        }
                        case CLUBS:
                        {
                            _defaultNavigationItem = index;
                            break;
                        }
                    }

                    // Icon found by a name built from the type, for example a type "Clubs" looks
                    // up item_navigation_icon_clubs_selector.
                    int navDrawableRes = StringUtils.getResourceIdentifier(getActivity(), ResourceType.DRAWABLE, "item_navigation_icon_" + feature.getType().toLowerCase() + "_selector");
                    // The last argument is false only for CLUBS, the row shown to logged-out
                    // users.
                    final NavigationItem navigationItem = new NavigationItem(navigationType, navDrawableRes, feature.getName(), (navigationType != NavigationType.CLUBS));
                    navigationItem.setIconUrl(feature.getUrlIcon());
                    navigationItem.setUrl(feature.getUrl());

                    // APP_SWITCHER_MEMBER features get neither a row nor the button.
                    if (navigationType != NavigationType.APP_SWITCHER_MEMBER)
                    {
                        // A referral feature becomes the bottom button instead of a row, so index
                        // does not move; if several appear, the last sets the listener and text.
                        if (navigationType == NavigationType.REFER_FRIEND)
                        {
                            _buttonBottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCallbacks != null) {
                                        mCallbacks.onNavigationDrawerItemSelected(navigationItem);
                                    }
                                }
                            });

                            _buttonBottom.setVisibility(View.VISIBLE);
                            _buttonBottomText.setText(feature.getName());
                            _buttonBottomText.setTextColor(ContextCompat.getColor(getContext(), R.color.menu_item_text_color_selected));
                        }
                        else {
                            _adapter.add(new NavigationItemViewModel(this, navigationItem));
                            // Advanced only when a row is added, so index stays equal to the next
                            // row's adapter position.
                            index++;
                        }
                    }
                }
            }
        }

        // Called even when rows were kept so existing rows redraw, for example after the user
        // changed.
        _adapter.notifyDataSetChanged();

        // Selection or automatic login follows every build or refresh.
        setCorrectNavigationItemAndAuthenticate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // Must run before the list is set up here and before setNavigationItems touches the bottom
        // button.
        ButterKnife.inject(this, v);

        _list.setLayoutManager(new LinearLayoutManager(getActivity()));
        _list.addItemDecoration(new NavigationDividerItemDecoration(getResources().getDrawable(R.drawable.item_navigation_divider)));
        // The adapter may already hold rows from an earlier view, which then show at once.
        _list.setAdapter(_adapter);

        return v;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        
        ((BaseActivity)getActivity())._apiClient.addApiClientListener(this);

        // Without a configuration the menu waits for the GET_CONFIGURATION result in onSuccess.
        if (ConfigurationManager.getInstance().hasNoConfiguration())
        {
            ((BaseActivity)getActivity())._apiClient.getConfiguration(getActivity());
        }
        else
        {
            setNavigationItems();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        ((BaseActivity)getActivity())._apiClient.removeApiClientListener(this);
    }

    /**
     * Three cases: stored credentials start an automatic login whose result decides the row; a
     * logged-in user gets the earlier row or the dashboard default; anyone else gets the clubs
     * default.
     */
    private void setCorrectNavigationItemAndAuthenticate()
    {
        if (AuthenticatedUser.shouldTryToLoginAutomatically())
        {
            // Credentials go to BaseRequest before the user request so that request carries them.
            BaseRequest.setBasicAuthentication(AuthenticatedUser.getBasicAuthentication());
            ((BaseActivity)getActivity())._apiClient.getUser(getActivity());
        }
        else if (AuthenticatedUser.isAuthenticated())
        {
            // A position above -1 means a row was restored or chosen before, and it wins over the
            // default.
            selectItem(mCurrentSelectedPosition > -1 ? mCurrentSelectedPosition : _defaultNavigationItemWhenLoggedIn);
        }
        else
        {
            selectItem(_defaultNavigationItem);
        }
    }

    public boolean isDrawerOpen()
    {
        // False until setUp has given the drawer layout.
        return (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView));
    }

    
    /**
     * Finds the drawer's container in the host activity, adds the shadow, and wires a toolbar
     * toggle whose overrides track the first opening and refresh the options menu.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar)
    {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout, 
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
                ) 
        {
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                // The drawer can report after the fragment is detached, when getActivity would be
                // null.
                if (!isAdded()) 
                {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) 
            {
                // Tracked before the isAdded check, so every opening is counted.
                AnalyticsManager.getInstance().trackScreen("Side Menu");
                super.onDrawerOpened(drawerView);
                
                if (!isAdded()) 
                {
                    return;
                }

                // Saved once so later launches no longer open the drawer on their own.
                if (!mUserLearnedDrawer) 
                {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Opens the drawer on start only until the user has opened it once, and not after
        // recreation.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) 
        {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

        // Posted so the toggle indicator is synced after pending work on the UI thread, once the
        // drawer's state is settled.
        mDrawerLayout.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                mDrawerToggle.syncState();
            }
        });

        // The toggle listens to the drawer, so opening and closing drive the indicator and the
        // overrides above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * The position must hold a NavigationItemViewModel. A row that needs login while nobody is
     * logged in opens the login screen and finishes the host activity instead; otherwise the old
     * row is unhighlighted, the new one highlighted and recorded, and the host told.
     */
    private void selectItem(int position) 
    {
        final NavigationItemViewModel pressedNavigation = (NavigationItemViewModel) _adapter.getItem(position);

        if (pressedNavigation.requiresAuthenticatedUser() && !AuthenticatedUser.isAuthenticated())
        {
            startActivity(LoginActivity.getActivityIntent(getActivity()));
            getActivity().finish();
        }
        else
        {
            // Greater than 0 skips both -1, nothing selected, and 0, the user header, which is not
            // a NavigationItemViewModel.
            if(mCurrentSelectedPosition > 0)
            {
                ((NavigationItemViewModel)_adapter.getItem(mCurrentSelectedPosition)).setSelected(false);
            }

            pressedNavigation.setSelected(true);
            // Recorded so the next selection can clear it and onSaveInstanceState can save it.
            mCurrentSelectedPosition = position;

            if (mCallbacks != null)
            {
                mCallbacks.onNavigationDrawerItemSelected(pressedNavigation.getNavigationItem());
            }
        }
    }

    public void closeDrawer()
    {
        // Uses the fields from setUp, so setUp must have run.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView))
        {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    @Override
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        // A host that does not implement the interface fails here with a message naming it.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() 
    {
        super.onDetach();
        // Dropped so clicks or results arriving after detach reach no activity.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNavigationItemClicked(NavigationItemViewModel navigationItemViewModel) {
        // The tapped row's own position, so each of two rows of one type (custom pages) opens its own page.
        selectItem(_adapter.getItems().indexOf(navigationItemViewModel));
    }

    /**
     * Redraws the rows, for example the user header, then moves to the DASHBOARD row.
     */
    public void logout()
    {
        _adapter.notifyDataSetChanged();

        changeNavigation(NavigationType.DASHBOARD);
    }

    public void changeNavigation(NavigationType navigationType)
    {
        int pos = -1;

        // Starts at 1 to skip the header and stops at the first row of the type; with DASHBOARD at
        // row 1 it selects 1. pos stays -1 when no row matches.
        for (int i = 1; i < _adapter.getItems().size(); i++)
        {
            ViewModel viewModel = _adapter.getItem(i);
            if (viewModel instanceof NavigationItemViewModel)
            {
                NavigationItemViewModel item = (NavigationItemViewModel)viewModel;
                if (item.getNavigationItem().getNavigationType() == navigationType)
                {
                    pos = i;
                    break;
                }
            }
        }

        selectItem(pos);
    }

    /**
     * Header tap: a logged-out user goes to login and the host finishes; a logged-in user sees no
     * change.
     */
    @Override
    public void onUserNavigationClicked() {
        if (!AuthenticatedUser.isAuthenticated())
        {
            startActivity(LoginActivity.getActivityIntent(getActivity()));
            getActivity().finish();
        }
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response) 
    {
        switch (requestType) {
            // Automatic login succeeded: the user is stored and the configuration fetched again,
            // whose result rebuilds and reselects.
            case GET_USER:
                User user = (User) response;
                AuthenticatedUser.setUser(user);

                ((BaseActivity)getActivity())._apiClient.getConfiguration(getActivity());
                break;
            case GET_CONFIGURATION:
                // Fully qualified because the imported Configuration is Android's class.
                dk.brarono.exerp.entities.Configuration configuration = (dk.brarono.exerp.entities.Configuration) response;

                // Kept both in preferences and in ConfigurationManager before the menu is built
                // from it.
                PreferenceHelper.getInstance().setConfiguration(configuration);
                ConfigurationManager.getInstance().setConfiguration(getContext(), configuration);

                setNavigationItems();
                break;
            default:
                break;
        }
        
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError) 
    {
        switch (requestType) {
            case GET_USER:
                // Automatic login failed, so the stored user is cleared and the logged-out default
                // row chosen.
                AuthenticatedUser.logout();
                // logout drops the PreferenceHelper singleton; this screen stays, so it is made again.
                PreferenceHelper.getInstance(getActivity());
                selectItem(_defaultNavigationItem);
                break;
            default:
                break;
        }
    }

    /**
     * The host activity must implement this; it receives the item from selectItem and from the
     * referral button.
     */
    public static interface NavigationDrawerCallbacks
    {
        void onNavigationDrawerItemSelected(NavigationItem navigationItem);
    }
}
