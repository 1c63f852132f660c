/*
 * Frame layout for the inbox that shows a message item and a messages button, and starts a loader
 * animation the moment it is constructed. Callers must call stopAnimation when loading finishes,
 * because the animation otherwise keeps running and the loader stays visible.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;
import dk.brarono.exerp.views.MessageItemView;

public class InboxView extends BaseFrameLayout {

    @InjectView(R.id.loader)                public ImageView loader;
    @InjectView(R.id.messageItem)           public MessageItemView messageItem;
    @InjectView(R.id.btnMessagesLayout)     public FrameLayout btnMessagesLayout;
    @InjectView(R.id.btnMessages)           public TextView btnMessages;

    private AnimationDrawable loaderAnimation;

    public InboxView(Context context) {
        super(context);
        init();
    }

    public InboxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Runs after super in both constructors and so needs loader to be injected already; setting
     * the background first is what makes getBackground return the AnimationDrawable that is
     * started.
     */
    private void init() {
        loader.setBackgroundResource(R.drawable.loader_animation);
        loaderAnimation = (AnimationDrawable) loader.getBackground();
        loaderAnimation.start();
    }

    /**
     * Stops the frames, then hides the loader with GONE so it no longer takes up layout space.
     */
    public void stopAnimation() {
        loaderAnimation.stop();
        loader.setVisibility(GONE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_inbox;
    }
}
