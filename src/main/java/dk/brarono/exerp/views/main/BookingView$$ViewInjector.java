/*
 * Assigns the tab strip and the pager from the inflated layout to BookingView's fields; reset sets
 * both back to null. Both lookups are required, so a layout missing tabs or viewPager fails at
 * injection time rather than on first use.
 */
package dk.brarono.exerp.views.main;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.CustomViewPager;
import dk.brarono.exerp.widgets.SlidingTabLayout;

public class BookingView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BookingView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) view;
  }

  public static void reset(BookingView target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
