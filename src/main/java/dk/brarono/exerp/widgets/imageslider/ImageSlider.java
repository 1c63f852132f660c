/*
 * Stacks a placeholder image under a ViewPager and fills the pager with one image view per URL,
 * each loaded through Glide. setImages installs a fresh adapter and starts the AutoScroller only
 * when there are two or more URLs. Attaching to a window calls startIfReady, and detaching calls
 * suspendAutoScroll.
 */
package dk.brarono.exerp.widgets.imageslider;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pager of images loaded from URLs, scrolled automatically when there is more than one. The
 * placeholder lies behind the pager, so it shows while images load, on errors and when there are
 * none.
 */
public class ImageSlider extends FrameLayout {

    private final ImageView _placeholder;
    private final ViewPager _viewPager;
    private final AutoScroller _autoScroller;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        _placeholder = new ImageView(context);
        _placeholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn below the pager and shows wherever no loaded image covers
        // it.
        addView(_placeholder);
        _viewPager = new ViewPager(context);
        addView(_viewPager);
        _autoScroller = new AutoScroller(_viewPager, 5000);
    }

    public void setPlaceholder(@DrawableRes int res) {
        _placeholder.setImageResource(res);
    }

    public void setImages(final List<String> urls) {
        _viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list passed to setImages on each call, so the adapter sees that list's
                // current size.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The load is asynchronous, so the page view is added before its image arrives,
                // and the placeholder shows through until then.
                Glide.with(getContext()).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view when the pager drops a page far from the current one.
                container.removeView((View) object);
            }
        });
        if (urls.size() > 1) {
            _autoScroller.startAutoScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _autoScroller.startIfReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        _autoScroller.suspendAutoScroll();
        super.onDetachedFromWindow();
    }
}
