/*
 * Exposes one RecyclerView of member results as a public field and names its layout. It sets no
 * adapter or layout manager on the list itself.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class FindMemberView extends BaseFrameLayout {

    @InjectView(R.id.results_list) public RecyclerView results_list;

    public FindMemberView(Context context) {
        super(context);
    }

    public FindMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns view_find_member as the layout resource for the base class hook.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_find_member;
    }

}
