/*
 * Frame layout for favorite searches that starts a looping loader animation as soon as it is
 * built, and shows a title above a content list. Callers invoke stopAnimation once their data is
 * ready, which halts the animation and removes the loader from the layout.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;

public class FavoriteSearchesView extends BaseFrameLayout {

    @InjectView(R.id.loader)    public ImageView loader;
    @InjectView(R.id.title)     public TextView title;
    @InjectView(R.id.content)   public LinearLayout content;

    private AnimationDrawable loaderAnimation;

    public FavoriteSearchesView(Context context) {
        super(context);
        init();
    }

    public FavoriteSearchesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Both constructors run this right after super, so loader must already be injected by then;
     * the background must be set before getBackground can be cast to AnimationDrawable.
     */
    private void init() {
        loader.setBackgroundResource(R.drawable.loader_animation);
        loaderAnimation = (AnimationDrawable) loader.getBackground();
        loaderAnimation.start();
    }

    public void stopAnimation() {
        loaderAnimation.stop();
        // GONE, unlike INVISIBLE, also releases the space the loader occupied.
        loader.setVisibility(GONE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_favorite_searches;
    }
}
