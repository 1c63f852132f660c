/*
 * Connects the day selector view to the current Search's list of days, passing that list in on
 * bind and updating it as days are toggled.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.views.SearchDaySelectorView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.Collections;

public class SearchDaySelectorViewModel extends ViewModel<SearchDaySelectorView> implements SearchDaySelectorView.DaySelectorListener {
    private SearchDaySelectorView _searchDaySelectorView;
    private Search _search;

    public SearchDaySelectorViewModel() {
        _search = SearchManager.getInstance().getCurrentSearch();
    }

    @Override
    public void bind(SearchDaySelectorView view) {
        _searchDaySelectorView = view;
        setData();
    }

    private void setData() {
        _searchDaySelectorView.setContent(this, _search.getDays());
    }

    @Override
    public void onDaySelected(int day, boolean added) {
       if (added) {
           _search.getDays().add(day);
       } else {
           // Boxing the day makes remove delete that value rather than the element at index day.
           _search.getDays().remove(Integer.valueOf(day));
       }
        _search.setChanged(true);
        // Re-sorts after each change so the days stay in ascending order, since added days are
        // appended at the end.
        Collections.sort(_search.getDays());
    }
}
