/*
 * Lets the user enter a domain. onStart fills the view with the current visible domain; when the
 * view reports done, the domain is stored in ApiClient and the screen finishes with RESULT_OK,
 * while back returns RESULT_CANCELED.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.views.DomainView;

public class DomainActivity extends BaseActivity
{

    @SuppressWarnings("unused")
    @InjectView(R.id.domainView)
    protected DomainView domainView;

    @Override
    protected void onStart()
    {
        super.onStart();

        domainView.setDomain(ApiClient.getInstance().getVisibleDomain());
        domainView.setListener(new DomainView.DomainViewListener()
        {
            @Override
            public void onDone(String domain)
            {
                ApiClient.getInstance().setDomain(domain);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        domainView.checkKeyboardState();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_domain;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.app_name;
    }

    @Override
    protected boolean showActionBar()
    {
        // With no action bar, initActionBar and the setActionbarTitle calls do nothing, and the
        // app_name title is never shown.
        return false;
    }

    public static Intent getActivityIntent(Context context)
    {
        Intent intent = new Intent(context, DomainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Hides the soft keyboard using the content view's window token, so it does not stay open
        // after this screen is left.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    public void onBackPressed()
    {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
