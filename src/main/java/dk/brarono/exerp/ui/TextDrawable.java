package dk.brarono.exerp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import dk.brarono.exerp.R;
import dk.brarono.exerp.utils.UiUtils;

/**
 * Draws one line of text in the brand text color at 16sp. Its size is measured once, in the
 * constructor.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint paint;
    int calculatedWidth;
    int calculatedHeight;

    /**
     * Constructor
     * Before constructing we need to bring some of the brand specific styles from the resources.
     * These include.
     * - The font size
     * - The text color
     *
     * @param context    The context to resolve resources
     * @param text       The text to display
     */
    public TextDrawable(Context context, String text) {
        this.text = text;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.brand_third_color_text));
        paint.setTextSize(UiUtils.convertSpToPixel(16, context));
        paint.setAntiAlias(true);
        // With right alignment, the x given to drawText is where the text ends. Drawn at x 0, the
        // text lies left of the drawable's origin.
        paint.setTextAlign(Paint.Align.RIGHT);

        Rect bounds = new Rect();
        // Width is the advance width, but height comes from the tight glyph bounds, so the two
        // measure differently.
        calculatedWidth = Math.round(paint.measureText(text));
        paint.getTextBounds(text, 0, text.length(), bounds);
        calculatedHeight = bounds.height();

    }

    public int getCalculatedWidth() {
        return calculatedWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        // The baseline sits at half the measured height, integer-divided: a height of 15 gives y
        // 7.
        canvas.drawText(text, 0, calculatedHeight / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
