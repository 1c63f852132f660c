/*
 * A frame-layout row pairing a user field's title with its value, both TextViews bound by
 * UserFieldItemView$$ViewInjector.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class UserFieldItemView extends BaseFrameLayout {


    @InjectView(R.id.userFieldTitle)
    public TextView userFieldTitle;
    @InjectView(R.id.userFieldValue)
    public TextView userFieldValue;

    public UserFieldItemView(final Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor lets this row be placed directly in an XML layout as well as
     * being created in code.
     */
    public UserFieldItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_user_field;
    }
}
