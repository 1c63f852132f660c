/*
 * Fills the addon row's title and price fields from the views with matching ids in the source, and
 * nulls both in reset.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SubscriptionAddonItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.SubscriptionAddonItemView target, Object source) {
    View view;
    // A missing id makes findRequiredView throw rather than return null, so addonTitle is never
    // left null after a successful inject.
    view = finder.findRequiredView(source, R.id.addonTitle, "field 'addonTitle'");
    target.addonTitle = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.addonPrice, "field 'addonPrice'");
    target.addonPrice = (android.widget.TextView)view;
  }
  public static void reset(dk.brarono.exerp.views.SubscriptionAddonItemView target) {
    target.addonTitle = null;
    target.addonPrice = null;
  }
}
