/*
 * Binds the drawer's user header. When someone is logged in, it loads their profile picture into
 * both the round image and the background; when nobody is, it clears both. Header taps go to the
 * listener given at construction. bind reads AuthenticatedUser and the ApiClient domain on every
 * call, so rebinding after a login or logout refreshes the header.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.requests.URLUtils;
import dk.brarono.exerp.views.UserNavigationItem;
import dk.brarono.library.viewmodel.ViewModel;

/**
 * Drawer header showing the logged-in user's picture, or a placeholder when logged out.
 */
public class UserNavigationItemViewModel extends ViewModel<UserNavigationItem> {

    public interface UserNavigationListener {
        void onUserNavigationClicked();
    }

    private UserNavigationListener _listener;

    public UserNavigationItemViewModel(UserNavigationListener listener) {
        _listener = listener;
    }

    @Override
    public void bind(UserNavigationItem view) {
        if (AuthenticatedUser.isAuthenticated()) {
            // The picture request sends the user's Basic credentials, as AttendantItemView does.
            GlideUrl glideUrl = new GlideUrl(URLUtils.getUserProfileImageUrl(ApiClient.getInstance().getDomain(), AuthenticatedUser.getUserName()),
                    new LazyHeaders.Builder()
                            .addHeader("Authorization", "Basic " + AuthenticatedUser.getBasicAuthentication())
                            .build());
            // dontAnimate skips the crossfade, and a failed load falls back to the sidebar icon.
            // The background gets no error image, so it stays empty when the load fails.
            Glide.with(view.getContext()).load(glideUrl).dontAnimate().error(R.drawable.sidebar_user_icon).into(view.profile_image);
            Glide.with(view.getContext()).load(glideUrl).into(view.profile_background);
        } else {
            // Clearing also empties the views, so a logged-out user's picture does not stay.
            Glide.clear(view.profile_background);
            Glide.clear(view.profile_image);
            view.profile_image.setImageResource(R.drawable.sidebar_user_icon);
        }

        // A new click listener is set on each bind and replaces the previous one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.onUserNavigationClicked();
            }
        });
    }
}
