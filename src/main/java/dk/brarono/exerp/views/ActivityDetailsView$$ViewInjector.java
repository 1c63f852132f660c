/*
 * Binds the four child views of an ActivityDetailsView to its fields and clears them again. inject
 * resolves each id through the ButterKnife finder and casts the result to the field type; reset
 * nulls the same fields.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ActivityDetailsView$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, naming the field in its message. A widget of the
   * wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.ActivityDetailsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activityDetailsName, "field 'activityDetailsName'");
    target.activityDetailsName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.colorText, "field 'colorText'");
    target.colorText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.descLayout, "field 'descLayout'");
    target.descLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (android.widget.TextView) view;
  }

  /**
   * Clears references only and leaves the views themselves untouched.
   */
  public static void reset(dk.brarono.exerp.views.ActivityDetailsView target) {
    target.activityDetailsName = null;
    target.colorText = null;
    target.descLayout = null;
    target.desc = null;
  }
}
