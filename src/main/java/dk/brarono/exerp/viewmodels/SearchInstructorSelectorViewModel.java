/*
 * Keeps the instructor name of the shared current search in step with a text field: binding fills
 * the view with the stored name and registers this object as its listener, and every text change
 * writes the new name back and flags the search as changed.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.views.SearchInstructorSelectorView;
import dk.brarono.library.viewmodel.ViewModel;

public class SearchInstructorSelectorViewModel extends ViewModel<SearchInstructorSelectorView> implements SearchInstructorSelectorView.SearchInstructorSelectorViewListener {

    private Search _search;

    public SearchInstructorSelectorViewModel() {
        _search = SearchManager.getInstance().getCurrentSearch();

    }

    @Override
    public void bind(SearchInstructorSelectorView searchInstructorSelectorView) {
        searchInstructorSelectorView.setContent(this, _search.getInstructorName());
    }

    @Override
    public void onSearchTextChanged(String newText) {
        _search.setInstructorName(newText);
        _search.setChanged(true);
    }
}
