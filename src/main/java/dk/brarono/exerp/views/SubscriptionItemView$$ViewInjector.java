/*
 * Binds the six child views of a SubscriptionItemView, an icon, four texts and a linear layout, to
 * its fields, looking each up as required in the source. reset nulls the same six fields so the
 * row drops its references to them.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SubscriptionItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.SubscriptionItemView target, Object source) {
    View view;
    // Each lookup must find its id or inject throws; because the fields are set one after another,
    // a failure here leaves the later fields still unset.
    view = finder.findRequiredView(source, R.id.subscriptionIcon, "field 'subscriptionIcon'");
    target.subscriptionIcon = (android.widget.ImageView)view;
    view = finder.findRequiredView(source, R.id.subscriptionDetails, "field 'subscriptionDetails'");
    target.subscriptionDetails = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.subscriptionValidFrom, "field 'subscriptionValidFrom'");
    target.subscriptionValidFrom = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.subscriptionPrice, "field 'subscriptionPrice'");
    target.subscriptionPrice = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.subscriptionPriceUp, "field 'subscriptionPriceUp'");
    target.subscriptionPriceUp = (android.widget.TextView)view;
    // Cast to LinearLayout, so the start_time_layout element in the layout must be a LinearLayout
    // or a subclass of it, or this line throws ClassCastException.
    view = finder.findRequiredView(source, R.id.start_time_layout, "field 'start_time_layout'");
    target.start_time_layout = (android.widget.LinearLayout)view;
  }
  /**
   * After reset every field is null again, and code that reads them before the next inject gets a
   * NullPointerException.
   */
  public static void reset(dk.brarono.exerp.views.SubscriptionItemView target) {
    target.subscriptionIcon = null;
    target.subscriptionDetails = null;
    target.subscriptionValidFrom = null;
    target.subscriptionPrice = null;
    target.subscriptionPriceUp = null;
    target.start_time_layout = null;
  }
}
