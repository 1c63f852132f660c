/*
 * Shows one selectable color row whose item layout carries its Color as a tag. setContent fills
 * the row and stores the listener, and each tap flips the selection and reports it. setContent
 * must run before any tap, since the click handler reads both the tag and the listener that it
 * sets.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.widgets.TintedTextView;

public class ColorItemView extends BaseFrameLayout {

    @InjectView(R.id.itemLayout)
    public LinearLayout itemLayout;
    @InjectView(R.id.colorText)
    public TintedTextView colorText;

    private ColorSelectorListener _listener;

    public ColorItemView(Context context) {
        super(context);
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_color;
    }

    @OnClick(R.id.itemLayout)
    protected void onColorClicked(View v) {
        // The view passed in is itemLayout, so this is the tag stored in setContent.
        Color color = (Color)v.getTag();
        // The selection is flipped first, so the listener receives the new state.
        v.setSelected(!v.isSelected());
        _listener.onColorSelected(color, v.isSelected());
    }

    public void setContent(ColorSelectorListener listener, Color color, boolean selected) {
        _listener = listener;
        // Drops the last two characters of the hex, so "#12345678" becomes "#123456". The result
        // must be a format Color.parseColor accepts, or it throws IllegalArgumentException.
        final String colorString = color.getHex().substring(0, color.getHex().length() - 2);
        colorText.setText(color.getName());
        colorText.setTintColor(android.graphics.Color.parseColor(colorString));
        itemLayout.setSelected(selected);
        itemLayout.setTag(color);
    }

    public interface ColorSelectorListener {
        void onColorSelected(Color color, boolean selected);
    }
}
