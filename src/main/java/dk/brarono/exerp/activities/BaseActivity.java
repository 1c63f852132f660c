/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds views, then sets up the
 * toolbar as the action bar, titled from getTitleResource. A subclass may return an ApiClient
 * listener, which is registered in onCreate and removed in onDestroy. The home button acts as
 * back.
 */
package dk.brarono.exerp.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import dk.brarono.exerp.R;
import dk.brarono.exerp.requests.ApiClient;

public abstract class BaseActivity extends AppCompatActivity
{
    @SuppressWarnings("unused")
    @Optional
    @InjectView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Obtained in the constructor, before onCreate runs, so subclasses can use it in any lifecycle
     * method.
     */
    public ApiClient _apiClient;

    @LayoutRes
    protected abstract int getLayoutResource();

    @StringRes
    protected abstract int getTitleResource();

    public BaseActivity()
    {
        _apiClient = ApiClient.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResource());
        // Binding must follow setContentView, since views are looked up in the inflated layout;
        // initActionBar then reads the bound toolbar.
        ButterKnife.inject(this);

        initActionBar();

        // getApiClientListener is called again in onDestroy, so an override must return the same
        // object each time for the removal to match this registration.
        if(getApiClientListener() != null) _apiClient.addApiClientListener(getApiClientListener());
    }

    private void initActionBar()
    {
        if(showActionBar())
        {
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle(getTitleResource());
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            if(showBackButton()) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setActionbarTitle(int titleResId)
    {
        // A zero or negative id is ignored, so callers can pass 0 to keep the current title.
        if(showActionBar() && titleResId > 0)
        {
            getSupportActionBar().setTitle(titleResId);
        }
    }

    protected void setActionbarTitle(String title)
    {
        if(showActionBar()) getSupportActionBar().setTitle(title);
    }

    protected ApiClient.ApiClientListener getApiClientListener()
    {
        return null;
    }

    protected boolean showBackButton()
    {
        return true;
    }

    protected boolean showActionBar()
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handledEvent = true;

        switch(item.getItemId())
        {
            // The toolbar's home/up button behaves like the system back key.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handledEvent = super.onOptionsItemSelected(item);
                break;
        }
        return handledEvent;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if(getApiClientListener() != null) _apiClient.removeApiClientListener(getApiClientListener());
    }
}
