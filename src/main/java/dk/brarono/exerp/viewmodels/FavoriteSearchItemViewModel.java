/*
 * Binds one saved search to a row view, showing a text line for each search criterion that is set
 * and hiding each one that is empty. A tap on the row goes straight to the FavoriteSearchListener.
 * The actions button opens a popup menu whose delete entry leads to a confirmation dialog, and
 * only a confirmed delete reaches the listener. The bound view is kept in a field because the
 * dialog is built from its context after bind has returned.
 */
package dk.brarono.exerp.viewmodels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.views.FavoriteSearchItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class FavoriteSearchItemViewModel extends ViewModel<FavoriteSearchItemView> {

    /**
     * Callbacks for the owner of the list; both receive the Search this row was built with.
     */
    public interface FavoriteSearchListener {

        void onSearchClicked(Search search);

        void onSearchItemDeleted(Search search);
    }

    private FavoriteSearchListener _listener;
    private Search _search;

    /**
     * Set in bind; displayDeleteDialog reads its context, so the dialog can only appear after
     * bind, which is also the only place that installs the menu leading to it.
     */
    private FavoriteSearchItemView _favoriteSearchItemView;

    public FavoriteSearchItemViewModel(FavoriteSearchListener listener, Search search) {
        _listener = listener;
        _search = search;
    }

    @Override
    public void bind(final FavoriteSearchItemView favoriteSearchItemView) {
        _favoriteSearchItemView = favoriteSearchItemView;

        favoriteSearchItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _listener.onSearchClicked(_search);
            }
        });

        // The groups-and-activities line is hidden only when both collections are null or empty.
        // If either has entries, the text is built from both, so a search with groups but no
        // activities still shows the line.
        if (ViewModelUtils.isNullOrEmpty(_search.getActivities()) && ViewModelUtils.isNullOrEmpty(_search.getSelectedGroups())) {
            _favoriteSearchItemView.team_classes.setVisibility(View.GONE);
        } else {
            _favoriteSearchItemView.team_classes.setText(StringUtils.getGroupsAndActivityNames(_search.getSelectedGroups(), _search.getActivities()));
            _favoriteSearchItemView.team_classes.setVisibility(View.VISIBLE);
        }

        // Each remaining criterion follows the same pattern: when the value is present its text is
        // set and its whole layout is shown, otherwise the layout is gone. Visibility is set in
        // both branches so that a view bound again for a different search does not keep the
        // previous search's state.
        if(!ViewModelUtils.isNullOrEmpty(_search.getCenters())) {
            _favoriteSearchItemView.locations.setText(StringUtils.getCenterNames(_search.getCenters()));
            _favoriteSearchItemView.locationsLayout.setVisibility(View.VISIBLE);
        } else {
            _favoriteSearchItemView.locationsLayout.setVisibility(View.GONE);
        }

        // The timestamp is a single value rather than a collection, so only null hides the time
        // layout.
        if(!ViewModelUtils.isNull(_search.getTimeStamp())) {
            _favoriteSearchItemView.time.setText(StringUtils.getTime(_favoriteSearchItemView.getContext(), _search.getTimeStamp()));
            _favoriteSearchItemView.timeLayout.setVisibility(View.VISIBLE);
        } else {
            _favoriteSearchItemView.timeLayout.setVisibility(View.GONE);
        }

        if(!ViewModelUtils.isNullOrEmpty(_search.getDays())) {
            _favoriteSearchItemView.days.setText(StringUtils.getDays(_favoriteSearchItemView.getContext(), _search.getDays()));
            _favoriteSearchItemView.daysLayout.setVisibility(View.VISIBLE);
        } else {
            _favoriteSearchItemView.daysLayout.setVisibility(View.GONE);
        }

        // The string helper is used here, so an empty instructor name hides the layout just as a
        // null one does.
        if(!StringUtils.isNullOrEmpty(_search.getInstructorName())) {
            _favoriteSearchItemView.instructor.setText(_search.getInstructorName());
            _favoriteSearchItemView.instructorLayout.setVisibility(View.VISIBLE);
        } else {
            _favoriteSearchItemView.instructorLayout.setVisibility(View.GONE);
        }

        if(!ViewModelUtils.isNullOrEmpty(_search.getColors())) {
            _favoriteSearchItemView.colors.setText(StringUtils.getColors(_search.getColors()));
            _favoriteSearchItemView.colorsLayout.setVisibility(View.VISIBLE);
        } else {
            _favoriteSearchItemView.colorsLayout.setVisibility(View.GONE);
        }

        favoriteSearchItemView.actionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is created on each click, anchored to the actions button.
                PopupMenu popupMenu = new PopupMenu(favoriteSearchItemView.getContext(), view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only the delete entry has an action; true is returned for every item, so
                        // each click counts as handled.
                        switch (menuItem.getItemId()) {
                            case R.id.action_delete:
                                displayDeleteDialog();
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.inflate(R.menu.pop_over_favorite_searches);
                popupMenu.show();
            }
        });
    }

    private void displayDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_favoriteSearchItemView.getContext());
        builder.setTitle(R.string.dashboard_dialog_delete_favorite_searches_title);
        builder.setMessage(R.string.dashboard_dialog_delete_favorite_searches_message);
        // Confirming dismisses the dialog and then reports the deletion; removing the row is left
        // to the listener. Cancelling only dismisses, and nothing reaches the listener.
        builder.setPositiveButton(R.string.dashboard_dialog_delete_favorite_searches_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                _listener.onSearchItemDeleted(_search);
            }
        });
        builder.setNegativeButton(R.string.dashboard_dialog_delete_favorite_searches_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
