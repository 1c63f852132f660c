/*
 * Groups a RecyclerView, a ProgressBar and an empty-state TextView, all public, in one frame
 * layout. This class never changes their visibility, so any switching between progress, list and
 * empty text happens through the fields.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class GenericListView extends BaseFrameLayout {

    @InjectView(R.id.list) public RecyclerView list;
    @InjectView(R.id.progress) public ProgressBar progress;
    @InjectView(R.id.empty) public TextView empty;

    public GenericListView(Context context) {
        super(context);
    }

    public GenericListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.generic_list;
    }

}
