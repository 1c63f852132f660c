/*
 * Connects the time picker view to the time stamp of the shared current search. bind registers
 * this object with the view and shows the stored time. Each time the view reports a choice, the
 * stamp is stored, the search is flagged as changed and the view is refreshed. A default choice
 * does the same and then also tells the outer listener that selection is finished.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.TimeStamp;
import dk.brarono.exerp.views.SearchTimeSelectorView;
import dk.brarono.library.viewmodel.ViewModel;

public class SearchTimeSelectorViewModel extends ViewModel<SearchTimeSelectorView> implements SearchTimeSelectorView.TimeSelectorListener {

    private SearchTimeSelectorView _searchTimeSelectorView;
    private Search _search;

    private SearchTimeSelectorListener _listener;

    public interface SearchTimeSelectorListener {
        public void onTimeSet();
    }

    /**
     * The listener must be non-null before onDefaultTimeSet is called; onTimeSet alone does not
     * use it.
     */
    public SearchTimeSelectorViewModel(SearchTimeSelectorListener listener) {
        _listener = listener;
        _search = SearchManager.getInstance().getCurrentSearch();
    }


    @Override
    public void bind(SearchTimeSelectorView timeSelectorView) {

        _searchTimeSelectorView = timeSelectorView;
        _searchTimeSelectorView.setListener(this);
        setData();

    }
    /**
     * Requires bind to have run, since it writes to the stored view.
     */
    public void setData(){
        _searchTimeSelectorView.setContent(_search.getTimeStamp());
    }


    public View getView() {
        return _searchTimeSelectorView;
    }

    @Override
    public void onTimeSet(TimeStamp stamp) {
        _search.setTimeStamp(stamp);
        _search.setChanged(true);
        setData();
    }

    @Override
    public void onDefaultTimeSet(TimeStamp stamp) {
        onTimeSet(stamp);
        _listener.onTimeSet(); // Notify that time selection is finished
    }
}
