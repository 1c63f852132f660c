/*
 * Frame layout for upcoming bookings that starts a loader animation as soon as it is constructed,
 * then lets callers stop it and style the header and bottom button. The usual order is to
 * construct, add rows to content, call stopAnimation once data arrives, and call setStyle at any
 * time after construction.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;
import dk.brarono.exerp.widgets.TintedTextView;

public class UpcomingBookingsView extends BaseFrameLayout {

    @InjectView(R.id.loader)            public ImageView loader;
    @InjectView(R.id.content)           public LinearLayout content;
    @InjectView(R.id.buttonBottom)      public FrameLayout buttonBottom;
    @InjectView(R.id.buttonBottomText)  public TintedTextView buttonBottomText;
    @InjectView(R.id.headerText)        public TextView headerText;

    private AnimationDrawable loaderAnimation;

    public UpcomingBookingsView(Context context) {
        super(context);
        init();
    }

    public UpcomingBookingsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Called after super in both constructors, so loader must already be injected; the
     * AnimationDrawable comes from the background just set.
     */
    private void init() {
        loader.setBackgroundResource(R.drawable.loader_animation);
        loaderAnimation = (AnimationDrawable) loader.getBackground();
        loaderAnimation.start();
    }

    /**
     * Stops the animation and hides the loader with GONE, which frees its space in the layout.
     */
    public void stopAnimation() {
        loaderAnimation.stop();
        loader.setVisibility(GONE);
    }

    /**
     * Applies buttonText and buttonColor to the bottom button, and headline and primaryColor to
     * the header text and its background; secondaryColor and textColor are accepted but not
     * applied in this method.
     */
    public void setStyle(int primaryColor, int secondaryColor, int textColor, int buttonColor,
                         String headline, String buttonText) {
        buttonBottomText.setText(buttonText);
        buttonBottom.setBackgroundColor(buttonColor);
        headerText.setText(headline);
        headerText.setBackgroundColor(primaryColor);
    }

    /**
     * Returns view_upcoming_bookings, which must contain all five ids bound by the injector.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_upcoming_bookings;
    }
}
