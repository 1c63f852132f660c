/*
 * A frame-layout list row holding a title text, a second text and a star icon.
 * SeparatorItemView$$ViewInjector fills these public fields by the ids in their @InjectView
 * annotations.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class SeparatorItemView extends BaseFrameLayout {


    @InjectView(R.id.title)
    public TextView title;

    @InjectView(R.id.today)
    public TextView today;

    @InjectView(R.id.recents_star_icon)
    public ImageView recents_star_icon;

    public SeparatorItemView(final Context context) {
        super(context);
    }

    public SeparatorItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        // Each @InjectView id above is a required lookup, so the layout that supplies this view's
        // children must contain title, today and recents_star_icon.
        return R.layout.item_center_seperator;
    }

}
