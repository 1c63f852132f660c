/*
 * Draws a filled circular segment whose chord runs along the top edge. onDraw takes the view's
 * left and right positions in its parent, less the horizontal margins, as the chord's ends. It
 * finds the circle whose 10-degree arc spans them and draws that arc with the paint built by
 * setColor. Every constructor calls setColor, and the layout parameters must be
 * FrameLayout.LayoutParams, or the cast throws.
 */
package dk.brarono.exerp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import dk.brarono.exerp.R;

/**
 * This view draws an arc (curve) along its top edge, giving the view it is placed on
 * the effect of having a rounded edge.
 */
public class CurvedTopEdge extends View {

    private RectF oval = new RectF();
    private Paint _paint;
    private Point e1 = new Point();
    private Point e2 = new Point();

    public CurvedTopEdge(Context context) {
        super(context);
        setColor(getResources().getColor(android.R.color.white));
    }

    public CurvedTopEdge(Context context, @ColorRes int color) {
        super(context);
        setColor(getResources().getColor(color));
    }

    public CurvedTopEdge(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CurvedTopEdge);

        // Get styled attributes
        int color = a.getColor(R.styleable.CurvedTopEdge_cteColor, 0);
        a.recycle();

        // Without a cteColor attribute the color is 0, so the segment is fully transparent.
        setColor(color);
    }

    /**
     * Sets the color for this view
     * @param color the color int this view should use
     */
    public void setColor(int color) {
        // A new Paint is built on each call and nothing is invalidated, so a changed color shows
        // at the next redraw.
        _paint = new Paint();
        _paint.setColor(color);
        _paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode() && _paint == null) {
            throw new NullPointerException("Color has not been set. Use setColor(@ColorRe int)");
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

        e1.set(getLeft() - lp.leftMargin, getTop());
        e2.set(getRight() - lp.rightMargin, getTop());

        float a1Degrees = 10;
        double a1 = Math.toRadians(a1Degrees);
        double dx = e2.x - e1.x;
        double dy = e2.y - e1.y;

        double l1 = Math.sqrt(dx * dx + dy * dy) / 2;
        // h is the distance from the chord midpoint to the circle center and r is the radius; for
        // a 200 px chord, l1 = 100, h ≈ 1143 and r ≈ 1147.
        double h = l1 / Math.tan(a1 / 2);
        double r = l1 / Math.sin(a1 / 2);

        double a2 = Math.atan2(dy, dx);
        double a3 = Math.PI / 2 - a2;

        double mX = (e1.x + e2.x) / 2.0;
        double mY = (e1.y + e2.y) / 2.0;

        // With a horizontal chord a2 is 0 and a3 is π/2, so the center sits h below the midpoint
        // (screen y grows downward) and cX equals mX.
        double cY = mY + h * Math.sin(a3);
        double cX = mX - h * Math.cos(a3);

        oval.set((float) (cX - r), (float) (cY - r), (float) (cX + r), (float) (cY + r));

        // The start angle points from the center to e1, about -95 degrees in the 200 px example;
        // drawArc sweeps 10 degrees clockwise to e2, and useCenter false fills only between the
        // arc and the chord.
        double rawA4 = Math.atan2(e1.y - cY, e1.x - cX);
        float a4 = (float) Math.toDegrees(rawA4);
        canvas.drawArc(oval, a4, a1Degrees, false, _paint);
    }
}
