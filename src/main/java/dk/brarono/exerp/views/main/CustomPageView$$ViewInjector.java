/*
 * Wires a CustomPageView to its layout by storing the web view and attaching click handlers to the
 * refresh, back and forward buttons, each calling the matching view method. reset clears only the
 * webView field, so the three listeners stay on their buttons and keep a reference to the target.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class CustomPageView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomPageView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.button_refresh, "method 'onRefreshButtonClicked'");
    // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a fast
    // double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefreshButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.navigate_backward, "method 'onNavigateBackCliked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNavigateBackCliked();
      }
    });
    view = finder.findRequiredView(source, R.id.navigate_forward, "method 'onNavigateForwardClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNavigateForwardClicked();
      }
    });
  }

  public static void reset(CustomPageView target) {
    target.webView = null;
  }
}
