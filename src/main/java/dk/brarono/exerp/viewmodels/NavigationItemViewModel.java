/*
 * Adapts one navigation item to a view. bind fills in the title and icon, shows a lock when the
 * item needs a signed-in user and none is present, and forwards clicks to the listener. Selection
 * lives in this object, so setSelected can run before or after bind.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.NavigationItem;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.views.NavigationItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class NavigationItemViewModel extends ViewModel<NavigationItemView> {

    public interface NavigationItemListener {
        public void onNavigationItemClicked(NavigationItemViewModel navigationItemViewModel);
    }

    private NavigationItemListener _listener;
    private NavigationItem _navigationItem;
    private NavigationItemView _navigationItemView;
    /**
     * Held here so that bind can apply it to whatever view is attached later; it starts
     * unselected.
     */
    private boolean _selected = false;

    public NavigationItemViewModel(NavigationItemListener listener, NavigationItem navigationItem) {
        _listener = listener;
        _navigationItem = navigationItem;
    }

    public void bind(NavigationItemView navigationItemView) {
        _navigationItemView = navigationItemView;

        navigationItemView.title.setText(_navigationItem.getTitle());

        // Runs on every bind, so a reused view never keeps an overlay from an earlier item.
        _navigationItemView.overlay.setVisibility(View.INVISIBLE);

        // Always set a fallback resource
        _navigationItemView.icon.setImageResource(_navigationItem.getImageSelectorResId());
        // With a non-empty URL, Glide loads the remote icon over the fallback and caches it on
        // disk. A null or empty URL keeps the resource icon.
        if (!StringUtils.isNullOrEmpty(_navigationItem.getIconUrl())) {
            Glide.with(_navigationItemView.getContext())
                    .load(_navigationItem.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(_navigationItemView.icon);
        }

        _navigationItemView.setSelected(_selected);

        // Both conditions must hold: a login-only item while signed out gets VISIBLE, and every
        // other case gets GONE.
        if (_navigationItem.requiresAuthenticatedUser() && !AuthenticatedUser.isAuthenticated()) {
            navigationItemView.lock.setVisibility(View.VISIBLE);
        } else {
            navigationItemView.lock.setVisibility(View.GONE);
        }

        navigationItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.onNavigationItemClicked(NavigationItemViewModel.this);
            }
        });
    }

    public void setSelected(boolean selected) {
        _selected = selected;

        // Before bind there is no view, so only the field changes and bind applies it.
        if (_navigationItemView != null) {
            _navigationItemView.setSelected(_selected);
        }
    }

    public NavigationItem getNavigationItem() {
        return _navigationItem;
    }

    public boolean requiresAuthenticatedUser() {
        return _navigationItem.requiresAuthenticatedUser();
    }
}
