/*
 * A ViewPager whose touch handling can be switched off, so a swipe neither starts nor continues a
 * page change while setCurrentItem still moves it.
 */
package dk.brarono.exerp.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off. setCurrentItem works either way.
 */
public class CustomViewPager extends ViewPager {

    private boolean _pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        _pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, the super call is skipped and false is returned, so the pager never
        // takes the gesture from its child views.
        return _pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return _pagingEnabled && super.onTouchEvent(event);
    }
}
