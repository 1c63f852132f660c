/*
 * Defines a frame layout that exposes six text values, the five row layouts around them and an
 * actions button as public fields bound by id. It adds no behaviour beyond naming its layout.
 * Filling the texts or hiding rows has to be done directly through the fields.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class FavoriteSearchItemView extends BaseFrameLayout {

    @InjectView(R.id.team_classes) public TextView team_classes;
    @InjectView(R.id.time) public TextView time;
    @InjectView(R.id.locations) public TextView locations;
    @InjectView(R.id.days) public TextView days;
    @InjectView(R.id.colors) public TextView colors;
    @InjectView(R.id.instructor) public TextView instructor;

    @InjectView(R.id.actionsButton) public FrameLayout actionsButton;

    @InjectView(R.id.timeLayout) public LinearLayout timeLayout;
    @InjectView(R.id.locationsLayout) public LinearLayout locationsLayout;
    @InjectView(R.id.daysLayout) public LinearLayout daysLayout;
    @InjectView(R.id.colorsLayout) public LinearLayout colorsLayout;
    @InjectView(R.id.instructorLayout) public LinearLayout instructorLayout;

    public FavoriteSearchItemView(Context context) {
        super(context);
    }

    public FavoriteSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_favorite_search;
    }
}
