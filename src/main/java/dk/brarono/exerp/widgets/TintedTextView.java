/*
 * A TextView that reapplies a stored text color on every draw and tints each compound drawable
 * with a stored tint color. Both colors come from XML attributes, default to black, and can be
 * changed through setters.
 */
package dk.brarono.exerp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.brarono.exerp.R;

public class TintedTextView extends TextView {

    private int _tintColor = Color.BLACK;
    private int _textColor = Color.BLACK;
    private Context _context;

    /**
     * This is the only constructor and it takes attributes, so the view is built from XML or with
     * an explicit AttributeSet.
     */
    public TintedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attributeSet) {
        TypedArray attributes = _context.obtainStyledAttributes(attributeSet, R.styleable.TintedTextView);
        _tintColor = attributes.getColor(R.styleable.TintedTextView_ttvTintColor, _tintColor);
        _textColor = attributes.getColor(R.styleable.TintedTextView_ttvTintTextColor, _textColor);
        attributes.recycle();
    }

    @Override
    public void setTextColor(int initialColor) {
        super.setTextColor(initialColor);
        // Stored so that setColors reapplies it; setColors itself calls this method.
        _textColor = initialColor;
    }

    public void setTintColor(int tintColor) {
        // Nothing is invalidated here; the new tint takes effect at the next onDraw.
        _tintColor = tintColor;
    }

    public void setColors() {
        setTextColor(_textColor);
        if (getCompoundDrawables().length > 0) {
            for (Drawable d : getCompoundDrawables())
                if (d != null) {
                    // SRC_IN keeps each drawable's shape and fills it with the tint color.
                    d.setColorFilter(_tintColor, PorterDuff.Mode.SRC_IN);
                }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setColors();
        super.onDraw(canvas);
    }

}
