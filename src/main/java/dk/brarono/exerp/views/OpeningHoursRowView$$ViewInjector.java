/*
 * Binds the five opening-hours row views found in a source into an OpeningHoursRowView, and reset
 * nulls them all again.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class OpeningHoursRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.OpeningHoursRowView target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if its id is missing, so the source must
    // define all five ids.
    view = finder.findRequiredView(source, R.id.openingHoursRow, "field 'openingHoursRow'");
    target.openingHoursRow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.openingHoursPeriod1, "field 'openingHoursPeriod1'");
    target.openingHoursPeriod1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.openingHoursPeriod1Days, "field 'openingHoursPeriod1Days'");
    target.openingHoursPeriod1Days = (TextView) view;
    view = finder.findRequiredView(source, R.id.openingHoursPeriod2, "field 'openingHoursPeriod2'");
    target.openingHoursPeriod2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.openingHoursPeriod2Days, "field 'openingHoursPeriod2Days'");
    target.openingHoursPeriod2Days = (TextView) view;
  }

  /**
   * Only the fields are cleared; the views themselves are untouched, and the target must be
   * injected again before its fields are used.
   */
  public static void reset(dk.brarono.exerp.views.OpeningHoursRowView target) {
    target.openingHoursRow = null;
    target.openingHoursPeriod1 = null;
    target.openingHoursPeriod1Days = null;
    target.openingHoursPeriod2 = null;
    target.openingHoursPeriod2Days = null;
  }
}
