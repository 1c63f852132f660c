/*
 * Frame layout screen that shows a tab strip above a pager, built from view_centers, with its two
 * public widgets filled in by CentersView$$ViewInjector.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;
import dk.brarono.exerp.widgets.CustomViewPager;
import dk.brarono.exerp.widgets.SlidingTabLayout;

public class CentersView extends BaseFrameLayout {

    @InjectView(R.id.tabs) public SlidingTabLayout tabs;
    @InjectView(R.id.viewPager) public CustomViewPager viewPager;

    public CentersView(Context context) {
        super(context);
    }

    public CentersView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The superclass uses this id as the layout, so the ids tabs and viewPager must exist in
     * view_centers or injection fails.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_centers;
    }
}
