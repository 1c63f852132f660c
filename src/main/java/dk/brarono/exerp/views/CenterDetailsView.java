/*
 * Holds the widgets of a centre's detail screen: name, address, phone, email, manager, navigation,
 * tour and opening hours. No method fills them, so callers write to the public fields once
 * injection has bound them.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

/**
 * Paired item layouts and text fields, such as centerPhoneItem and centerPhoneText, let a caller
 * hide a whole row or set only its text.
 */
public class CenterDetailsView extends BaseFrameLayout {

    @InjectView(R.id.contentLayout)
    public LinearLayout contentLayout;

    @InjectView(R.id.center_name)
    public TextView centerName;

    @InjectView(R.id.address)
    public TextView address;

    @InjectView(R.id.center_phone_item)
    public LinearLayout centerPhoneItem;

    @InjectView(R.id.center_phone_text)
    public TextView centerPhoneText;

    @InjectView(R.id.center_email_item)
    public LinearLayout centerEmailItem;

    @InjectView(R.id.center_email_text)
    public TextView centerEmailText;

    @InjectView(R.id.center_manager_item)
    public LinearLayout centerManagerItem;

    @InjectView(R.id.center_manager_text)
    public TextView centerManagerText;

    /**
     * Typed as View, so callers can only use generic View operations on it without a cast.
     */
    @InjectView(R.id.center_navigation)
    public View centerNavigation;

    @InjectView(R.id.textTour)
    public View textTour;

    @InjectView(R.id.tourLayout)
    public View layoutTour;

    @InjectView(R.id.opening_hours_header)
    public TextView openingHoursHeader;

    /**
     * A ViewGroup, so callers can add opening-hour rows to it.
     */
    @InjectView(R.id.openingHoursLayout)
    public ViewGroup openingHoursLayout;

    public CenterDetailsView(Context context) {
        super(context);
    }

    public CenterDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must provide every id the injector looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_center_details;
    }
}
