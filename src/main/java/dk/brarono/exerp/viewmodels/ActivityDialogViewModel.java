/*
 * Builds the body of an activity dialog: a header text item followed by one selectable row per
 * activity. bind must run first, because setContent reads the stored dialog view for its context
 * and layout. Both listeners are handed to the rows when setContent creates them, so they must be
 * set before it is called. The item view models are kept so callers can read them back later.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.views.ActivityDialogView;
import dk.brarono.exerp.views.GenericSelectableItemView;
import dk.brarono.exerp.views.TextItemView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialogViewModel extends ViewModel<ActivityDialogView> {

    /**
     * Created in the constructor and only cleared or appended to afterwards, so it is never null
     * here.
     */
    private List<SearchActivityItemViewModel> _viewModels;

    private ActivityDialogView _activityDialogView;
    private TextItemViewModel _textItemViewModel;
    private int _totalActivityCount;
    private SearchActivityItemViewModel.SearchActivityItemListener _listener;
    private View.OnClickListener _clickListener;

    public ActivityDialogViewModel() {
        _viewModels = new ArrayList<>();
    }

    /**
     * The title provider and the click listener both go to the header, and its count is the full
     * list size. For example, three activities give a header built with 3 and three rows after it.
     */
    public void setContent(TextItemViewModel.TitleProvider titleProvider, List<Activity> activities) {
        _totalActivityCount = activities.size();
        if (_viewModels != null) {
            _textItemViewModel = new TextItemViewModel(activities.size());
            _textItemViewModel.setClickListener(_clickListener);
            _textItemViewModel.setTitleProvider(titleProvider);
            _textItemViewModel.bind(new TextItemView(_activityDialogView.getContext()));
            // Old views and view models are removed first, so a second call replaces the list
            // instead of appending to it.
            _activityDialogView.removeAllViews();
            _viewModels.clear();
            _activityDialogView.addActivityToLayout(_textItemViewModel.getView());

            for (Activity activity : activities) {
                SearchActivityItemViewModel viewModel = new SearchActivityItemViewModel(_listener, activity);
                viewModel.bind(new GenericSelectableItemView(_activityDialogView.getContext()));
                _activityDialogView.addActivityToLayout(viewModel.getView());
                _viewModels.add(viewModel);
            }
        }
    }

    public int getTotalActivityCount() {
        return _totalActivityCount;
    }

    /**
     * Works only after setContent, since the header view model is created there.
     */
    public void updateTitle() {
        _textItemViewModel.updateTitle();
    }

    public void addSelectAllClickListener(View.OnClickListener listener) {
        _clickListener = listener;
    }

    public void setActivityListener(SearchActivityItemViewModel.SearchActivityItemListener listener) {
        _listener = listener;
    }

    @Override
    public void bind(ActivityDialogView activityDialogView) {
        _activityDialogView = activityDialogView;
    }

    public List<SearchActivityItemViewModel> getViewModels() {
        return _viewModels;
    }
}
