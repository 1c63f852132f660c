/*
 * Binds SearchItemSelectorActivity's contentLayout to the required view with that id, after
 * BaseActivity's fields are bound. reset clears it along with the base fields.
 */
package dk.brarono.exerp.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SearchItemSelectorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchItemSelectorActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) view;
  }

  public static void reset(SearchItemSelectorActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.contentLayout = null;
  }
}
