/*
 * Runs a domain entry screen that moves from a welcome state to an input state, where the user
 * types a domain shown beside a fixed suffix. Touching the field, or calling setDomain with text,
 * calls startInputMode. That moves layoutInput under the status bar, fades in the overlay and,
 * after layout, places the done button. The button is enabled only while the field holds text.
 * Both the button and the keyboard's done action go through onDoneClicked, which passes the text
 * to the listener and hides the keyboard.
 */
package dk.brarono.exerp.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;
import dk.brarono.exerp.ui.TextDrawable;

public class DomainView extends BaseFrameLayout {

    @InjectView(R.id.editDomain)
    protected EditText editDomain;
    @InjectView(R.id.buttonDone)
    protected View buttonDone;
    @InjectView(R.id.backgroundOverlay)
    protected View backgroundOverlay;
    @InjectView(R.id.layoutWelcome)
    protected View layoutWelcome;
    @InjectView(R.id.layoutInput)
    protected View layoutInput;
    @InjectView(R.id.backgroundContent)
    protected View backgroundContent;

    private DomainViewListener _listener;

    public DomainView(Context context) {
        super(context);
        initialize();
    }

    public DomainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * toggleSoftInput flips the keyboard's state, so with text present a hidden keyboard is shown
     * and a visible one is hidden. An empty field leaves the keyboard as it is.
     */
    public void checkKeyboardState() {
        if (editDomain.getText().length()>0) {
            InputMethodManager keyboard = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public void setDomain(String domain) {
        editDomain.setText(domain);

        // A null or empty domain only sets the text and leaves the view in the welcome state.
        if (domain!=null && domain.length()>0) {
            // Each of the three chained layout listeners removes itself first, so it runs only
            // once. Each next listener is added inside a callback, so it waits for a later layout
            // pass. The first pass jumps to input mode without animation. The second focuses the
            // field and raises the keyboard. The third places the done button within the frame
            // that is left once the keyboard is up.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from JELLY_BEAN on; older versions
                    // use the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    editDomain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                editDomain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                editDomain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    Rect r = new Rect();
                                    View rootView = ((Activity) getContext()).getWindow().getDecorView();
                                    rootView.getWindowVisibleDisplayFrame(r);
                                    // Visible frame height minus button height, plus the status
                                    // bar height. For example, with r.top 75, r.bottom 1000 while
                                    // the keyboard is up, a 150-pixel button and a 75-pixel status
                                    // bar, y = 925 - 150 + 75 = 850.
                                    buttonDone.setY(r.bottom - r.top - buttonDone.getHeight() + getStatusBarHeight());
                                    buttonDone.animate().alpha(1f).setInterpolator(new AccelerateDecelerateInterpolator());
                                }
                            });

                            editDomain.setFocusable(true);
                            editDomain.setFocusableInTouchMode(true);
                            editDomain.requestFocus();
                            InputMethodManager keyboard = (InputMethodManager)
                                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    });
                    startInputMode(false);
                }
            });
        }
    }

    /**
     * Uses injected fields right after the super constructor, so those views must already be bound
     * when it returns.
     */
    private void initialize() {
        // The button starts disabled. The watcher below enables it once the field has at least one
        // character and disables it again when the field is emptied.
        buttonDone.setEnabled(false);
        editDomain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0) {
                    buttonDone.setEnabled(true);
                } else {
                    buttonDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The suffix is drawn as a right-hand compound drawable, so it shows beside the typed text
        // without being part of getText(). onDone therefore receives only what the user typed.
        String domainEnd = getResources().getString(R.string.domain_exerp);
        TextDrawable textDrawable = new TextDrawable(getContext(), domainEnd);
        editDomain.setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null);
        editDomain.setCompoundDrawablePadding(textDrawable.getCalculatedWidth());
        editDomain.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Input mode starts when the finger lifts. Returning false lets the field handle
                // the touch as usual.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    startInputMode(true);
                }
                return false;
            }
        });

        editDomain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the done action submits. Returning false leaves the action unconsumed, so
                // the editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        onDoneClicked();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * With animate true, the overlay fades in, layoutInput slides to just below the status bar and
     * the content fades out. When that fade ends, the field gets focus and the keyboard is shown,
     * and a one-shot layout listener places and fades in the done button. With animate false, the
     * same end positions are set at once, with no focus, keyboard or button placement; setDomain
     * does those itself.
     */
    public void startInputMode(boolean animate) {
        if (animate) {
            backgroundOverlay.animate().alpha(1f).setInterpolator(new AccelerateDecelerateInterpolator());
            layoutInput.animate().y(getStatusBarHeight()).setInterpolator(new AccelerateDecelerateInterpolator());
            backgroundContent.animate().alpha(0f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    editDomain.setFocusable(true);
                    editDomain.setFocusableInTouchMode(true);
                    editDomain.requestFocus();
                    InputMethodManager keyboard = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Shows rather than toggles, so a keyboard already up stays up.
                    keyboard.showSoftInput(editDomain, InputMethodManager.SHOW_FORCED);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    Rect r = new Rect();
                    View rootView = ((Activity)getContext()).getWindow().getDecorView();
                    rootView.getWindowVisibleDisplayFrame(r);
                    buttonDone.setY(r.bottom - r.top - buttonDone.getHeight() + getStatusBarHeight());
                    buttonDone.animate().alpha(1f).setInterpolator(new AccelerateDecelerateInterpolator());
                }
            });

        } else {
            backgroundOverlay.setAlpha(1f);
            layoutInput.setY(getStatusBarHeight());
            backgroundContent.setAlpha(0f);
        }
    }

    public void setListener(DomainViewListener listener) {
        _listener = listener;
    }

    @OnClick(R.id.buttonDone)
    protected void onDoneClicked() {
        // Reached from both the done button and the keyboard's done action. setListener must have
        // been called before this runs.
        _listener.onDone(editDomain.getText().toString());
        InputMethodManager keyboard = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_domain;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. It returns 0 below KITKAT, and
     * also when the lookup finds nothing, because getIdentifier returns 0 in that case;
     * layoutInput then moves to y 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Hides the keyboard before the input method sees the back key, on both the press and the
        // release. The event still goes to super, so normal back handling continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface DomainViewListener {
        void onDone(String domain);
    }
}
