/*
 * Binds the challenge row layout's views to ChallengeItemView's fields and routes three button
 * clicks to its handlers; reset clears the field references. Each lookup uses findRequiredView, so
 * a missing id fails with the given description. Each cast fails if the layout holds a different
 * view type at that id.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class ChallengeItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengeItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenge_item, "field 'challenge_item'");
    target.challenge_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.challenge_name, "field 'challenge_name'");
    target.challenge_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_indicator, "field 'rating_indicator'");
    target.rating_indicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_indicator, "field 'feedback_indicator'");
    target.feedback_indicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rating_button, "field 'rating_button' and method 'onRatingClicked'");
    target.rating_button = (FrameLayout) view;
    // DebouncingOnClickListener drops a click that comes too close after another, so rapid taps
    // reach onRatingClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRatingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_button, "field 'feedback_button' and method 'onFeedbackClicked'");
    target.feedback_button = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFeedbackClicked();
        }
      });
    // Only a click handler is bound here, because the item button has no matching field on the
    // view.
    view = finder.findRequiredView(source, R.id.item_button, "method 'onChallengeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChallengeClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(ChallengeItemView target) {
    target.challenge_item = null;
    target.challenge_name = null;
    target.rating_indicator = null;
    target.feedback_indicator = null;
    target.rating_button = null;
    target.feedback_button = null;
  }
}
