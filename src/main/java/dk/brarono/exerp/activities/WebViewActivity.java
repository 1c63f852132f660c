/*
 * Displays a custom page for a URL passed as an intent extra. onCreate reads the URL, wraps it in
 * a view model and binds that model to the injected page view.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.viewmodels.main.CustomPageViewModel;
import dk.brarono.exerp.views.main.CustomPageView;

public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "EXTRA_URL";

    private String _url;

    @InjectView(R.id.custom_page)
    protected CustomPageView custom_page;

    private CustomPageViewModel _customPageViewModel;

    /**
     * Stores the URL under the key that onCreate reads back.
     */
    public static Intent getActivityIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without the extra, no view model is created and the page view stays unbound.
        if (intent.hasExtra(EXTRA_URL)) {
            _url = intent.getStringExtra(EXTRA_URL);

            _customPageViewModel = new CustomPageViewModel(_url);
            _customPageViewModel.bind(custom_page);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleResource() {
        return R.string.forgot_password_title;
    }
}
