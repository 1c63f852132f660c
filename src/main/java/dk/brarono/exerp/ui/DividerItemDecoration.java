package dk.brarono.exerp.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable, at its intrinsic height, below every row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable _divider;

    public DividerItemDecoration(Drawable divider) {
        _divider = divider;
    }

    /**
     * Rows that get a divider. The navigation list overrides this to skip its header.
     */
    protected boolean hasDivider(View child, RecyclerView parent) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, _divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                _divider.setBounds(left, top, right, top + _divider.getIntrinsicHeight());
                _divider.draw(c);
            }
        }
    }
}
