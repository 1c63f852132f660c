/*
 * A frame-layout row for one subscription: an icon, details text, a valid-from date, two price
 * texts and a container layout. SubscriptionItemView$$ViewInjector fills all six fields by id.
 * There is no AttributeSet constructor, so rows are built in code.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class SubscriptionItemView extends BaseFrameLayout {



    @InjectView(R.id.subscriptionIcon)
    public ImageView subscriptionIcon;
    @InjectView(R.id.subscriptionDetails)
    public TextView subscriptionDetails;

    @InjectView(R.id.subscriptionValidFrom)
    public TextView subscriptionValidFrom;

    @InjectView(R.id.subscriptionPrice)
    public TextView subscriptionPrice;

    @InjectView(R.id.subscriptionPriceUp)
    public TextView subscriptionPriceUp;

    /**
     * Typed as LinearLayout rather than a TextView because the container is expected to hold child
     * views, not show text itself.
     */
    @InjectView(R.id.start_time_layout)
    public LinearLayout start_time_layout;



    public SubscriptionItemView(final Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_subscription;
    }
}
