package dk.brarono.exerp.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for the drawer list: no divider below the user header at position 0.
 */
public class NavigationDividerItemDecoration extends DividerItemDecoration {

    public NavigationDividerItemDecoration(Drawable divider) {
        super(divider);
    }

    @Override
    protected boolean hasDivider(View child, RecyclerView parent) {
        return parent.getChildAdapterPosition(child) != 0;
    }
}
