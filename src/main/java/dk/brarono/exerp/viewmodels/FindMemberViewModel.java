/*
 * Shows a member list that starts with recent members and switches to search results while the
 * user types. Each query change cancels any pending search and schedules a new one after
 * SEARCH_DELAY milliseconds, so a fast typist triggers one request after a one-second pause;
 * clearing the text reloads recents instead. Requests go through the shared ApiClient singleton:
 * each call registers a one-off listener that reacts only to its own request type, fills the
 * adapter and then unregisters itself. _isSearching is set on the timer thread and cleared in the
 * search callbacks, which keeps a second search from starting while one is pending.
 */
package dk.brarono.exerp.viewmodels;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.views.FindMemberView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.collections.adapters.StickyHeaderRecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FindMemberViewModel extends ViewModel<FindMemberView> {

    private FindMemberView _findMemberView;
    private RecyclerAdapter<ViewModel> _recyclerAdapter;
    /**
     * Supplies the two section headers and wraps the main adapter, whose items carry a category id
     * matching one of the header ids.
     */
    private StickyHeaderRecyclerAdapter<SeparatorItemViewModel> _stickyHeaderRecyclerAdapter;
    private boolean _isSearching = false;
    private Timer _timer;
    private String _query;
    private final int SEARCH_DELAY = 1000;

    @Override
    public void bind(FindMemberView findMemberView) {
        _findMemberView = findMemberView;
        String recentHeaderText = _findMemberView.getContext().getString(R.string.recent_members_header_title);
        String searchedHeaderText = _findMemberView.getContext().getString(R.string.searched_members_header_title);
        _recyclerAdapter = new RecyclerAdapter<>(_findMemberView.getContext());
        // Header ids come from SeparatorItemViewModel; toViewModel tags each user row with
        // ID_RECENT or ID_SEARCHED so that rows line up with these two headers.
        _stickyHeaderRecyclerAdapter = new StickyHeaderRecyclerAdapter<>(_recyclerAdapter);
        _stickyHeaderRecyclerAdapter.addHeader(new SeparatorItemViewModel(recentHeaderText, SeparatorItemViewModel.ID_RECENT));
        _stickyHeaderRecyclerAdapter.addHeader(new SeparatorItemViewModel(searchedHeaderText, SeparatorItemViewModel.ID_SEARCHED));
        _recyclerAdapter.setHasStableIds(true);

        StickyHeadersBuilder builder = new StickyHeadersBuilder()
                .setAdapter(_recyclerAdapter)
                .setStickyHeadersAdapter(_stickyHeaderRecyclerAdapter)
                .setRecyclerView(_findMemberView.results_list);
        _findMemberView.results_list.addItemDecoration(builder.build());
        _findMemberView.results_list.setLayoutManager(new LinearLayoutManager(_findMemberView.getContext()));
        _findMemberView.results_list.setAdapter(_recyclerAdapter);

        // Recents are requested as soon as the view is bound, so the list is filled before any
        // typing.
        getRecents();
    }

    public void addOnScrollChangedListener(RecyclerView.OnScrollListener scrollListener) {
        _findMemberView.results_list.addOnScrollListener(scrollListener);
    }

    /**
     * Wraps each user in an AttendantItemViewModel in search state and tags it with the given
     * categoryId.
     */
    private List<ViewModel> toViewModel(long categoryId, List<User> userList) {
        List<ViewModel> viewModels = new ArrayList<>();
        for (final User user : userList) {
            AttendantItemViewModel attendantItemViewModel = new AttendantItemViewModel(user, AttendantItemViewModel.STATE_SEARCH);
            attendantItemViewModel.setCategoryId(categoryId);
            attendantItemViewModel.setListener(new AttendantItemViewModel.Listener() {
                @Override
                public void onAttendantClicked() {

                }
            });
            viewModels.add(attendantItemViewModel);
        }
        return viewModels;
    }

    /**
     * Clears the adapter before adding, so each result replaces the previous list; recents and
     * search results are never shown together.
     */
    private void addToRecyclerView(List<ViewModel> viewModels) {
        _recyclerAdapter.clear();
        for (final ViewModel viewModel : viewModels) {
            _recyclerAdapter.add(viewModel);
        }
        _recyclerAdapter.notifyDataSetChanged();
    }

    private void getRecents() {
        // The listener removes itself after a GET_RECENTS success or error. It ignores other
        // request types.
        ApiClient.getInstance().addApiClientListener(new ApiClient.ApiClientListener() {
            @Override
            public void onSuccess(ApiClient.RequestType requestType, Object response) {
                if (requestType == ApiClient.RequestType.GET_RECENTS) {
                    // Recents are tagged with ID_RECENT so that they fall under the recent-members
                    // header.
                    List<ViewModel> viewModels = toViewModel(SeparatorItemViewModel.ID_RECENT, (List<User>) response);
                    addToRecyclerView(viewModels);
                    ApiClient.getInstance().removeApiClientListener(this);
                }
            }

            @Override
            public void onError(ApiClient.RequestType requestType, int errorCode, ServerError serverError) {
                if (requestType == ApiClient.RequestType.GET_RECENTS) {
                    Toaster.makeText(_findMemberView.getContext(), "Error");
                    ApiClient.getInstance().removeApiClientListener(this);
                }
            }
        });
        ApiClient.getInstance().getRecents(_findMemberView.getContext());
    }

    private void performSearch(String query) {
        // Uses the same one-off listener pattern as getRecents, but for GET_MEMBER_SEARCH. On
        // success the results replace the list; on error the list stays as it was and only a debug
        // line is logged. Either way _isSearching is cleared, which lets the next scheduled
        // ExecuteSearch go ahead.
        ApiClient.getInstance().addApiClientListener(new ApiClient.ApiClientListener() {
            @Override
            public void onSuccess(ApiClient.RequestType requestType, Object response) {
                if (requestType == ApiClient.RequestType.GET_MEMBER_SEARCH) {
                    List<ViewModel> viewModels = toViewModel(SeparatorItemViewModel.ID_SEARCHED, (List<User>) response);
                    addToRecyclerView(viewModels);
                    ApiClient.getInstance().removeApiClientListener(this);
                    _isSearching = false;
                }
            }
            @Override
            public void onError(ApiClient.RequestType requestType, int errorCode, ServerError serverError) {
                if (requestType == ApiClient.RequestType.GET_MEMBER_SEARCH) {
                    Log.d(getClass().getSimpleName(), "error");
                    ApiClient.getInstance().removeApiClientListener(this);
                    _isSearching = false;
                }
            }
        });
        ApiClient.getInstance().getMemberSearch(_findMemberView.getContext(), query);
    }

    public FindMemberView getView() {
        return _findMemberView;
    }

    /**
     * The query is stored first because ExecuteSearch reads _query when the timer fires, not the
     * value seen at scheduling time. Example: typing "an" and then "ann" within a second cancels
     * the first timer, and the single search that runs uses "ann". A null string would fail at
     * length().
     */
    public void handleQueryTextChanged(String queryString) {
        _query = queryString;
        if((_query.length() > 0)) {
            // Cancelling and purging the old Timer drops its pending task and ends its thread. A
            // new Timer is needed each time because a cancelled java.util.Timer cannot schedule
            // again.
            if(_timer != null) {
                _timer.cancel();
                _timer.purge();
                _timer = null;
            }
            _timer = new Timer();
            _timer.schedule(new ExecuteSearch(), SEARCH_DELAY);
        }
        else {
            // An empty query skips the timer and reloads recents at once; a timer already
            // scheduled still fires, but ExecuteSearch then sees the empty query and does nothing.
            getRecents();
        }
    }

    /**
     * Runs on the Timer's background thread. It re-checks _query because the text may have been
     * cleared since scheduling. It skips the search while another is in flight. It posts
     * performSearch to the view so the request starts on the main thread; a view left in the
     * meantime runs it when it is attached again.
     */
    private class ExecuteSearch extends TimerTask {
        @Override
        public void run() {
            if(!_isSearching && _query.length() > 0) {
                _isSearching = true;
                _findMemberView.post(new Runnable() {
                    @Override
                    public void run() {
                        performSearch(_query);
                    }
                });
            }
        }
    }
}
