/*
 * Finds the TextView with id text inside the row and assigns it to TextItemView.text; reset sets
 * it back to null.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class TextItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.TextItemView target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails at injection time.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (android.widget.TextView) view;
  }

  public static void reset(dk.brarono.exerp.views.TextItemView target) {
    target.text = null;
  }
}
