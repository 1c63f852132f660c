/*
 * Builds a horizontal strip of text tabs from a ViewPager adapter's page titles and underlines the
 * tab of the selected page. setViewPager fills the inner LinearLayout and adds a page-change
 * listener that records the selected position and redraws. The strip's own dispatchDraw then
 * paints the indicator over the tabs. setDistributeEvenly must be set before the tabs are built,
 * and setSelectedIndicatorColors before a selected tab is drawn. A listener set through
 * setOnPageChangeListener receives every pager event after the strip.
 */
package dk.brarono.exerp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page title, a tab click selects its page, and the selected
 * tab is underlined in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout _strip;
    private final Paint _indicatorPaint = new Paint();
    private final int _indicatorHeight;
    /**
     * The colour is picked by selected position modulo the array length, so the array must hold at
     * least one colour once a tab is drawn as selected.
     */
    private int[] _indicatorColors;
    private boolean _distributeEvenly;
    /**
     * Index of the tab under the indicator; if no tab has that index, for example with no tabs,
     * nothing is drawn.
     */
    private int _selected;
    private ViewPager.OnPageChangeListener _listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 3dp converted to pixels and truncated: at density 1.5 this gives 4.
        _indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        _strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // The tabs are drawn first so the indicator lands on top, along the strip's bottom
                // edge from the tab's left to its right.
                super.dispatchDraw(canvas);
                View tab = getChildAt(_selected);
                if (tab != null) {
                    // With two colours, page 3 takes colour index 1.
                    _indicatorPaint.setColor(_indicatorColors[_selected % _indicatorColors.length]);
                    canvas.drawRect(tab.getLeft(), getHeight() - _indicatorHeight, tab.getRight(), getHeight(), _indicatorPaint);
                }
            }
        };
        addView(_strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Colours used for the selected tab's indicator, by page position in turn.
     */
    public void setSelectedIndicatorColors(int... colors) {
        _indicatorColors = colors;
        // The strip draws the indicator, not this scroll view, so the strip is the view that gets
        // redrawn.
        _strip.invalidate();
    }

    /**
     * Must be called before setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        _distributeEvenly = distributeEvenly;
    }

    /**
     * Pager events are passed on to this listener after the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        _listener = listener;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Tabs from an earlier pager are dropped so that child index i is always adapter page i.
        _strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (_distributeEvenly) {
                // Zero width with weight 1 splits the strip's width equally between tabs;
                // otherwise each tab is as wide as its title plus padding.
                _strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            } else {
                _strip.addView(tab, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        }
        // Set here because the listener below reports only later selections.
        _selected = viewPager.getCurrentItem();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (_listener != null) {
                    _listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                _selected = position;
                _strip.invalidate();
                if (_listener != null) {
                    _listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (_listener != null) {
                    _listener.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
