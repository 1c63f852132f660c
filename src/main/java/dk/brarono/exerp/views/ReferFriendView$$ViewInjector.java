/*
 * Binds the web view and the refer button container of a ReferFriendView; its setWebViewUrl,
 * setWebViewContent and setReferButtonListener methods use these fields directly.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ReferFriendView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.ReferFriendView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.buttonRefer, "field 'buttonRefer'");
    target.buttonRefer = (FrameLayout) view;
  }

  /**
   * After reset those methods would dereference null, so the target must be injected again first.
   */
  public static void reset(dk.brarono.exerp.views.ReferFriendView target) {
    target.webView = null;
    target.buttonRefer = null;
  }
}
