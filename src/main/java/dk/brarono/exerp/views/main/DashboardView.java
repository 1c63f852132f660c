/*
 * Frame layout using main_dashboard whose content container collects child views added by callers,
 * which can later read them back by index.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;

public class DashboardView extends BaseFrameLayout {

    @InjectView(R.id.contentView) public ViewGroup content;

    public DashboardView(Context context) {
        super(context);
    }

    public DashboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Appends to the end of content, so the first view added sits at position 0.
     */
    public void addContentView(View view) {
        content.addView(view);
    }

    /**
     * ViewGroup.getChildAt returns null when position is outside 0 to childCount minus 1.
     */
    public View getContentView(int position) {
        return content.getChildAt(position);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dashboard;
    }
}
