/*
 * Drives the new-booking screen's two-page pager, with a search overview page and a favourites
 * list page, each backed by its own child view model. The constructor creates both child view
 * models keyed by page index. bind builds the page views, binds each child to its view, turns
 * paging off on the pager, and wires the tabs. The two setData overloads send data to the search
 * page and the favourites page. Tab changes store the new position and call
 * BookingListener.onTabSelected.
 */
package dk.brarono.exerp.viewmodels.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.viewmodels.FavoritesListViewModel;
import dk.brarono.exerp.viewmodels.SearchOverViewViewModel;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.SearchOverviewView;
import dk.brarono.exerp.views.main.BookingView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingViewModel extends ViewModel<BookingView> {

    /**
     * These indexes are both map keys and adapter positions, so they must match getCount, which is
     * 2, covering positions 0 and 1.
     */
    public static final int PAGE_SEARCH= 0;
    public static final int PAGE_FAVORITES= 1;

    private Map<Integer,ViewModel> _viewModelMapper = new HashMap<>();
    /**
     * Filled in bind. The adapter hands out these same view instances rather than creating new
     * ones.
     */
    private Map<Integer,View> _viewMapper = new HashMap<>();
    private Context _context;
    private BookingListener _listener;
    private BookingPagerAdapter _adapter;
    /**
     * Last tab index reported by onPageSelected. It is 0 until a tab change happens.
     */
    private int _selectedPosition;
    private BookingView _bookingView;


    public interface BookingListener {
        void onSearchClicked();
        void onFavoriteSearchClicked(Search search);
        void onTabSelected();
        void onSearchItemClicked(SearchItemType searchItemType);
    }

    /**
     * Both child view models get the same BookingListener, so their events go straight to the
     * caller.
     */
    public BookingViewModel(Context context, BookingListener listener) {
        _context = context;
        _listener = listener;
        _adapter = new BookingPagerAdapter();

        // bind and setData() read both entries.
        _viewModelMapper.put(PAGE_SEARCH, new SearchOverViewViewModel(_listener));
        _viewModelMapper.put(PAGE_FAVORITES, new FavoritesListViewModel(_listener));
    }

    @Override
    public void bind(BookingView view) {

        this._bookingView = view;

        // disable swiping between pages
        _bookingView.viewPager.setPagingEnabled(false);

        view.viewPager.setAdapter(_adapter);

        SearchOverviewView searchOverviewView = new SearchOverviewView(_context);
        GenericListView favoritesListView = new GenericListView(_context);

        _viewMapper.put(PAGE_SEARCH, searchOverviewView);
        _viewMapper.put(PAGE_FAVORITES, favoritesListView);

        // Now bind the ViewModels to the supplied Views
        _viewModelMapper.get(PAGE_SEARCH).bind(searchOverviewView);
        _viewModelMapper.get(PAGE_FAVORITES).bind(favoritesListView);

        view.tabs.setSelectedIndicatorColors(_context.getResources().getColor(R.color.brand_color_secondary));
        view.tabs.setDistributeEvenly(true);
        view.tabs.setViewPager(view.viewPager);
        // Only onPageSelected does any work. It records the position before notifying the
        // listener.
        view.tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                _selectedPosition = position;
                _listener.onTabSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns null until bind has run.
     */
    public View getView() {
        return _bookingView;
    }

    /**
     * Refreshes the search page. The cast relies on the constructor having stored a
     * SearchOverViewViewModel under PAGE_SEARCH.
     */
    public void setData() {
        ((SearchOverViewViewModel)_viewModelMapper.get(PAGE_SEARCH)).setData();
    }

    /**
     * Sends the favourite searches to the favourites page. The cast relies on the
     * FavoritesListViewModel stored under PAGE_FAVORITES.
     */
    public void setData(List<Search> favoriteSearches) {
        ((FavoritesListViewModel)_viewModelMapper.get(PAGE_FAVORITES)).setData(favoriteSearches);
    }

    /**
     * Serves the two page views built in bind instead of creating new ones. instantiateItem
     * returns the view itself as the page key, and isViewFromObject matches it with equals.
     */
    class BookingPagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than PAGE_FAVORITES gets the search tab title.
            if (position == PAGE_FAVORITES) {
                return _context.getString(R.string.new_booking_tab_favorites_title);
            } else {
                return _context.getString(R.string.new_booking_tab_search_title);
            }
        }
        @Override
        public int getCount () {
            return 2;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Looks up the page view by its position, so this depends on bind having filled
            // _viewMapper.
            View v = _viewMapper.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in _viewMapper, so instantiateItem can add the same
            // instance again later.
            container.removeView((View) object);
        }
    }
}
