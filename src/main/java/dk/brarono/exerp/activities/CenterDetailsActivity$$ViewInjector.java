/*
 * Binds CenterDetailsActivity's content, image slider and button views after the base toolbar
 * binding, and routes button clicks to onButtonClicked through a debouncing listener; reset clears
 * the same fields, base ones first.
 */
package dk.brarono.exerp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.imageslider.ImageSlider;

public class CenterDetailsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CenterDetailsActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Required lookups fail when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_image_slider, "field 'imageSlider'");
    target.imageSlider = (ImageSlider) view;
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout' and method 'onButtonClicked'");
    target.buttonLayout = (FrameLayout) view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press starts one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  public static void reset(CenterDetailsActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.contentLayout = null;
    target.imageSlider = null;
    target.buttonLayout = null;
  }
}
