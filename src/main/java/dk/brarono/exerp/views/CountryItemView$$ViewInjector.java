/*
 * Binds the country row's layout, label and check box to CountryItemView's public fields; a
 * missing id fails with the given description. reset sets all three fields to null. No click
 * handlers are attached.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class CountryItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountryItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = (TextView) view;
    view = finder.findRequiredView(source, R.id.selectedCheckbox, "field 'selectedCheckbox'");
    target.selectedCheckbox = (CheckBox) view;
  }

  public static void reset(CountryItemView target) {
    target.contentLayout = null;
    target.country = null;
    target.selectedCheckbox = null;
  }
}
