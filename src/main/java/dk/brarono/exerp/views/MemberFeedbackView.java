/*
 * Wraps a single SeparatorItemView in the view_member_feedback layout. It hands the separator out
 * through getSeparatorItemView rather than through a public field.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class MemberFeedbackView extends BaseFrameLayout {

    @InjectView(R.id.feedback_separator_view) protected SeparatorItemView feedback_separator_view;

    public MemberFeedbackView(Context context) {
        super(context);
    }

    public MemberFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null before injection has run or after reset has cleared the field.
     */
    public SeparatorItemView getSeparatorItemView() {
        return feedback_separator_view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_member_feedback;
    }
}
