/*
 * Binds one activity group to a selectable row and reports taps to a GroupItemListener. The row
 * shows either the group's activity total or how many of its activities are selected.
 * updateSelectedActivityCount only stores the number; the row changes when updateItemState runs,
 * which needs a bound view.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.Group;
import dk.brarono.exerp.views.GenericSelectableItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class GroupItemViewModel extends ViewModel<GenericSelectableItemView> {

    private GenericSelectableItemView _genericSelectableItemView;
    private Group _group;
    private int _activityCount;
    private int _selectedActivityCount;

    public interface GroupItemListener {
        public void onGroupSelected(Group group);
    }

    private GroupItemListener _listener;

    public GroupItemViewModel(Group group, int activityCount) {
        _group = group;
        _activityCount = activityCount;
    }

    public void addGroupItemListener(GroupItemListener listener) {
        _listener = listener;
    }

    /**
     * Stores the count without touching the view; call updateItemState afterwards to show it.
     */
    public void updateSelectedActivityCount(int selectedActivityCount) {
        _selectedActivityCount = selectedActivityCount;
    }

    /**
     * Example: with 5 activities and none selected the row reads "5 Activities" and is unselected;
     * with 2 selected it reads "2 Selected" and is marked selected.
     */
    public void updateItemState() {
        String secondaryText = _activityCount + " Activities";
        if (_selectedActivityCount > 0) {
            secondaryText = _selectedActivityCount + " Selected";
        }
        _genericSelectableItemView.setSecondText(secondaryText);
        boolean selected = _selectedActivityCount > 0;
        _genericSelectableItemView.setSelected(selected);
    }

    public Group getGroup() {
        return _group;
    }

    @Override
    public void bind(GenericSelectableItemView genericSelectableItemView) {
        _genericSelectableItemView = genericSelectableItemView;

        _genericSelectableItemView.setText(_group.getName());
        updateItemState();
        _genericSelectableItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set through addGroupItemListener before the row is tapped.
                _listener.onGroupSelected(_group);
            }
        });
    }
}
