package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class ReferFriendView extends BaseFrameLayout {

	@InjectView(R.id.webView)
	WebView webView;

	@InjectView(R.id.buttonRefer)
	FrameLayout buttonRefer;

	public ReferFriendView(Context context) {
		super(context);
	}

	public ReferFriendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any listener set earlier on the refer button.
	 */
	public void setReferButtonListener(View.OnClickListener listener) {
		buttonRefer.setOnClickListener(listener);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.view_refer_friend;
	}

	/**
	 * Needs injection to have run, since webView is null before that.
	 */
	public void setWebViewUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Renders the given HTML string itself, as given (a hash or percent sign is text, not URL
	 * encoding), instead of loading a URL.
	 */
	public void setWebViewContent(String data) {
		webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
	}
}
