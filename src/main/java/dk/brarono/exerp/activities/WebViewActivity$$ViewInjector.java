/*
 * ButterKnife binder for WebViewActivity's custom page view. inject runs the base activity's
 * binding first, and reset clears the base fields and then the page reference.
 */
package dk.brarono.exerp.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.main.CustomPageView;

@SuppressWarnings("ALL")
public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.activities.WebViewActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // A required lookup fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.custom_page, "field 'custom_page'");
    target.custom_page = (CustomPageView) view;
  }

  public static void reset(dk.brarono.exerp.activities.WebViewActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.custom_page = null;
  }
}
