/*
 * Binds the three child views of a SeparatorItemView to its public fields by looking up each id in
 * the given source, and clears them again in reset, so the fields are null before inject runs and
 * after reset.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SeparatorItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.SeparatorItemView target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists in source, and the quoted field name
    // ends up in that error message; the cast that follows throws if the found view is not a
    // TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.today, "field 'today'");
    target.today = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.recents_star_icon, "field 'recents_star_icon'");
    target.recents_star_icon = (android.widget.ImageView)view;
  }
  public static void reset(dk.brarono.exerp.views.SeparatorItemView target) {
    target.title = null;
    target.today = null;
    target.recents_star_icon = null;
  }
}
