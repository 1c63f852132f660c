/*
 * Exposes a message row's content frame, its center, summary and date texts, an actions button
 * frame and an overlay view as public fields, and names item_message as its layout. It sets no
 * text, listener or visibility itself, so all of that is done through the fields.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class MessageItemView extends BaseFrameLayout {
    @InjectView(R.id.contentLayout) public FrameLayout contentLayout;

    @InjectView(R.id.center) public TextView center;
    @InjectView(R.id.summary) public TextView summary;
    @InjectView(R.id.date) public TextView date;
    @InjectView(R.id.actionsButton) public FrameLayout actionsButton;
    @InjectView(R.id.overlay) public View overlay;

    public MessageItemView(Context context) {
        super(context);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_message;
    }
}
