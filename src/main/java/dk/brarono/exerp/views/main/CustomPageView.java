/*
 * Frame layout that hosts a WebView with refresh, back and forward buttons, and each button
 * handler acts on the injected webView. The handlers depend on inject having run, because webView
 * is null before inject and again after reset.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;

public class CustomPageView extends BaseFrameLayout{

    @InjectView(R.id.webView)   public WebView webView;


    public CustomPageView(Context context) {
        super(context);
    }

    public CustomPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_custom_page;
    }

    @OnClick(R.id.button_refresh)
    protected void onRefreshButtonClicked() {
        webView.reload();
    }

    @OnClick(R.id.navigate_backward)
    protected void onNavigateBackCliked() {
        // Checking canGoBack first turns the button into a no-op at the start of the history.
        if (webView.canGoBack())
            webView.goBack();
    }

    @OnClick(R.id.navigate_forward)
    protected void onNavigateForwardClicked() {
        // Likewise does nothing when there is no forward history to move to.
        if (webView.canGoForward())
            webView.goForward();
    }
}
