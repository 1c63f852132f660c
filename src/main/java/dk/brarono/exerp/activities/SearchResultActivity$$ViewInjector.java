/*
 * ButterKnife binder for SearchResultActivity. inject runs the base activity's binding first, then
 * looks up and casts the required content layout. reset clears both in the same order.
 */
package dk.brarono.exerp.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

@SuppressWarnings("ALL")
public class SearchResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.activities.SearchResultActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // A required lookup fails when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) view;
  }

  public static void reset(dk.brarono.exerp.activities.SearchResultActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.contentLayout = null;
  }
}
