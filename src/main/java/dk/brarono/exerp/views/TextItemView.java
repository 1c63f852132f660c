/*
 * Row view whose item_text layout is inflated by BaseFrameLayout, which also fills the text field
 * before the constructor returns.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

/**
 * Clickable row showing one line of text, e.g. the select-all label.
 */
public class TextItemView extends BaseFrameLayout {

    @InjectView(R.id.text)
    protected TextView text;

    public TextItemView(Context context) {
        super(context);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_text;
    }

    /**
     * Can be called right after construction, since the text field is injected during the super
     * call.
     */
    public void setText(String text) {
        this.text.setText(text);
    }
}
