/*
 * A country list row inflated from item_country. Its layout, name label and selection check box
 * are public fields that callers fill and read directly, and the row has no behavior of its own.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class CountryItemView extends BaseFrameLayout {

    @InjectView(R.id.contentLayout)
    public LinearLayout contentLayout;
    @InjectView(R.id.country)
    public TextView country;
    @InjectView(R.id.selectedCheckbox)
    public CheckBox selectedCheckbox;

    public CountryItemView(Context context) {
        super(context);
    }

    public CountryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_country;
    }
}
