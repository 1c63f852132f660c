/*
 * Binds ColorItemView's item layout and color label, and sends clicks on the item layout to
 * onColorClicked. The clicked view is passed along because that handler reads the color from its
 * tag. reset clears both field references.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.TintedTextView;

public class ColorItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColorItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onColorClicked'");
    target.itemLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onColorClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.colorText, "field 'colorText'");
    target.colorText = (TintedTextView) view;
  }

  public static void reset(ColorItemView target) {
    target.itemLayout = null;
    target.colorText = null;
  }
}
