/*
 * Builds the centers list shown in a RecyclerView. setData reads all centers from the location
 * manager, keeps those matching the text query and sorts them. It then fills the adapter with a
 * favorites section (home center first, then the user's preferred centers), followed by one
 * section when sorted by distance or one section per first letter or area group. Section headers
 * go into a header adapter that wraps the item adapter and are drawn by a sticky-header
 * decoration. In search mode rows are selectable and clicks add or remove centers in the current
 * search's center list; otherwise clicks go to the listener. bind must run before setData,
 * setSorting or setQuery, since all three draw into the bound view.
 */
package dk.brarono.exerp.viewmodels;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.Sorting;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.entities.comparable.NameComparable;
import dk.brarono.exerp.location.LocationManager;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.collections.adapters.StickyHeaderRecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CentersListViewModel extends ViewModel<GenericListView> implements CenterItemViewModel.CenterItemListener, TextItemViewModel.TitleProvider {

    /**
     * _listView and _genericListView both hold the view given to bind.
     */
    private GenericListView _listView;
    private RecyclerAdapter<ViewModel> _adapter;
    private Sorting _sorting = Sorting.NAME;
    private String _query;
    /**
     * After setData this holds the id of every center shown in the favorites section.
     * getFavoriteCenters also uses the field as scratch space while it works.
     */
    private Set<Integer> _favoriteCenterIds;
    private StickyHeaderRecyclerAdapter _stickyAdapter;
    private DividerItemDecoration _itemDecoration;
    private StickyHeadersItemDecoration _stickyHeadersItemDecoration;
    private GenericListView _genericListView;
    private CentersListListener _listener;
    private boolean _inSearchMode;
    /**
     * Set only by the search-mode constructor, so it stays null in normal mode.
     */
    private Search _search;
    private List<Center> _tempSelectedFavoriteList;
    private TextItemViewModel _textItemViewModel;
    /**
     * Number of favorites at the last setData, used in the select-all row title.
     */
    private int _favoriteCount;


    public CentersListViewModel(CentersListListener listener) {
        this._listener = listener;
    }

    /**
     * The current search is read once here; a search made current later is not seen by this
     * instance.
     */
    public CentersListViewModel(CentersListListener listener, boolean inSearchMode) {
        this(listener);
        this._inSearchMode = inSearchMode;
        if (_inSearchMode) {
            this._search = SearchManager.getInstance().getCurrentSearch();
        }
    }

    @Override
    public void bind(GenericListView view) {
        _genericListView = view;
        final Context context = view.getContext();
        _adapter = new RecyclerAdapter<>(context);
        _adapter.setHasStableIds(true);

        // setData adds section headers to this adapter while it adds rows to _adapter. The
        // RecyclerView itself gets only _adapter, and the headers are drawn by the decoration
        // built in setData.
        _stickyAdapter = new StickyHeaderRecyclerAdapter(_adapter);

        _listView = view;
        _listView.empty.setText(R.string.centers_list_view_empty);
        view.list.setLayoutManager(new LinearLayoutManager(context));
        view.list.setAdapter(_adapter);
        _tempSelectedFavoriteList = new ArrayList<>();
    }

    /**
     * Each new sorting rebuilds the whole list at once.
     */
    public void setSorting(Sorting sorting) {
        this._sorting = sorting;
        setData();
    }

    /**
     * Returns the entry in centers whose id equals the signed-in user's home center, so the caller
     * gets the list's own object. Returns null when signed out, when the user has no home center,
     * or when the query filtered that center out.
     */
    private Center findHomeCenter(List<Center> centers) {
        if (AuthenticatedUser.isAuthenticated()) {
            Center homeCenter = AuthenticatedUser.getUser().getHomecenter();
            if (homeCenter != null) {
                for (Center center : centers) {
                    if (center.getId() == homeCenter.getId()) {
                        return center;
                    }
                }
            }
        }

        return null;
    }

    public void setData() {
        List<Center> centers = LocationManager.getInstance().getCenters();
        // Case-insensitive substring match on address, name or short name; for the query "Nor", a
        // center named "North" matches. A null or empty query keeps every center.
        if (!StringUtils.isNullOrEmpty(_query)) {
            List<Center> matchingCenters = new ArrayList<>();
            for (Center center : centers) {
                if (center.getAddress().toLowerCase().contains(_query.toLowerCase()) || center.getName().toLowerCase().contains(_query.toLowerCase()) || center.getShortName().toLowerCase().contains(_query.toLowerCase())) {
                    matchingCenters.add(center);
                }
            }
            centers = matchingCenters;
        }

        // When nothing matches, the list is hidden and the empty view shown.
        if (centers.size() > 0) {
            _listView.empty.setVisibility(View.GONE);
            _listView.progress.setVisibility(View.GONE);
            _listView.list.setVisibility(View.VISIBLE);
            // Cleared so each rebuild starts from an empty item list.
            if (_adapter.getItemCount() > 0) {
                _adapter.clear();
            }

            sortCenters(centers, _sorting);

            Set<Integer> selectedCenterIds = new HashSet<>();
            if (_inSearchMode) {

                for (Center selectedCenter : _search.getCenters()) {
                    selectedCenterIds.add(selectedCenter.getId());
                }
            }

            // Add favorite centers
            String favoriteTitle = _listView.getContext().getString(R.string.center_seperator_favorite);

            List<Center> favoriteCenters = new ArrayList<>();
            // Favorites are taken from the query-filtered list, so a favorite that does not match
            // the query is left out. Favorites also appear a second time in the sections below.
            Center homeCenter = findHomeCenter(centers);
            if (homeCenter != null) {
                favoriteCenters.add(homeCenter);
            }
            favoriteCenters.addAll(getFavoriteCenters(centers));

            // Rebuilt here because getFavoriteCenters leaves the field holding only unmatched ids.
            // After this loop it holds every favorite id shown, including the home center.
            _favoriteCenterIds = new HashSet<>();

            for (Center center : favoriteCenters) _favoriteCenterIds.add(center.getId());

            if (favoriteCenters.size() > 0) {
                // Header id 0 belongs to the favorites section; the sorting sections below are
                // numbered from 1.
                _stickyAdapter.addHeader(new SeparatorItemViewModel(favoriteTitle, 0));

                for (Center center : favoriteCenters) {
                    CenterItemViewModel itemViewModel = new CenterItemViewModel(this, center);
                    itemViewModel.setSelectable(_inSearchMode);

                    if (AuthenticatedUser.isAuthenticated()) {
                        User user = AuthenticatedUser.getUser();
                        if (user.getHomecenter() != null && center.getId() == user.getHomecenter().getId()) {
                            itemViewModel.setIsHomeCenter(true);
                        }
                    }
                    _adapter.add(itemViewModel);
                }
            }

            // Add a select all button (Only in search mode)
            if (_inSearchMode && !favoriteCenters.isEmpty()) {

                // The select-all row exists only in search mode with at least one favorite. Its
                // click asks allFavoritesInSearch, which checks favorites from the full unfiltered
                // center list. If all are in the search it removes them, otherwise it adds the
                // missing ones. The search is then flagged as changed and the list refreshed, so
                // getCorrectTitle runs again.
                _favoriteCount = favoriteCenters.size();

                _textItemViewModel = new TextItemViewModel(favoriteCenters.size());
                _textItemViewModel.setTitleProvider(this);

                _textItemViewModel.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (allFavoritesInSearch()) {
                            selectAllButtonClicked(false);
                        } else {
                            selectAllButtonClicked(true);
                        }

                        _search.setChanged(true);
                        _adapter.notifyDataSetChanged();
                    }
                });

                _adapter.add(_textItemViewModel);
            }


            // Each case adds headers to the header adapter and rows carrying the matching header
            // id; the sort done above keeps each group contiguous.
            switch (_sorting) {
                case DISTANCE:
                    // Sorted by distance, all centers sit under one header with id 1.
                    _stickyAdapter.addHeader(new SeparatorItemViewModel(_genericListView.getContext().getString(R.string.center_list_seperator_title), 1));
                    for (Center center : centers) {
                        CenterItemViewModel itemViewModel = new CenterItemViewModel(this, center, 1);
                        itemViewModel.setSelectable(_inSearchMode);

                        _adapter.add(itemViewModel);
                    }
                    break;
                case NAME:
                    // A header is added whenever a name's first character differs,
                    // case-sensitively, from the previous one. For "Aalborg", "Aarhus", "Bergen"
                    // this gives header "A" with id 1 over the first two and "B" with id 2 over
                    // the last. Every name must be non-empty because charAt(0) is read.
                    char tempChar = 0x00;
                    int headerCount = 0;
                    for (Center center : centers) {
                        char firstLetter = center.getName().charAt(0);
                        if (tempChar == 0x00 || tempChar != firstLetter) {
                            tempChar = firstLetter;
                            _stickyAdapter.addHeader(new SeparatorItemViewModel(String.valueOf(firstLetter), ++headerCount));
                        }
                        CenterItemViewModel itemViewModel = new CenterItemViewModel(this, center, headerCount);
                        itemViewModel.setSelectable(_inSearchMode);

                        _adapter.add(itemViewModel);
                    }
                    break;
                case AREA:
                    // Centers are buffered per group name, compared case-insensitively with the
                    // previous center's group. When the group changes, the buffer is flushed under
                    // the old header id before the next header is added; the first flush of the
                    // empty buffer adds nothing. For groups North, North, South this gives header
                    // North with id 1 over two rows and South with id 2 over one.
                    String seperator = "";
                    int headerCountArea = 0;
                    List<Center> temporaryCenters = new ArrayList<>();
                    for (Center center : centers) {
                        if (TextUtils.isEmpty(seperator) ||  !seperator.equalsIgnoreCase(center.getGroup().getName())) {

                            addToAdapter(temporaryCenters, headerCountArea);
                            temporaryCenters.clear();

                            seperator = center.getGroup().getName();
                            _stickyAdapter.addHeader(new SeparatorItemViewModel(seperator, ++headerCountArea));
                        }
                        temporaryCenters.add(center);
                    }

                    // Flushes the last group, since no group change follows it.
                    addToAdapter(temporaryCenters, headerCountArea);

                    break;

            }

            // The old decorations are removed before the new ones are added, so repeated setData
            // calls do not stack dividers or header overlays.
            if (_itemDecoration != null) {
                _listView.list.removeItemDecoration(_itemDecoration);
            }
            _itemDecoration = new DividerItemDecoration(_listView.getResources().getDrawable(R.drawable.item_divider));

            if (_stickyHeadersItemDecoration != null) {
                _listView.list.removeItemDecoration(_stickyHeadersItemDecoration);
            }
            _stickyHeadersItemDecoration = new StickyHeadersBuilder()
                    .setAdapter(_adapter)
                    .setRecyclerView(_listView.list)
                    .setStickyHeadersAdapter(_stickyAdapter, false)
                    .build();

            _listView.list.addItemDecoration(_itemDecoration);
            _listView.list.addItemDecoration(_stickyHeadersItemDecoration);

            _adapter.notifyDataSetChanged();
        } else {
            _listView.progress.setVisibility(View.GONE);
            _listView.list.setVisibility(View.GONE);
            _listView.empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the deselect text when every favorite is already in the search, otherwise the select
     * text. Both are filled with the favorite count from the last setData.
     */
    @Override
    public String getCorrectTitle() {
        String title;
        if (allFavoritesInSearch()) {
            title = _listView.getContext().getString(R.string.deselect_all_button_text, _favoriteCount);
        } else {
            title = _listView.getContext().getString(R.string.select_all_button_text, _favoriteCount);
        }

        return title;
    }

    /**
     * Sorts the given group in place by name, then adds one row per center under headerCount. The
     * caller clears the buffer afterwards.
     */
    private void addToAdapter(List<Center> centers, int headerCount) {
        Collections.sort(centers, new NameComparable());
        for (Center center : centers) {
            CenterItemViewModel itemViewModel = new CenterItemViewModel(this, center, headerCount);
            itemViewModel.setSelectable(_inSearchMode);

            _adapter.add(itemViewModel);
        }
    }

    /**
     * Applies the location manager's ordering for the given Sorting to the list passed in; nothing
     * is returned.
     */
    private void sortCenters(List<Center> centers, Sorting sorting) {
        LocationManager.getInstance().sortCenters(centers, sorting);
    }

    /**
     * Returns the centers, other than the home center, whose id is among the user's preferred ids,
     * sorted like the list. Each id is removed once matched, so a duplicated center is added only
     * once. This overwrites _favoriteCenterIds with the unmatched ids. Signed out, it returns an
     * immutable empty list; callers only add to it when a home center exists, which requires being
     * signed in.
     */
    private List<Center> getFavoriteCenters(List<Center> centers) {
        List<Center> sorted;

        if (!AuthenticatedUser.isAuthenticated()) {
            sorted = Collections.emptyList();

        } else {
            _favoriteCenterIds = new HashSet<>();
            _favoriteCenterIds.addAll(AuthenticatedUser.getUser().getPreferredCenterIds());
            // The callers add the home center themselves.
            if (AuthenticatedUser.getUser().getHomecenter() != null) {
                _favoriteCenterIds.remove(AuthenticatedUser.getUser().getHomecenter().getId());
            }
            sorted = new ArrayList<>();

            for (Center center : centers) {
                if (_favoriteCenterIds.contains(center.getId())) {
                    _favoriteCenterIds.remove(center.getId());
                    sorted.add(center);
                }
            }
            sortCenters(sorted, _sorting);

        }
        return sorted;
    }

    /**
     * Each new query rebuilds the list at once.
     */
    public void setQuery(String query) {
        this._query = query;
        setData();
    }

    /**
     * Always false outside search mode, where _search is null.
     */
    @Override
    public boolean isCenterSelected(Center center) {
        return !ViewModelUtils.isNull(_search) && isCenterInSearch(center);
    }

    /**
     * Matches by id, so a Center from the location manager matches a search entry holding a
     * different object with the same id.
     */
    private boolean isCenterInSearch(Center center) {
        for (Center cent : _search.getCenters()) {
            if (cent.getId() == center.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the position of the first search entry with the center's id, or -1 if there is none.
     * Callers remove by this index because entries are matched by id, not by object.
     */
    private int getIndexForCenter(Center center) {
        int index = 0;
        for (Center cent : _search.getCenters()) {
            if (center.getId() == cent.getId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Checks the home center plus the preferred favorites taken from the full center list, not the
     * query-filtered one. With no favorites, for example when signed out, the loop never runs and
     * the result is true.
     */
    private boolean allFavoritesInSearch() {

        List<Center> centers = LocationManager.getInstance().getCenters();

        Center homeCenter = findHomeCenter(centers);

        List<Center> favorites = getFavoriteCenters(centers);

        if (homeCenter != null) {
            favorites.add(homeCenter);
        }

        for (Center center : favorites) {
            if (!isCenterInSearch(center)) {
                return false;
            }

        }
        return true;
    }

    /**
     * Selecting adds only centers not already in the search, so no duplicates are created.
     * Deselecting removes the first entry carrying each favorite's id.
     */
    private void selectAllButtonClicked(boolean select) {

        List<Center> centers = LocationManager.getInstance().getCenters();
        Center homeCenter = findHomeCenter(centers);
        List<Center> favorites = getFavoriteCenters(centers);

        if (homeCenter != null) favorites.add(homeCenter);

        for (Center center : favorites) {
            if (!select) {
                int index = getIndexForCenter(center);
                if (index > -1) {
                    _search.getCenters().remove(index);
                }
            } else if (!isCenterInSearch(center)) {
                _search.getCenters().add(center);

            }
        }
    }

    @Override
    public void onCenterClicked(Center center, boolean selected) {
        if (_inSearchMode) {
            if (selected) {
                _search.getCenters().add(center);
            } else {
                int index = getIndexForCenter(center);
                _search.getCenters().remove(index);
            }
            _search.setChanged(true);
            _adapter.notifyDataSetChanged();
        } else {
            _listener.onCenterClicked(center);
        }
    }

    @Override
    public void onInfoIconClicked(Center center) {
        _listener.onCenterClicked(center);
    }

    /**
     * Returns the view given to bind, or null before bind.
     */
    public View getView() {
        return _listView;
    }

    public interface CentersListListener {
        void onCenterClicked(Center center);
    }
}
