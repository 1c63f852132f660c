/*
 * Binds the class details screen's views into the activity's fields and clears them again. inject
 * first runs the base activity's binding, then looks up each view by id, casts it to the field's
 * type and wires the button layout's click to onButtonClicked; reset undoes the base binding and
 * nulls the same four fields.
 */
package dk.brarono.exerp.activities;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityClassDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityClassDetailsActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string is only used in the error raised when the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout' and method 'onButtonClicked'");
    target.buttonLayout = (LinearLayout) view;
    // Rapid repeat taps are filtered by the debouncing listener before onButtonClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    target.button = (TextView) finder.findRequiredView(source, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    target.collapsing_toolbar = (CollapsingToolbarLayout) view;
  }

  public static void reset(ActivityClassDetailsActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.contentLayout = null;
    target.buttonLayout = null;
    target.button = null;
    target.collapsing_toolbar = null;
  }
}
