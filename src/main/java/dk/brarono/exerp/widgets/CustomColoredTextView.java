/*
 * A TextView whose setTextColor override only passes the color on to TextView, so text coloring
 * works as in a plain TextView.
 */
package dk.brarono.exerp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomColoredTextView extends TextView {

    private float _multiplier = 0.1f;

    public CustomColoredTextView(Context context) {
        super(context);
    }

    public CustomColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
