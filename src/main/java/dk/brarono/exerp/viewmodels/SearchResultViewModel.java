/*
 * Shows search results as a date-grouped, sticky-header list of classes with a slide-in filter
 * panel. bind wires the list, the adapters and the embedded overview panel. After that, setData
 * sorts the classes, matches bookings to them and rebuilds the list, adding one header per
 * calendar day. The hide-full-classes preference is applied after each rebuild. When the filter is
 * dismissed, the list is filtered again only if that preference differs from
 * _lastKnownSwitchState. _adapterCopy is a snapshot of the unfiltered items, so fully booked
 * classes can be put back at their original positions.
 */
package dk.brarono.exerp.viewmodels;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.AvailabilityStatus;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.main.BookingViewModel;
import dk.brarono.exerp.views.ActivityClassItemView;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.SearchResultView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.collections.adapters.StickyHeaderRecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultViewModel extends ViewModel<SearchResultView> {

    private BookingViewModel.BookingListener _listener;

    private Search _search;
    /**
     * Holds both headers and class items. It is wrapped by _stickyAdapter, so both adapters share
     * the same item list.
     */
    private RecyclerAdapter<ViewModel> _adapter;

    private StickyHeaderRecyclerAdapter _stickyAdapter;

    private DividerItemDecoration _itemDecoration;
    private List<ActivityClass> _activityClasses;

    private SearchResultView _searchResultView;

    private SearchOverViewViewModel _searchOverviewViewModel;

    private Listener _searchViewModelListener;

    private GenericListView _list;
    /**
     * Hide-full-classes value that the current list was last filtered with; a dismissal compares
     * it with the preference to decide whether to refilter.
     */
    private boolean _lastKnownSwitchState;
    private StickyHeadersItemDecoration _stickyHeadersItemDecoration;

    /**
     * Snapshot taken in setData before any hiding, so it still holds the fully booked items that
     * filterAdapterItems(false) puts back.
     */
    private List<ViewModel> _adapterCopy; //copy of the original arraylist.



    public SearchResultViewModel(BookingViewModel.BookingListener listener) {

        _listener = listener;
        _search = SearchManager.getInstance().getCurrentSearch();
    }

    public SearchResultViewModel(Search search, BookingViewModel.BookingListener listener) {

        _listener = listener;
        _search = search;
    }


    public interface Listener {
        void dismissFilter();
    }

    public void setListener(Listener listener) {
        _searchViewModelListener = listener;
    }

    /**
     * Closes the filter, reapplies or reverses hiding only when the preference changed while the
     * filter was open, and then tells the outer listener.
     */
    private void notifyOnDismiss() {
        showFilter(false);

        //Check if we need to filter our list. We read the switch state from settings.
        if (_lastKnownSwitchState != PreferenceHelper.getInstance().getHideFullClasses()) {
            //Changed
            _lastKnownSwitchState = PreferenceHelper.getInstance().getHideFullClasses();
            // The new state is also persisted, so it outlives this view model.
            PreferenceHelper.getInstance().setLastKnownSwitchState(_lastKnownSwitchState);

            //Filter or add view
            filterAdapterItems(_lastKnownSwitchState);
        }

        if (_searchViewModelListener != null) {
            _searchViewModelListener.dismissFilter();
        }
    }

    @Override
    public void bind(final SearchResultView searchResultView) {
        _searchResultView = searchResultView;
        _list = searchResultView.list_view;

        _lastKnownSwitchState = PreferenceHelper.getInstance().getHideFullClasses();

        _searchResultView.filter_background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyOnDismiss();

            }
        });

        _searchResultView.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button marks the current search as changed before closing; tapping
                // the background closes without doing so.
                SearchManager.getInstance().getCurrentSearch().setChanged(true);
                notifyOnDismiss();
            }
        });
        _adapter = new RecyclerAdapter<>(searchResultView.getContext());

        // Stable ids come from the item view models. Each header and each of its classes share the
        // same day id, which the sticky headers use for grouping.
        _adapter.setHasStableIds(true);

        _stickyAdapter = new StickyHeaderRecyclerAdapter<>(_adapter);

        _list.empty.setText(R.string.search_results_empty);
        _list.list.setLayoutManager(new LinearLayoutManager(searchResultView.getContext()));
        _list.list.setAdapter(_adapter);

        // This overview view model reads the shared current search itself and is not handed
        // _search.
        _searchOverviewViewModel = new SearchOverViewViewModel(_listener);
        _searchOverviewViewModel.bind(searchResultView.search_overview);
    }

    public void clearList() {
        _adapter.clear();
        _list.list.setVisibility(View.GONE);
        _list.progress.setVisibility(View.VISIBLE);
    }

    public void showList() {
        _list.list.setVisibility(View.VISIBLE);
        _list.progress.setVisibility(View.GONE);
    }

    /**
     * Does nothing until bind has created the overview view model.
     */
    public void updateFilter() {

        if (_searchOverviewViewModel != null) {
            Log.d(getClass().getSimpleName(), "setting data");
            _searchOverviewViewModel.setData();

        }
    }


    public boolean isFilterVisible() {
        return _searchResultView.isFilterVisible();
    }

    public void showFilter(boolean visible) {
        _searchResultView.showFilter(visible);
    }

    public View getView() {
        return _searchResultView;
    }

    /**
     * Only takes effect when the view reports the filter as open: it forces the background and
     * panel visible and dims the background to alpha 50 of 255.
     */
    private void adjustFilterVisibility() {
        if (_searchResultView != null && isFilterVisible()) {
            _searchResultView.filter_background.setVisibility(View.VISIBLE);
            _searchResultView.filter_layout.setVisibility(View.VISIBLE);
            _searchResultView.filter_background.getBackground().setAlpha(50);
        }
    }

    /**
     * Any previous decorations are removed first, so repeated calls to setData don't stack
     * dividers or header layers. Sticky headers are added before the divider.
     */
    public void updateItemDecorations() {
        if (_stickyHeadersItemDecoration != null) {
            _list.list.removeItemDecoration(_stickyHeadersItemDecoration);
        }

        _stickyHeadersItemDecoration = new StickyHeadersBuilder()
                .setAdapter(_adapter)
                .setRecyclerView(_list.list)
                .setStickyHeadersAdapter(_stickyAdapter, false)
                .build();

        if (_itemDecoration != null) {
            _list.list.removeItemDecoration(_itemDecoration);
        }
        _itemDecoration = new DividerItemDecoration(_searchResultView.getResources().getDrawable(R.drawable.item_divider));

        _list.list.addItemDecoration(_stickyHeadersItemDecoration);
        _list.list.addItemDecoration(_itemDecoration);
    }


    /**
     * With hide true, it walks the adapter from the end so that each removal leaves the indices
     * still to be visited unchanged, and removes every class item whose class is FULLY_BOOKED.
     * With hide false, it walks _adapterCopy and inserts each fully booked class at its index in
     * that snapshot. Example: copy [H, A, Full, B], list [H, A, B]: i is 2 at Full, so it is
     * inserted at 2 and the list is [H, A, Full, B] again.
     */
    public void filterAdapterItems(boolean hide) {
        //If we should hide full classes remove them and notify data change
        if (hide) {

            //Loop through the list
            for (int i = _adapter.getItems().size() - 1; i >= 0; i--) {

                ViewModel v = _adapter.getItem(i);

                //Only classviewmodel items
                if (v instanceof ActivityClassItemViewModel) {
                    ActivityClass activityClass = ((ActivityClassItemViewModel) v).getActivityClass();

                    if (activityClass != null && activityClass.getAvailabilityStatus() == AvailabilityStatus.FULLY_BOOKED) {
                        //Remove this item
                        _adapter.remove(v);
                        _adapter.notifyItemRemoved(i);
                    }

                }
            }
        } else {
            int i = 0;
            //If we should show full classes again. Lets re-add the deleted items.
            for (ViewModel v: _adapterCopy) {
                //Only classviewmodel items
                if (v instanceof ActivityClassItemViewModel) {
                    ActivityClass activityClass = ((ActivityClassItemViewModel) v).getActivityClass();

                    if (activityClass != null && activityClass.getAvailabilityStatus() == AvailabilityStatus.FULLY_BOOKED) {
                        //Re-add this item at its original position
                        _adapter.add(i, v);
                        _adapter.notifyItemInserted(i);
                    }
                }
                // i advances for every item in the copy, headers included, so it always equals the
                // item's original position.
                i++;
            }


        }
    }

    public void checkHideFullClasses() {

    }


    /**
     * Finds the first class item whose class id equals classId, attaches the booking and redraws
     * that row in place; if no item matches, nothing changes.
     */
    public void updateBookingForClass(String classId, Booking booking) {

        int i = 0;

        for (ViewModel v: _adapter.getItems()) {
            if (v instanceof ActivityClassItemViewModel) {


                if (((ActivityClassItemViewModel) v).getActivityClass().getId().equals(classId)) {
                    //this is the item we're looking for
                    ((ActivityClassItemViewModel) v).setBooking(booking);
                    ((ActivityClassItemViewModel) v).setContent();
                    break;
                }
            }
            i++;
        }


    }

    /**
     * Rebuilds the whole list from activityClasses. The caller's list is sorted in place.
     */
    public void setData(final ActivityClassItemView.ActivityClassItemListener listener,
                        List<ActivityClass> activityClasses,
                        List<Booking> bookings) {

        updateItemDecorations();

        Collections.sort(activityClasses, new Comparator<ActivityClass>() {
            @Override
            public int compare(ActivityClass lhs, ActivityClass rhs) {
                // Null classes and classes without a start date count as equal to anything, so
                // they keep no defined place in the order.
                if (lhs != null && rhs != null) {

                    if (lhs.getStartDate() == null || rhs.getStartDate() == null) {
                        return 0;
                    }

                    return lhs.getStartDate().compareTo(rhs.getStartDate());
                }
                return 0;
            }
        });


        _activityClasses = activityClasses;


        adjustFilterVisibility();
        // Resolve bookings

        Map<String, Booking> resolvedBookings = new HashMap<>();
        // Bookings without a class are ignored. If several bookings share a class id, the last one
        // wins. A null list counts as no bookings.
        if (bookings == null) {
            // A null list is treated as an empty one.
            bookings = new ArrayList<>();
        }
        for (Booking booking : bookings) {
            if (booking.getActivityClass() != null) {
                resolvedBookings.put(booking.getActivityClass().getId(), booking);
            }
        }

        if (activityClasses.size() > 0) {
            _list.empty.setVisibility(View.GONE);
            _list.progress.setVisibility(View.GONE);
            _list.list.setVisibility(View.VISIBLE);

            if (_adapter.getItemCount() > 0) {
                _adapter.clear();
            }

            // Starts at epoch zero, so the first class always opens a header.
            Calendar lastDate = Calendar.getInstance();
            lastDate.setTimeInMillis(0);
            long id = 0;

            for (ActivityClass activityClass : activityClasses) {
                // The date is the date without time
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(activityClass.getStartDate().getTimeInMillis());
                date.set(Calendar.HOUR_OF_DAY, 0);
                date.set(Calendar.MINUTE, 0);
                date.set(Calendar.SECOND, 0);
                date.set(Calendar.MILLISECOND, 0);

                // Each class is cut to midnight of its day. A header is added only when that day
                // is later than the previous one. Example: Mon 09:00, Mon 18:00, Tue 07:00 give a
                // Monday header and two classes with id 1, then a Tuesday header and one class
                // with id 2.
                if (date.after(lastDate)) {
                    // New header
                    lastDate = date;
                    _stickyAdapter.addHeader(new ActivityClassSeparatorItemViewModel(date, ++id));
                }

                Booking booking = null;
                if (resolvedBookings.containsKey(activityClass.getId())) {
                    booking = resolvedBookings.get(activityClass.getId());
                }

                // Add the class
                _adapter.add(new ActivityClassItemViewModel(listener, activityClass, booking, id));
            }
            _adapter.notifyDataSetChanged();

            // The snapshot is taken before hiding is applied below, so it holds the full list.
            _adapterCopy = new ArrayList<>(_adapter.getItems());

            showList();

        } else {
            _adapterCopy = new ArrayList<>(_adapter.getItems());
            _list.progress.setVisibility(View.GONE);
            _list.empty.setVisibility(View.VISIBLE);
            // With no results, the filter is opened after 300 ms on a Handler bound to the calling
            // thread's looper, inviting the user to change the search.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFilter(true);
                }
            }, 300);
        }

        // check if we should hide fullybooked classes;
        if (PreferenceHelper.getInstance().getHideFullClasses()) {
            // Hiding is applied after each rebuild from the preference alone;
            // _lastKnownSwitchState is not updated here.
            filterAdapterItems(true);
        }
    }
}
