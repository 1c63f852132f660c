package dk.brarono.exerp.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutResource() into itself and injects the views, so the injected fields are set
 * once the subclass constructor's super call returns.
 */
public abstract class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);
        ButterKnife.inject(this);
    }

    @LayoutRes
    protected abstract int getLayoutResource();
}
