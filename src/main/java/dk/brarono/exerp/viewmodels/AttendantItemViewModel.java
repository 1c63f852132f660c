/*
 * Shows one attendant row with the user's full name and a profile image loaded from a URL built
 * from the API client's domain and the user id. The state passed to the constructor decides
 * whether the row is clickable and whether its menu is shown. A category id lets a categorized
 * list group the rows.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.requests.URLUtils;
import dk.brarono.exerp.views.AttendantItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class AttendantItemViewModel extends ViewModel<AttendantItemView> implements Categorizable {
    /**
     * DEFAULT is clickable and shows the menu. NO_MENU has no click handler and no menu. SEARCH is
     * clickable but hides the menu.
     */
    public static final int STATE_DEFAULT = 0, STATE_NO_MENU = 1, STATE_SEARCH = 2;

    private User _user;
    private Listener _listener;
    private AttendantItemView _attendantItemView;
    /**
     * Stays 0 unless setCategoryId is called.
     */
    private long _categoryId = 0;
    private int _currentState;

    public AttendantItemViewModel(User attendant, int currentState) {
        _user = attendant;
        _currentState = currentState;
    }

    public void setCategoryId(long categoryId) {
        this._categoryId = categoryId;
    }

    @Override
    public long getCategoryId() {
        return _categoryId;
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    private void loadAttendantProfileImage() {
        String domain = ApiClient.getInstance().getDomain();
        setProfileImage(URLUtils.getUserProfileImageUrl(domain, _user.getId()));
    }

    private void setProfileImage(String profileImageUrl) {
        _attendantItemView.setProfileImage(profileImageUrl);
    }

    @Override
    public void bind(AttendantItemView attendantItemView) {
        _attendantItemView = attendantItemView;
        // Java string concatenation turns a null first or last name into the text "null".
        final String attendantName = _user.getFirstName() + " " + _user.getLastName();
        _attendantItemView.setContent(attendantName);
        if (_currentState != STATE_NO_MENU) {
            // The listener is read when the row is tapped, so setListener must have been called by
            // then.
            _attendantItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _listener.onAttendantClicked();
                }
            });
        }
        loadAttendantProfileImage();

        if (_currentState == STATE_DEFAULT) {
            _attendantItemView.showItemMenu(true);
        } else {
            _attendantItemView.showItemMenu(false);
        }
    }

    public AttendantItemView getView() {
        return _attendantItemView;
    }

    public interface Listener {
        void onAttendantClicked();
    }
}
