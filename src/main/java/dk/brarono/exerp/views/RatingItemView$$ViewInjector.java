/*
 * Binds the three star images of a RatingItemView and wires each star and the clear button to its
 * matching On...Rating handler on the target.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class RatingItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.RatingItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating_one_star, "field 'rating_one_star' and method 'OnOneStarRating'");
    target.rating_one_star = (ImageView) view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnOneStarRating();
        }
      });
    view = finder.findRequiredView(source, R.id.rating_two_star, "field 'rating_two_star' and method 'OnTwoStarRating'");
    target.rating_two_star = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnTwoStarRating();
        }
      });
    view = finder.findRequiredView(source, R.id.rating_three_star, "field 'rating_three_star' and method 'OnThreeStarRating'");
    target.rating_three_star = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnThreeStarRating();
        }
      });
    // The clear button is looked up only to attach its handler; no field holds it, which is why
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.clear_button, "method 'OnClearRating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClearRating();
        }
      });
  }

  /**
   * Click listeners set in inject stay on the views; only the three field references are dropped.
   */
  public static void reset(dk.brarono.exerp.views.RatingItemView target) {
    target.rating_one_star = null;
    target.rating_two_star = null;
    target.rating_three_star = null;
  }
}
