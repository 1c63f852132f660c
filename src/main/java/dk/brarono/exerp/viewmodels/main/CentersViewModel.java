/*
 * Hosts a map page and a list page of centers inside a ViewPager that cannot be swiped and is
 * switched by a tab strip. The constructor creates both child view models, keyed by page index.
 * bind creates and binds one view per page, and the adapter hands out those same view instances
 * instead of building new ones. Selecting a tab updates _selectedPage, notifies the listener and
 * records an analytics screen. Query and sorting reach the list model only while the list page is
 * selected. bind must run before setData and before the adapter asks for titles, because both use
 * _centersView and _context.
 */
package dk.brarono.exerp.viewmodels.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.Sorting;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.viewmodels.CentersListViewModel;
import dk.brarono.exerp.viewmodels.CentersMapViewModel;
import dk.brarono.exerp.views.CentersMapView;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.main.CentersView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class CentersViewModel extends ViewModel<CentersView> implements CentersListViewModel.CentersListListener
{
    public static final int PAGE_MAP = 0;
    public static final int PAGE_LIST = 1;
    private Context _context;
    private CentersListener _listener;
    /**
     * Keyed by PAGE_MAP and PAGE_LIST; the casts in getMapsViewModel, setData, setQuery and
     * setSorting depend on this exact mapping.
     */
    private Map<Integer, ViewModel> _viewModelMapper = new HashMap<>();
    private Map<Integer, View> _viewMapper = new HashMap<>();
    private int _selectedPage = PAGE_MAP;
    private CentersView _centersView;
    private ClubsViewPagerAdapter _adapter;

    public CentersViewModel(CentersListener listener)
    {
        _listener = listener;
        _adapter = new ClubsViewPagerAdapter();
        _viewModelMapper.put(PAGE_MAP, new CentersMapViewModel(this));
        _viewModelMapper.put(PAGE_LIST, new CentersListViewModel(this));
    }

    public CentersMapViewModel getMapsViewModel()
    {
        return (CentersMapViewModel)_viewModelMapper.get(PAGE_MAP);
    }

    public int getSelectedItem()
    {
        return _selectedPage;
    }

    @Override
    public void bind(CentersView centersView)
    {
        _context = centersView.getContext();

        _centersView = centersView;

        // With paging off, pages change only through the tabs.
        _centersView.viewPager.setPagingEnabled(false);
        _centersView.viewPager.setAdapter(_adapter);


        CentersMapView mapView = new CentersMapView(_context);
        GenericListView listView = new GenericListView(_context);

        // Views must be in _viewMapper before the adapter calls instantiateItem, or get returns
        // null and addView fails.
        _viewMapper.put(PAGE_MAP, mapView);
        _viewMapper.put(PAGE_LIST, listView);

        _viewModelMapper.get(PAGE_MAP).bind(mapView);
        _viewModelMapper.get(PAGE_LIST).bind(listView);

        centersView.tabs.setSelectedIndicatorColors(_context.getResources().getColor(R.color.brand_color_secondary));
        centersView.tabs.setDistributeEvenly(true);

        centersView.tabs.setViewPager(centersView.viewPager);
        centersView.tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // The position is used directly as a page constant because the adapter's order
                // matches PAGE_MAP = 0 and PAGE_LIST = 1.
                _selectedPage = position;

                _listener.onTabSelected();

                if (_selectedPage == PAGE_MAP)
                {
                    AnalyticsManager.getInstance().trackScreen("Clubs Map");
                }
                else
                {
                    AnalyticsManager.getInstance().trackScreen("Clubs List");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Tells the pager its pages now exist, since the views were only mapped above.
        _adapter.notifyDataSetChanged();
    }

    public void setData()
    {
        // Restores the previously selected tab when data is reloaded.
        _centersView.viewPager.setCurrentItem(_selectedPage);

        for (Map.Entry<Integer, ViewModel> entry : _viewModelMapper.entrySet())
        {
            ViewModel viewModel = entry.getValue();

            // Any child that is not the list model is cast to the map model.
            if (viewModel instanceof CentersListViewModel)
            {
                ((CentersListViewModel) viewModel).setData();
            } else
            {
                ((CentersMapViewModel) viewModel).setData();
            }
        }
    }

    public void setQuery(String query)
    {
        // A query sent while the map page is showing is dropped, not kept for later.
        if (_selectedPage == PAGE_LIST)
        {
            ((CentersListViewModel) _viewModelMapper.get(_selectedPage)).setQuery(query);
        }
    }

    class ClubsViewPagerAdapter extends PagerAdapter
    {

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Every position other than PAGE_MAP gets the list title.
            return position == PAGE_MAP ? _context.getString(R.string.clubs_tab_map_title) : _context.getString(R.string.clubs_tab_list_title);
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // The page key is the view itself, because instantiateItem returns the view.
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View v = _viewMapper.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only detaches the view; the instance stays in _viewMapper and is attached again by
            // the next instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * Forwards center clicks from the list page to the outer listener; the listener must not be
     * null.
     */
    @Override
    public void onCenterClicked(Center center)
    {
        _listener.onCenterClicked(center);
    }

    public void setSorting(Sorting sorting)
    {
        if (_selectedPage == PAGE_LIST)
        {
            ((CentersListViewModel) _viewModelMapper.get(_selectedPage)).setSorting(sorting);
        }
    }

    public View getView()
    {
        return _centersView;
    }

    public interface CentersListener
    {
        void onCenterClicked(Center center);

        void onTabSelected();
    }


}
