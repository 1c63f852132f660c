/*
 * Lets the user pick activities for the current search, grouped by activity group, first editing
 * working copies and then writing them into the shared Search. setData groups the given activities
 * by group id and adds a select-all row followed by one row per group. bind must run first,
 * because setData and the dialogs use the list view and the reused dialog view that bind creates.
 * Tapping a group opens a dialog listing that group's activities, and its toggles edit
 * _tempActivityList and _fullySelectedGroups. Done copies them into the Search through
 * performSelection, while Cancel, the back key or a tap outside reloads them from the Search.
 */
package dk.brarono.exerp.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Group;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.entities.comparable.ActivityNameComparable;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.views.ActivityDialogView;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchActivitySelectorViewModel extends ViewModel<GenericListView> implements SearchActivityItemViewModel.SearchActivityItemListener, TextItemViewModel.TitleProvider {
    /**
     * Working copy of the Search's fully selected groups. handleGroupSelection and the dialog's
     * select-all button keep it in step with _tempActivityList, and only performSelection copies
     * it back into the Search.
     */
    private List<Group> _fullySelectedGroups;
    /**
     * Working copy of the Search's activities that the dialog edits. repopulateTempList resets it
     * from the Search on Done, on Cancel and on cancel by back key or outside touch, so unsaved
     * edits last only as long as one dialog.
     */
    private List<Activity> _tempActivityList;
    /**
     * Activities keyed by group id, built by initializeActivityMap. Each list is the full group
     * that the counts and select-all checks compare against.
     */
    private Map<Integer, List<Activity>> _activityMap;
    /**
     * First Group instance seen for each group id, so rows and selectAllActivities use one object
     * per id.
     */
    private Map<Integer, Group> _groupMap;
    private Set<Integer> _selectedActivityIds;
    private TextItemViewModel _textItemViewModel;
    private HashSet<Integer> _favoriteActivityIds;
    private RecyclerAdapter<ViewModel> _adapter;
    private DividerItemDecoration _itemDecoration;
    private GenericListView _listView;
    private RecyclerAdapter<ViewModel> _dialogAdapter;
    private ActivityDialogView _activityDialogView;
    private ActivityDialogViewModel _activityDialogViewModel;
    /**
     * Last title passed to updateTitle, returned by getCorrectTitle.
     */
    private String _buttonTitle;
    private ActivityNameComparable _nameComparable;
    private Search _search;
    private SearchActivitySelectorViewModelListener _listener;

    public interface SearchActivitySelectorViewModelListener {
        void onActivityInfoIconClicked(Activity activity);
    }

    /**
     * Copies the Search's lists so that edits to the working copies leave the Search untouched
     * until performSelection runs.
     */
    public SearchActivitySelectorViewModel(SearchActivitySelectorViewModelListener listener) {
        _nameComparable = new ActivityNameComparable();
        _search = SearchManager.getInstance().getCurrentSearch();
        _tempActivityList = new ArrayList<>(_search.getActivities());
        _fullySelectedGroups = new ArrayList<>(_search.getSelectedGroups());
        _listener = listener;
    }

    /**
     * Creates both adapters and the single ActivityDialogView that every group dialog reuses. It
     * must run before setData and before any dialog opens, since those read _listView and
     * _activityDialogView.
     */
    public void bind(GenericListView listView) {
        Context context = listView.getContext();
        _adapter = new RecyclerAdapter<>(context);
        _dialogAdapter = new RecyclerAdapter<>(context);
        _listView = listView;
        _listView.progress.setVisibility(View.GONE);
        _listView.list.setVisibility(View.VISIBLE);
        _listView.list.setLayoutManager(new LinearLayoutManager(context));
        _listView.list.setAdapter(_adapter);
        _activityDialogViewModel = new ActivityDialogViewModel();
        _activityDialogViewModel.setActivityListener(this);
        _activityDialogView = new ActivityDialogView(context);
        _activityDialogViewModel.bind(_activityDialogView);
    }

    /**
     * Discards uncommitted edits by reloading both working lists from the Search. It runs when any
     * group dialog closes, whether or not Done committed the edits first.
     */
    private void repopulateTempList() {
        _tempActivityList.clear();
        _tempActivityList.addAll(_search.getActivities());
        _fullySelectedGroups.clear();
        _fullySelectedGroups.addAll(_search.getSelectedGroups());
    }

    /**
     * The same dialog view is set on each new AlertDialog, and an Android view can have only one
     * parent. It therefore has to be detached when a dialog goes away, or the next dialog could
     * not take it.
     */
    private void removeDialogViewFromParent() {
        ((ViewGroup)_activityDialogView.getParent()).removeView(_activityDialogView);
    }

    private void displayGroupActivityDialog(final Group selectedGroup) {
        Context context = _listView.getContext();
        // Cancel discards the dialog's edits by reloading the working lists.
        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repopulateTempList();
                dialog.dismiss();
            }
        };

        // Done writes the working lists into the Search, refreshes only this group's row from the
        // new Search contents, then resyncs the working lists.
        final DialogInterface.OnClickListener doneListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                performSelection(_tempActivityList);
                updateSelectedGroup(selectedGroup);
                repopulateTempList();
                dialog.dismiss();
            }
        };

        _dialogAdapter.clear();

        addGroupActivities(selectedGroup, _activityMap);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setNegativeButton(R.string.dialog_button_cancel, cancelListener)
                .setPositiveButton(R.string.dialog_button_done, doneListener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        repopulateTempList();
                        dialog.dismiss();
                    }
                })
                .create();
        // Touching outside cancels the dialog, which runs the cancel listener and so also discards
        // the edits.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(_activityDialogView);
        // Runs after every close path, including Done and Cancel, freeing the shared view for the
        // next dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeDialogViewFromParent();
            }
        });
        dialog.show();
    }

    /**
     * Adds one row per group in the map's key order, which HashMap leaves undefined. Each row
     * shows its group's size and the selected count read from the committed Search.
     */
    private void addGroupsAndActivitiesToAdapter(Map<Integer, List<Activity>> activityMap, Map<Integer, Group> groupMap, GroupItemViewModel.GroupItemListener listener) {

        for (Integer groupId : activityMap.keySet()) {
            int selectedActivityCount = getSelectedActivityCountForGroup(groupId);
            int actitivyCount = activityMap.get(groupId).size();
            GroupItemViewModel groupItemViewModel = new GroupItemViewModel(groupMap.get(groupId), actitivyCount);
            groupItemViewModel.updateSelectedActivityCount(selectedActivityCount);
            groupItemViewModel.addGroupItemListener(listener);
            _adapter.add(groupItemViewModel);
        }
    }

    /**
     * Lets each activity row in the open dialog refresh its selected state after the select-all
     * button has changed the working lists.
     */
    private void updateDialogViewModelsForGroup() {
        for (SearchActivityItemViewModel viewModel : _activityDialogViewModel.getViewModels()) {
            viewModel.updateSelected();
        }
    }

    /**
     * Loops from the end so that removing by index never skips the element that slides into the
     * freed slot. For example, with matches at 3 and 4, a forward loop would remove 3 and then
     * step past the old 4.
     */
    private void deselectAllActivitiesForGroup(int id) {
        for (int i= _tempActivityList.size() - 1; i >= 0; i--) {
            if (_tempActivityList.get(i).getGroup().getId() == id) {
                _tempActivityList.remove(i);
            }
        }
        // Leaving the loop right after the removal avoids the ConcurrentModificationException the
        // for-each iterator would throw on its next step.
        for (Group group : _fullySelectedGroups) {
            if (group.getId() == id) {
                _fullySelectedGroups.remove(group);
                break;
            }
        }
    }

    /**
     * Fills the shared dialog for one group: it wires the select-all button, hands over the
     * group's activities with a title provider, and sets the button's first title.
     */
    private void addGroupActivities(final Group group, Map<Integer, List<Activity>> activityMap) {
        final List<Activity> activitiesForGroup = activityMap.get(group.getId());
        int selected = getSelectedActivityCountForGroup(group.getId());

        _activityDialogViewModel.addSelectAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the working copy already holds the whole group, the button clears that
                // group and writes the result straight into the Search. Otherwise it marks the
                // group fully selected and adds the missing activities, matched by id, to the
                // working copy only, which reaches the Search on Done.
                if (canDeselectAllActivitiesForGroup(group)) {
                    deselectAllActivitiesForGroup(group.getId());
                    performSelection(_tempActivityList);
                } else {
                    _fullySelectedGroups.add(group);
                    for (Activity activity : activitiesForGroup) {
                        if (!isActivityInList(activity, _tempActivityList)) {
                            _tempActivityList.add(activity);
                        }
                    }
                }
                updateDialogViewModelsForGroup();
                _activityDialogViewModel.updateTitle();
            }
        });

        // The provider re-checks the working copy on each call, so the label flips between
        // deselect and select as rows are toggled.
        _activityDialogViewModel.setContent(new TextItemViewModel.TitleProvider() {
                                                @Override
                                                public String getCorrectTitle() {
                                                    return canDeselectAllActivitiesForGroup(group) ?
                                                            _activityDialogView.getContext().getString(R.string.deselect_all_button_text, _activityDialogViewModel.getTotalActivityCount()) :
                                                            _activityDialogView.getContext().getString(R.string.select_all_button_text, _activityDialogViewModel.getTotalActivityCount());
                                                }
                                            },
                activitiesForGroup);

        // The initial label uses the committed Search. For a group of 4 with all 4 in the Search,
        // or with the group among the selected groups, selected is 4 and the deselect text is
        // shown.
        if (selected >= activitiesForGroup.size()) {
            updateTitle(_activityDialogView.getContext().getString(R.string.deselect_all_button_text, _activityDialogViewModel.getTotalActivityCount()));
        } else {
            updateTitle(_activityDialogView.getContext().getString(R.string.select_all_button_text, _activityDialogViewModel.getTotalActivityCount()));

        }
    }

    /**
     * Stores the title for getCorrectTitle and asks the dialog view model to redraw its button.
     */
    private void updateTitle(String title) {
        _buttonTitle = title;
        _activityDialogViewModel.updateTitle();
    }

    @Override
    public String getCorrectTitle() {
        return _buttonTitle;
    }

    /**
     * Compares ids rather than object identity, so an Activity from the Search and one from the
     * map with the same id count as the same.
     */
    private boolean isActivityInList(Activity selectedActivity, List<Activity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == selectedActivity.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the working copy holds at least as many of this group's activities as the group
     * has, duplicates included. For example, 4 of 4 gives true and the button offers to deselect.
     * It needs setData to have built _activityMap.
     */
    private boolean canDeselectAllActivitiesForGroup(Group group) {
        int addedActivities = 0;
        for (Activity activity : _tempActivityList) {
            if (activity.getGroup().getId() == group.getId()) {
                addedActivities++;
            }
        }
        return (addedActivities >= _activityMap.get(group.getId()).size());
    }

    /**
     * Reads the committed Search, not the working copy. A group in the Search's selected groups
     * counts all of its activities; any other group counts its searched activities. For example,
     * with selected groups [A], a group B holding 2 searched activities counts 2.
     */
    private int getSelectedActivityCountForGroup(int groupId) {
        int num = 0;
        if (_search.getSelectedGroups() != null && _search.getSelectedGroups().size() > 0) {
            for (Group group : _search.getSelectedGroups()) {
                if (group.getId() == groupId) {
                    num = _activityMap.get(groupId).size();
                }
            }
        }
        if (num == 0) {
            List<Activity> selectedActivities = _search.getActivities();
            for (Activity activity : selectedActivities) {
                if (activity.getGroup().getId() == groupId) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Groups activities by group id in input order. For a1 and a3 in group 1 and a2 in group 2 it
     * yields {1: [a1, a3], 2: [a2]} and one Group per id. Both maps are rebuilt from scratch on
     * each call, dropping earlier data.
     */
    private void initializeActivityMap(List<Activity> activities) {
        _activityMap = new HashMap<>();
        _groupMap = new HashMap<>();

        for (Activity activity : activities) {
            Group group = activity.getGroup();
            int groupId = group.getId();
            if (!_groupMap.containsKey(group.getId())) {
                _groupMap.put(groupId, group);
            }
            if (_activityMap.containsKey(group.getId())) {
                _activityMap.get(groupId).add(activity);
            } else {
                List<Activity> activityListToAdd = new ArrayList<>();
                activityListToAdd.add(activity);
                _activityMap.put(groupId, activityListToAdd);
            }
        }
    }

    private void collectSelectedActivityIds() {
        _selectedActivityIds = new HashSet<>();

        for(Activity selectedActivity : _search.getActivities()) {
            _selectedActivityIds.add(selectedActivity.getId());
        }
    }

    /**
     * Sums the sizes of all group lists, which equals the number of activities passed to setData.
     */
    private int getTotalActivityCount() {
        int numActivities = 0;
        for (Integer groupId : _activityMap.keySet()) {
            numActivities += _activityMap.get(groupId).size();
        }
        return numActivities;
    }

    private int getTotalActivityCountForGroup(int id) {
        List<Activity> activities = _activityMap.get(id);
        return activities.size();
    }

    /**
     * Creates the select-all row at the top of the list. Its title switches to the deselect text
     * once the working copy has at least as many entries as there are activities.
     */
    private void addTopButton(int activityCount, View.OnClickListener listener) {
        _textItemViewModel = new TextItemViewModel(activityCount);
        _textItemViewModel.setClickListener(listener);
        _textItemViewModel.setTitleProvider(new TextItemViewModel.TitleProvider() {
            @Override
            public String getCorrectTitle() {
                String title = _activityDialogView.getResources().getString(R.string.select_all_button_text, getTotalActivityCount());
                if (canDeselectAllItems()) {
                    title = _activityDialogView.getResources().getString(R.string.deselect_all_button_text, getTotalActivityCount());
                }
                return title;
            }
        });
        _adapter.add(_textItemViewModel);
    }

    /**
     * Empties both the Search and the working copies, so the following performSelection writes
     * empty lists.
     */
    private void deselectAllActivities() {
        _search.getActivities().clear();
        _search.getSelectedGroups().clear();
        _tempActivityList.clear();
        _fullySelectedGroups.clear();
    }

    /**
     * Puts every known group into the Search's selected groups and every activity into its
     * activities. It then copies both into the working lists, so the following performSelection
     * writes the same content back.
     */
    private void selectAllActivities(Map<Integer, List<Activity>> activityMap) {
        _search.getActivities().clear();
        _search.getSelectedGroups().clear();
        for (Group group : _groupMap.values()) {
            _search.getSelectedGroups().add(group);
        }
        for(Integer groupId : activityMap.keySet()) {
            List<Activity> activitiesInGroup = activityMap.get(groupId);
            for(Activity activity : activitiesInGroup) {
                _search.getActivities().add(activity);
            }
        }
        _tempActivityList.clear();
        _tempActivityList.addAll(_search.getActivities());
        _fullySelectedGroups.clear();
        _fullySelectedGroups.addAll(_search.getSelectedGroups());
    }

    /**
     * Refreshes each group row from the committed Search, skipping the select-all row. Call it
     * after performSelection so the counts match the new selection.
     */
    public void updateAllGroups() {
        for (ViewModel viewModel : _adapter.getItems()) {
            if (viewModel instanceof GroupItemViewModel) {
                GroupItemViewModel groupItemViewModel = (GroupItemViewModel)viewModel;
                int groupId = groupItemViewModel.getGroup().getId();
                int selectedActivityCount = getSelectedActivityCountForGroup(groupId);
                groupItemViewModel.updateSelectedActivityCount(selectedActivityCount);
                groupItemViewModel.updateItemState();
            }
        }
    }

    /**
     * Same refresh for the one row whose group id matches, stopping at the first match.
     */
    public void updateSelectedGroup(Group group) {
        for (ViewModel viewModel : _adapter.getItems()) {
            if (viewModel instanceof GroupItemViewModel) {
                GroupItemViewModel groupItemViewModel = (GroupItemViewModel)viewModel;
                if (group.getId() == groupItemViewModel.getGroup().getId()) {
                    int groupId = groupItemViewModel.getGroup().getId();
                    int selectedActivityCount = getSelectedActivityCountForGroup(groupId);
                    groupItemViewModel.updateSelectedActivityCount(selectedActivityCount);
                    groupItemViewModel.updateItemState();
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the whole list: it clears earlier rows, regroups the activities, then adds the
     * select-all row first and one row per group after it. It reads the list view and the dialog
     * view, so bind must come first.
     */
    public void setData(List<Activity> activities) {
        if (_adapter.getItemCount() > 0) {
            _adapter.clear();
        }
        collectSelectedActivityIds();
        initializeActivityMap(activities);
        int totalActivityCount = getTotalActivityCount();
        addTopButton(totalActivityCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches leave the working copy in its new state. performSelection then
                // writes that state into the Search and flags the search as changed before the
                // title and group rows refresh.
                if (canDeselectAllItems()) {
                    deselectAllActivities();
                } else {
                    selectAllActivities(_activityMap);
                }
                performSelection(_tempActivityList);
                _textItemViewModel.updateTitle();
                updateAllGroups();

            }
        });
        addGroupsAndActivitiesToAdapter(_activityMap, _groupMap, new GroupItemViewModel.GroupItemListener() {
            @Override
            public void onGroupSelected(Group group) {
                displayGroupActivityDialog(group);
            }
        });

        // Removes the previous divider so repeated setData calls do not stack decorations.
        if (_itemDecoration != null) {
            _listView.list.removeItemDecoration(_itemDecoration);
        }

		_itemDecoration = new DividerItemDecoration(ContextCompat.getDrawable(_activityDialogView.getContext(), R.drawable.item_divider));
        _listView.list.addItemDecoration(_itemDecoration);
        _adapter.notifyDataSetChanged();
    }

    private void addToAdapter(List<Activity> activities, int index) {
        Collections.sort(activities, _nameComparable);
        for (Activity activity : activities) {
            SearchActivityItemViewModel viewModel = new SearchActivityItemViewModel(this, activity, index);
            _adapter.add(viewModel);
        }
    }

    private List<Activity> getFavoriteActivities(List<Activity> activities) {
        List<Activity> favorites;
        if (!AuthenticatedUser.isAuthenticated()) {
            favorites = Collections.emptyList();
        } else {
            _favoriteActivityIds = new HashSet<>();
            _favoriteActivityIds.addAll(AuthenticatedUser.getUser().getPreferredCenterIds());

            favorites = new ArrayList<>();
            for (Activity activity : activities) {
                if (_favoriteActivityIds.contains(activity.getId())) {
                    _favoriteActivityIds.remove(activity.getId());
                    favorites.add(activity);
                }
            }
            Collections.sort(favorites, _nameComparable);
        }

        return favorites;
    }

    /**
     * Replaces the contents of the Search's activity and group lists with the given activities and
     * the working groups, then marks the Search changed.
     */
    private void performSelection(List<Activity> activities) {
        _search.getActivities().clear();
        _search.getActivities().addAll(activities);
        _search.getSelectedGroups().clear();
        _search.getSelectedGroups().addAll(_fullySelectedGroups);
        _search.setChanged(true);
    }

    /**
     * Counts working-copy activities in one group, duplicates included.
     */
    private int countTemporarySelectedActivitiesForGroup(int id) {
        int num = 0;
        for (Activity selectedActivity : _tempActivityList) {
            if (selectedActivity.getGroup().getId() == id) {
                num++;
            }
        }
        return num;
    }

    /**
     * Keeps the group flag in step after a single toggle. A group short of its full size loses its
     * entry in _fullySelectedGroups, and a complete one is appended; for a group of 3, reaching 3
     * selected adds it and dropping to 2 removes it.
     */
    private void handleGroupSelection(Group group) {
        int groupId = group.getId();
        if (countTemporarySelectedActivitiesForGroup(groupId) < getTotalActivityCountForGroup(groupId)) {
            for (Group groupInList : _fullySelectedGroups) {
                if (groupInList.getId() == groupId) {
                    _fullySelectedGroups.remove(groupInList);
                    break;
                }
            }
        } else {
            _fullySelectedGroups.add(group);
        }
    }

    /**
     * Compares counts only, so the select-all row flips to deselect once the working copy has as
     * many entries as there are activities.
     */
    private boolean canDeselectAllItems() {
        return _tempActivityList.size() >= getTotalActivityCount();
    }

    /**
     * A group among the Search's selected groups marks all of its activities as selected, even if
     * the working copy lacks them. Otherwise the working copy is checked by id.
     */
    @Override
    public boolean isActivitySelected(Activity activity) {
        if (_search.getSelectedGroups() != null) {
            for (Group group : _search.getSelectedGroups()) {
                if (group.getId() == activity.getGroup().getId()) {
                    return true;
                }
            }
        }
        return isActivityInSearch(activity);
    }

    private boolean isActivityInSearch(Activity activity) {
        if (!ViewModelUtils.isNull(_tempActivityList)) {
            for (Activity listActivity : _tempActivityList) {
                if (listActivity.getId() == activity.getId()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Called by an activity row when it is toggled. It removes the first entry with the same id or
     * appends the activity, updates the group's full-selection flag, then refreshes both
     * select-all titles; the Search stays unchanged until Done.
     */
    @Override
    public void onActivityItemClicked(Activity activity, boolean selected) {
        if (!selected) {
            for (Activity listActivity : _tempActivityList) {
                if (listActivity.getId() == activity.getId()) {
                    _tempActivityList.remove(listActivity);
                    break;
                }
            }
        } else {
            _tempActivityList.add(activity);
        }
        handleGroupSelection(activity.getGroup());
        // Update title for TextItemViewModel and ActivityDialogViewModel
        _textItemViewModel.updateTitle();
        _activityDialogViewModel.updateTitle();
    }

    /**
     * Forwards the info icon tap to the listener given to the constructor.
     */
    @Override
    public void onActivityInfoIconClicked(Activity activity) {
        _listener.onActivityInfoIconClicked(activity);
    }
}
