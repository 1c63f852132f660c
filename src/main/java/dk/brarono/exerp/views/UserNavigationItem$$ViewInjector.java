/*
 * Binds the profile background image and the circular profile image of a navigation header item by
 * id, and clears both in reset.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class UserNavigationItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.UserNavigationItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_background, "field 'profile_background'");
    target.profile_background = (android.widget.ImageView)view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profile_image'");
    // The profile_image view in the layout must be a CircleImageView from the de.hdodenhof
    // library, or the cast throws ClassCastException.
    target.profile_image = (de.hdodenhof.circleimageview.CircleImageView)view;
  }
  public static void reset(dk.brarono.exerp.views.UserNavigationItem target) {
    target.profile_background = null;
    target.profile_image = null;
  }
}
