/*
 * Hosts a list of activity views inside a dialog layout. Callers append views with
 * addActivityToLayout and empty the list with removeAllViews, and both act on the same injected
 * container.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class ActivityDialogView extends BaseFrameLayout {

    @InjectView(R.id.activity_item_container)
    protected LinearLayout activity_item_container;

    public ActivityDialogView(Context context) {
        super(context);
    }

    public ActivityDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_activity_dialog;
    }

    /**
     * Clears only the inner container, so the inflated dialog layout stays attached to this view.
     */
    @Override
    public void removeAllViews() {
        activity_item_container.removeAllViews();
    }

    /**
     * Views are appended in call order, and the container's own orientation decides how they
     * stack.
     */
    public void addActivityToLayout(View view) {
        activity_item_container.addView(view);
    }
}
