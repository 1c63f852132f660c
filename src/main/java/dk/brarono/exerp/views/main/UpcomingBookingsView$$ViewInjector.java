/*
 * Binds the loader, content list, bottom button with its text, and header text of an
 * UpcomingBookingsView to the views with matching ids, and nulls all five in reset.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.TintedTextView;

public class UpcomingBookingsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UpcomingBookingsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buttonBottom, "field 'buttonBottom'");
    target.buttonBottom = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.buttonBottomText, "field 'buttonBottomText'");
    // TintedTextView is a custom widget, so the view at buttonBottomText must be declared with
    // that class.
    target.buttonBottomText = (TintedTextView) view;
    view = finder.findRequiredView(source, R.id.headerText, "field 'headerText'");
    target.headerText = (TextView) view;
  }

  public static void reset(UpcomingBookingsView target) {
    target.loader = null;
    target.content = null;
    target.buttonBottom = null;
    target.buttonBottomText = null;
    target.headerText = null;
  }
}
