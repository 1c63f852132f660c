/*
 * Binds the SeparatorItemView with id feedback_separator_view to MemberFeedbackView's protected
 * field, and nulls it in reset. A missing id makes inject throw an exception naming the field.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class MemberFeedbackView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.MemberFeedbackView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_separator_view, "field 'feedback_separator_view'");
    target.feedback_separator_view = (SeparatorItemView) view;
  }

  public static void reset(dk.brarono.exerp.views.MemberFeedbackView target) {
    target.feedback_separator_view = null;
  }
}
