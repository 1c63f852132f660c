/*
 * Animates the filter panel of the search results screen in and out. initialize loads six
 * animations once and attaches a listener that hides filter_layout when the slide-out finishes.
 * showFilter then slides the overview, fades the background and toggles _isFilterVisible, and
 * showSearchButton slides the button bar in or out alongside it. _isFilterVisible alone decides
 * whether a show or hide request changes the panel.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;

/**
 * View controlling visual logic of showing search results.
 */
public class SearchResultView extends BaseFrameLayout {

    // Layouts

    @InjectView(R.id.filter_layout)
    public FrameLayout filter_layout;

    @InjectView(R.id.filter_background)
    public FrameLayout filter_background;

    @InjectView(R.id.search_overview)
    public SearchOverviewView search_overview;

    @InjectView(R.id.list_view)
    public GenericListView list_view;

    @InjectView(R.id.buttonLayout)
    public FrameLayout buttonLayout;

    // Booleans

    private boolean _isFilterVisible;

    // Animations

    private Animation _slideIn;

    /**
     * Played on search_overview when hiding; its listener sets filter_layout to GONE once it ends.
     */
    private Animation _slideOut;

    private Animation slide_up_enter;

    private Animation slide_down_exit;

    private Animation _fadeOut;

    private Animation _fadeIn;

    // Listeners

    private Animation.AnimationListener _slideOutAnimationListener;

    private Animation.AnimationListener _fadeOutAnimationListener;


    public SearchResultView(Context context) {
        super(context);
        initialize();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * The filter starts hidden. The slide-out listener is attached once here rather than on each
     * hide, so every hide ends with filter_layout GONE.
     */
    private void initialize() {
        _isFilterVisible = false;

        // Loading animation

        _slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        _slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        slide_up_enter = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_enter);
        slide_down_exit = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_exit);

        _fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        _fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        _slideOutAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filter_layout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        _slideOut.setAnimationListener(_slideOutAnimationListener);
    }


    public boolean isFilterVisible() {
        return _isFilterVisible;
    }

    /**
     * Changing whether the filter options of the search view is visible.
     * @param visible true, show filter. false hide.
     */
    public void showFilter(boolean visible) {
        // Example: showFilter(true) while hidden starts the slide-in and fade-in, makes
        // filter_layout visible at once and sets the flag, and a second showFilter(true) skips
        // both branches. Hiding clears the flag immediately, but filter_layout stays visible until
        // _slideOut ends.
        if (visible && !isFilterVisible()) {
            search_overview.startAnimation(_slideIn);
            filter_background.startAnimation(_fadeIn);

            filter_layout.setVisibility(VISIBLE);
            _isFilterVisible = true;
        } else if (!visible && isFilterVisible()) {
            search_overview.startAnimation(_slideOut);
            filter_background.startAnimation(_fadeOut);
            _isFilterVisible = false;
        }

        // The button bar is animated on every call, even when the filter state did not change, so
        // repeating a request restarts its animation.
        showSearchButton(visible);

    }

    /**
     * Showing makes buttonLayout visible before its slide-up starts. Hiding slides it down and
     * sets it GONE when the slide-down ends.
     */
    private void showSearchButton(boolean visible) {
        if (visible) {
            buttonLayout.setVisibility(View.VISIBLE);
            buttonLayout.startAnimation(slide_up_enter);
        } else {
            buttonLayout.startAnimation(slide_down_exit);
            slide_down_exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    buttonLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_search_result;
    }

}
