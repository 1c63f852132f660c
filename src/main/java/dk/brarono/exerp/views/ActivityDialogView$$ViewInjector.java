/*
 * Binds the single item container of an ActivityDialogView by id and clears it again. inject casts
 * the found view to LinearLayout; reset nulls the field.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ActivityDialogView$$ViewInjector {
  /**
   * findRequiredView fails with a message naming the field if the id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.ActivityDialogView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_item_container, "field 'activity_item_container'");
    target.activity_item_container = (android.widget.LinearLayout) view;
  }

  public static void reset(dk.brarono.exerp.views.ActivityDialogView target) {
    target.activity_item_container = null;
  }
}
