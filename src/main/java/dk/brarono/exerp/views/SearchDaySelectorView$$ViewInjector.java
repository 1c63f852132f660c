/*
 * Wires the seven weekday containers of a SearchDaySelectorView to its single onDayClicked handler
 * and binds the containers and their labels into two lists. Each container is looked up twice,
 * once for its click listener and once for the list, and both lookups must find the same view.
 * Reset drops the lists but leaves the click listeners in place.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class SearchDaySelectorView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.SearchDaySelectorView target, Object source) {
    View view;
    // All seven listeners call the same method with the clicked view as p0, so onDayClicked must
    // tell the days apart by that view's tag.
    view = finder.findRequiredView(source, R.id.mondayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tuesdayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wednesdayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.thursdayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fridayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saturdayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sundayLayout, "method 'onDayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDayClicked(p0);
        }
      });
    // setContent matches layouts to days by tag, so their order here does not affect which days
    // are selected.
    target.layouts = ButterKnife.Finder.listOf(
        (FrameLayout) finder.findRequiredView(source, R.id.mondayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.tuesdayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.wednesdayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.thursdayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.fridayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.saturdayLayout, "layouts"),
        (FrameLayout) finder.findRequiredView(source, R.id.sundayLayout, "layouts")
      );
    // The order of this list matters: setContent labels texts by position, so the first entry,
    // mondayText, receives entry 1 of the days_long array. A missing id throws here, after the
    // click listeners above have already been attached.
    target.texts = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.mondayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.tuesdayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.wednesdayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.thursdayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.fridayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.saturdayText, "texts"),
        (TextView) finder.findRequiredView(source, R.id.sundayText, "texts")
      );
  }

  /**
   * Click listeners remain attached after reset, so a tap can still reach onDayClicked, which does
   * not read these lists.
   */
  public static void reset(dk.brarono.exerp.views.SearchDaySelectorView target) {
    target.layouts = null;
    target.texts = null;
  }
}
