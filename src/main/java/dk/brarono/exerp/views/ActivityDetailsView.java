/*
 * Shows one activity's name, colour name and description. setContent copies those values from an
 * Activity into the injected text views and hides the description block when there is no text.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.utils.StringUtils;

public class ActivityDetailsView extends BaseFrameLayout {

    @InjectView(R.id.activityDetailsName)
    public TextView activityDetailsName;

    @InjectView(R.id.colorText)
    public TextView colorText;

    @InjectView(R.id.descLayout)
    public LinearLayout descLayout;

    @InjectView(R.id.desc)
    public TextView desc;

    public ActivityDetailsView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_activity_details;
    }

    /**
     * activity must be non-null. Its name is set unconditionally, while the colour and description
     * are handled by the checks below.
     */
    public void setContent(Activity activity) {
        activityDetailsName.setText(activity.getName());

        // A null colour leaves colorText untouched.
        if (activity.getColor() != null) {
            colorText.setText(activity.getColor().getName());
        }

        String description = activity.getDescription();

        // Null and empty descriptions both hide the whole block. The text is still assigned on the
        // next line.
        if (StringUtils.isNullOrEmpty(description)) {
            descLayout.setVisibility(View.GONE);
        }

        desc.setText(activity.getDescription());

    }
}
