/*
 * Binds the twelve views of a FavoriteSearchItemView to its public fields, and clears them again.
 * inject looks up each id in source through the ButterKnife Finder and casts the result to the
 * field's type. reset sets every one of those fields back to null. Between the two calls, the
 * target's fields point at views inside source.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class FavoriteSearchItemView$$ViewInjector {
  /**
   * Each findRequiredView call throws an exception naming the quoted field when source has no view
   * with that id. If a later lookup fails, the fields bound before it stay set. A view of the
   * wrong class fails at its cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.FavoriteSearchItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.team_classes, "field 'team_classes'");
    target.team_classes = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.locations, "field 'locations'");
    target.locations = (TextView) view;
    view = finder.findRequiredView(source, R.id.days, "field 'days'");
    target.days = (TextView) view;
    view = finder.findRequiredView(source, R.id.colors, "field 'colors'");
    target.colors = (TextView) view;
    view = finder.findRequiredView(source, R.id.instructor, "field 'instructor'");
    target.instructor = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionsButton, "field 'actionsButton'");
    target.actionsButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
    target.timeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.locationsLayout, "field 'locationsLayout'");
    target.locationsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.daysLayout, "field 'daysLayout'");
    target.daysLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.colorsLayout, "field 'colorsLayout'");
    target.colorsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.instructorLayout, "field 'instructorLayout'");
    target.instructorLayout = (LinearLayout) view;
  }

  /**
   * Drops only the references held by target; the views themselves and their state are not
   * touched.
   */
  public static void reset(dk.brarono.exerp.views.FavoriteSearchItemView target) {
    target.team_classes = null;
    target.time = null;
    target.locations = null;
    target.days = null;
    target.colors = null;
    target.instructor = null;
    target.actionsButton = null;
    target.timeLayout = null;
    target.locationsLayout = null;
    target.daysLayout = null;
    target.colorsLayout = null;
    target.instructorLayout = null;
  }
}
