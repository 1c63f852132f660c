/*
 * Binds a CentersView's tabs and viewPager fields to the views with ids tabs and viewPager, found
 * through a ButterKnife Finder, and sets both fields back to null in reset.
 */
package dk.brarono.exerp.views.main;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.CustomViewPager;
import dk.brarono.exerp.widgets.SlidingTabLayout;

public class CentersView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CentersView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    // The casts assume the layout uses these widget types at these ids, otherwise a
    // ClassCastException is thrown.
    target.tabs = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) view;
  }

  public static void reset(CentersView target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
