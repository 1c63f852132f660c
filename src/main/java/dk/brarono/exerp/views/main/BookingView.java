/*
 * Container with a SlidingTabLayout and a CustomViewPager. BaseFrameLayout inflates view_centers
 * and injects both fields during construction, so they are set once the constructor returns. The
 * fields are public, so code outside the view can attach pages and link the tabs to them.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;
import dk.brarono.exerp.widgets.CustomViewPager;
import dk.brarono.exerp.widgets.SlidingTabLayout;

/**
 * Tab strip paired with a pager, the search and favorites pages. Shares view_centers.
 */
public class BookingView extends BaseFrameLayout {

    @InjectView(R.id.tabs) public SlidingTabLayout tabs;
    @InjectView(R.id.viewPager) public CustomViewPager viewPager;

    public BookingView(Context context) {
        super(context);
    }

    public BookingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_centers;
    }
}
