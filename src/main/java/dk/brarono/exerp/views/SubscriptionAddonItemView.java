/*
 * A frame-layout row showing one addon's title and price, with both fields bound by
 * SubscriptionAddonItemView$$ViewInjector. Only the Context constructor exists, so this view is
 * created in code rather than declared in an XML layout.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class SubscriptionAddonItemView extends BaseFrameLayout {

    @InjectView(R.id.addonTitle)
    public TextView addonTitle;
    @InjectView(R.id.addonPrice)
    public TextView addonPrice;

    public SubscriptionAddonItemView(final Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_subscription_addon;
    }
}
