/*
 * Draws a round, shadowed button with an optional icon tinted in a foreground color, dims it while
 * pressed, and slides it off and back along the Y axis. Colors and the icon come from XML
 * attributes or setters. Each setter stores its value and calls init, which rebuilds both paints,
 * invalidates, and reads the screen height used as the hide target. hide and show post an
 * ObjectAnimator on Y, and the class listens to those animators itself, so _animating blocks a new
 * move while one runs.
 */
package dk.brarono.exerp.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import dk.brarono.exerp.R;

public class FloatingActionBar extends View implements Animator.AnimatorListener {

    private Paint _buttonPaint;
    private Paint _drawablePaint;
    private Context _context;
    private Bitmap _bitmap;
    /**
     * Target Y for hide, read from the default display in init.
     */
    private int _screenHeight;
    private boolean _animating = false;
    private int _foregroundColor = Color.BLACK;
    private int _backgroundColor = Color.WHITE;
    /**
     * Y saved by hide and restored by show.
     */
    private float currentY;
    /**
     * Set inside the posted runnable, so isHidden reports the old state until that runnable has
     * run.
     */
    private boolean _hidden;

    @SuppressLint("NewApi")
    public FloatingActionBar(Context context) {
        super(context);
        _context = context;
        init();
    }

    public FloatingActionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        _context = context;
        parseAttributes(attributeSet);
        init();
    }

    private void parseAttributes(AttributeSet attributeSet) {
        TypedArray attributes = _context.obtainStyledAttributes(attributeSet, R.styleable.FloatingActionBar);
        _foregroundColor = attributes.getColor(R.styleable.FloatingActionBar_fabColor, _foregroundColor);
        _backgroundColor = attributes.getColor(R.styleable.FloatingActionBar_fabFillColor, _backgroundColor);
        int resourceId = attributes.getResourceId(R.styleable.FloatingActionBar_fabIcon, 0);
        // A missing fabIcon gives id 0, which leaves _bitmap null and draws the button without an
        // icon.
        if (resourceId > 0) {
            _bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        }
        attributes.recycle();

    }

    /**
     * Both arguments are resolved as color resource ids, even though only the first is annotated.
     */
    public void setFabColorResource(@ColorRes int foregroundColor, int backgroundColor) {
        _foregroundColor = getResources().getColor(foregroundColor);
        _backgroundColor = getResources().getColor(backgroundColor);
        init();
    }

    /**
     * Sets the foreground color of this object
     * @param foregroundColor the color int to use for the icon
     */
    public void setForegroundColor(int foregroundColor) {
        _foregroundColor = foregroundColor;
        init();

    }

    public void setFabDrawableResource(@DrawableRes int fabDrawableResource) {
        // The Drawable passed on must be a BitmapDrawable, because setFabDrawable casts it.
        setFabDrawable(_context.getResources().getDrawable(fabDrawableResource));
    }

    public void setFabDrawable(Drawable fabDrawable) {
        // Only BitmapDrawable is accepted; any other Drawable type throws ClassCastException.
        // init() builds the tint paint, which is missing when there was no bitmap at the last
        // init(), and redraws.
        _bitmap = ((BitmapDrawable)fabDrawable).getBitmap();
        init();
    }

    public void init() {
        setWillNotDraw(false);
        // Software rendering keeps the setShadowLayer shadow on the circle, which hardware
        // acceleration before API 28 renders only for text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        _buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _buttonPaint.setColor(_backgroundColor);
        _buttonPaint.setStyle(Paint.Style.FILL);
        _buttonPaint.setShadowLayer(10.0f, 0.0f, 3.5f, Color.argb(100, 0, 0, 0));

        if (_bitmap != null) {
            _drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            _drawablePaint.setDither(true);
            _drawablePaint.setFilterBitmap(true);
            // SRC_IN keeps the icon's alpha and replaces its colors with the foreground color.
            _drawablePaint.setColorFilter(new PorterDuffColorFilter(_foregroundColor, PorterDuff.Mode.SRC_IN));
        }

        invalidate();

        // Get screen height for hide/show animation.
        WindowManager mWindowManager = (WindowManager)_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        _screenHeight = size.y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Marking the view clickable lets super.onTouchEvent treat presses as clicks.
        setClickable(true);

        // The radius is width / 2.6, for example 50 px in a 130 px view, which leaves 15 px on
        // each side for the shadow.
        canvas.drawCircle(getWidth()/2, getHeight()/2, (float)(getWidth()/2.6), _buttonPaint);

        if (_bitmap != null) {
            // The icon is centered with integer division: a 48 px bitmap in a 130 px view starts
            // at x = 41.
            canvas.drawBitmap(
                    _bitmap,
                    (getWidth() - _bitmap.getWidth())/2,
                    (getHeight() - _bitmap.getHeight())/2,
                    _drawablePaint
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Alpha drops to 0.6 on press and returns to 1.0 on release or cancel; other actions leave
        // it unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.setAlpha(1.0f);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setAlpha(0.6f);
        }

        return super.onTouchEvent(event);
    }

    public void hide() {
        if (!_hidden && !_animating) {
            currentY = getY();
            // Animates from the current Y to the screen height; post starts the animation on the
            // view's UI thread in a later pass of its message queue.
            final ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(this, "Y", _screenHeight);
            hideAnimation.setInterpolator(new AccelerateInterpolator());
            hideAnimation.addListener(this);
            post(new Runnable() {
                @Override
                public void run() {
                    hideAnimation.start();
                    _hidden = true;
                }
            });
        }
    }

    public void show() {
        if (_hidden && !_animating) {
            // Returns to the Y that the last hide saved.
            final ObjectAnimator showAnimation = ObjectAnimator.ofFloat(this, "Y", currentY);
            showAnimation.setInterpolator(new DecelerateInterpolator());
            showAnimation.addListener(this);
            post(new Runnable() {
                @Override
                public void run() {
                    showAnimation.start();
                    _hidden = false;
                }
            });
        }
    }

    public boolean isHidden() {
        return _hidden;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        _animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        _animating = false;
    }

    /**
     * Animator calls onAnimationEnd after a cancel, and that call clears _animating.
     */
    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}

}
