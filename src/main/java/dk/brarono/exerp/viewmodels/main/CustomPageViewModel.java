/*
 * Shows a web page in the bound view's WebView. The URL is fixed at construction and loaded again
 * on every bind.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;
import android.webkit.WebViewClient;

import dk.brarono.exerp.views.main.CustomPageView;
import dk.brarono.library.viewmodel.ViewModel;

public class CustomPageViewModel extends ViewModel<CustomPageView>
{
    private CustomPageView _customPageView;
    private String _url;

    public CustomPageViewModel(String url)
    {
        _url = url;
    }

    @Override
    public void bind(CustomPageView customPageView)
    {
        _customPageView = customPageView;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        _customPageView.webView.setWebViewClient(new WebViewClient());
        _customPageView.webView.loadUrl(_url);
    }

    public String getUrl()
    {
        return _url;
    }

    public View getView()
    {
        return _customPageView;
    }
}
