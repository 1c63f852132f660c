/*
 * Binds every child view of an ActivityClassItemView to its field and can later clear those
 * bindings. inject looks up each resource id in source through the ButterKnife finder, casts the
 * view to the field's declared widget type and assigns it to target. reset sets the same eight
 * fields back to null.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ActivityClassItemView$$ViewInjector {
  /**
   * findRequiredView fails with an error that quotes the given field description when an id is
   * absent from source. A layout that uses a different widget type for an id fails at the cast
   * instead, for example if itemLayout is not a FrameLayout.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.ActivityClassItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.seats, "field 'seats'");
    target.seats = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.colorDot, "field 'colorDot'");
    target.colorDot = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.actionsButton, "field 'actionsButton'");
    target.actionsButton = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.instructor_name, "field 'instructor_name'");
    target.instructor_name = (android.widget.TextView) view;
  }

  /**
   * Only drops the field references. After this call, setContent on target would dereference null
   * fields.
   */
  public static void reset(dk.brarono.exerp.views.ActivityClassItemView target) {
    target.itemLayout = null;
    target.name = null;
    target.center = null;
    target.time = null;
    target.seats = null;
    target.colorDot = null;
    target.actionsButton = null;
    target.instructor_name = null;
  }
}
