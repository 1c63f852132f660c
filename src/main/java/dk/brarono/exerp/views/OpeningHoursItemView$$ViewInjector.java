/*
 * Binds the openingHoursText view found in a source into an OpeningHoursItemView, and reset clears
 * that field again.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class OpeningHoursItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.OpeningHoursItemView target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the source
    // must contain openingHoursText.
    view = finder.findRequiredView(source, R.id.openingHoursText, "field 'openingHoursText'");
    target.openingHoursText = (TextView) view;
  }

  public static void reset(dk.brarono.exerp.views.OpeningHoursItemView target) {
    target.openingHoursText = null;
  }
}
