/*
 * Exposes a navigation entry's overlay, icon, title and lock views as public fields over the
 * item_navigation layout. It adds no behaviour, so showing the lock or changing the icon happens
 * through those fields.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class NavigationItemView extends BaseFrameLayout {

    @InjectView(R.id.overlay) public ImageView overlay;
    @InjectView(R.id.icon) public ImageView icon;
    @InjectView(R.id.title) public TextView title;
    @InjectView(R.id.lock) public ImageView lock;

    public NavigationItemView(Context context) {
        super(context);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_navigation;
    }

}
