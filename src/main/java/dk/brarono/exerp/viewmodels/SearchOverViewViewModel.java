/*
 * Drives the search summary panel and its switch for hiding fully booked classes. The switch state
 * lives in PreferenceHelper rather than in the search. bind reads that preference into _isChecked
 * and sets the switch. setData must come after bind, because it uses the stored view: it fills the
 * panel with the booking feature and the current search, then wires the switch so each click flips
 * both the switch and the preference. Item clicks in the panel are forwarded to the booking
 * listener.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.Feature;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.main.BookingViewModel;
import dk.brarono.exerp.views.SearchOverviewView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public class SearchOverViewViewModel extends ViewModel<SearchOverviewView> implements SearchOverviewView.OverviewItemListener {

    private SearchOverviewView _searchOverviewView;
    private BookingViewModel.BookingListener _listener;

    private Search _search;

    /**
     * Mirrors the hide-full-classes preference; it is kept in step with the switch so that a click
     * can invert it without reading the view.
     */
    private boolean _isChecked; //Is the switch checked.

    public SearchOverViewViewModel(BookingViewModel.BookingListener listener) {
        _listener = listener;
        _search = SearchManager.getInstance().getCurrentSearch();
    }

    public SearchOverViewViewModel(Search search, BookingViewModel.BookingListener listener) {
        _listener = listener;
        _search = search;
    }


    @Override
    public void bind(SearchOverviewView searchOverviewView) {
        _searchOverviewView = searchOverviewView;

        //Read preference to see if we need to hide full classes
        _isChecked = PreferenceHelper.getInstance().getHideFullClasses();

        //Set switch state.
        _searchOverviewView.hideFullClassesSwitch.setChecked(_isChecked);

    }

    /**
     * Fills the panel from the configuration and the current search, then attaches the switch
     * click handler; calling it again replaces that handler.
     */
    public void setData() {

        Feature feature = null;
        List<Feature> features = ConfigurationManager.getInstance().getConfiguration().getFeatures();
        for (Feature candidate : features) {
            // Takes the first feature whose type is exactly "booking"; if no feature matches, null
            // is passed to the view.
            if (candidate.getType().contentEquals("booking")) {
                feature = candidate;
                break;
            }
        }

        _searchOverviewView.setContent(this, feature, SearchManager.getInstance().getCurrentSearch());


        //Set listener on switch
        _searchOverviewView.hideFullClassesSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Invert state of switch
                _isChecked = !_isChecked;
                _searchOverviewView.hideFullClassesSwitch.setChecked(_isChecked);

                // The new state is saved at once; SearchResultViewModel compares this preference
                // with its own last known state when the filter closes.
                PreferenceHelper.getInstance().setHideFullClasses(_isChecked);
            }
        });
    }

    @Override
    public void onItemClicked(SearchItemType searchType) {
        _listener.onSearchItemClicked(searchType);
    }
}
