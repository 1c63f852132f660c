/*
 * Login screen that reads the username and password from LoginView and passes them to the shared
 * ApiClient. getApiClientListener returns this activity, so every reply arrives in onSuccess or
 * onError, keyed by RequestType. A successful login stores the LoginResponse in AuthenticatedUser
 * and installs its Basic credentials for later requests through BaseRequest. It then replaces this
 * screen with MainActivity. The domain button opens DomainActivity for a result, and the chosen
 * domain is then saved and shown in the form.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dk.brarono.exerp.MainApplication;
import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.Configuration;
import dk.brarono.exerp.entities.ForgotPasswordResponse;
import dk.brarono.exerp.entities.LoginResponse;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.views.LoginView;

/**
 * Login screen. A successful login stores the credentials and continues to MainActivity.
 */
public class LoginActivity extends BaseActivity implements LoginView.LoginViewListener, ApiClient.ApiClientListener
{
    /**
     * Request code checked in onActivityResult, so only DomainActivity's answer changes the stored
     * domain.
     */
    private static final int DOMAIN_REQUEST_CODE = 1;

    private LoginView _loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // After a logout the PreferenceHelper singleton is null until it is recreated here.
        PreferenceHelper.getInstance(this);
        super.onCreate(savedInstanceState);

        _loginView = (LoginView) findViewById(R.id.loginView);
        _loginView.setListener(this);
        // The domain button is visible only when the application allows changing the domain.
        _loginView.showDomainButton(MainApplication.canChangeDomain());
        _loginView.setDomain(_apiClient.getVisibleDomain());
    }

    @Override
    public void onLogin()
    {
        // Credentials are read from the view at tap time. The reply comes back later to onSuccess
        // or onError as USER_LOGIN.
        _apiClient.userLogin(this, _loginView.getUsername(), _loginView.getPassword());
    }

    @Override
    public void onNotMemberClicked()
    {
        // No sign-up in this build: continue as a guest.
        startActivity(MainActivity.getActivityIntent(this));
        finish();
    }

    @Override
    public void onForgotPasswordClicked(String username)
    {
        Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
        // A configured, non-empty reset URL wins. With no configuration loaded yet, or an empty
        // URL, the server request is used instead.
        if(configuration != null && !StringUtils.isNullOrEmpty(configuration.getForgotPasswordUrl()))
        {
            startActivity(WebViewActivity.getActivityIntent(this, configuration.getForgotPasswordUrl()));
        }
        else
        {
            // The answer arrives as FORGOT_CREDENTIALS, and its message is toasted on success and
            // on error alike.
            _apiClient.forgotCredentials(this, username);
        }
    }

    @Override
    public void onChooseDomain()
    {
        startActivityForResult(DomainActivity.getActivityIntent(this), DOMAIN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or unrelated result leaves both the saved domain and the shown domain
        // untouched.
        if(requestCode == DOMAIN_REQUEST_CODE && resultCode == RESULT_OK)
        {
            // DomainActivity sets the domain in memory only; saved so later starts use it too.
            PreferenceHelper.getInstance().setDomain(_apiClient.getVisibleDomain());
            _loginView.setDomain(_apiClient.getVisibleDomain());
        }
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response)
    {
        switch(requestType)
        {
            case USER_LOGIN:
                AuthenticatedUser.setLoginResponse((LoginResponse) response);
                // Runs before MainActivity starts, so requests issued from then on carry the new
                // Basic Authorization header.
                BaseRequest.setBasicAuthentication(AuthenticatedUser.getBasicAuthentication());

                startActivity(MainActivity.getActivityIntent(this));
                // finish removes the login screen from the back stack, so back from MainActivity
                // does not return here.
                finish();
                break;

            case FORGOT_CREDENTIALS:
                Toaster.makeText(this, ((ForgotPasswordResponse) response).getMessage());
                break;
        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError)
    {
        switch(requestType)
        {
            // Gives the form back, then shows the server's message like a failed reset request.
            case USER_LOGIN:
                _loginView.reset();
            case FORGOT_CREDENTIALS:
                // When the error body could not be parsed, serverError is null and no toast is
                // shown; a failed login then only resets the form.
                if(serverError != null) Toaster.makeText(this, serverError.getMessage());
                break;
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.app_name;
    }

    @Override
    protected boolean showActionBar()
    {
        // The login layout is shown without an action bar.
        return false;
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener()
    {
        return this;
    }

    public static Intent getActivityIntent(Context context)
    {
        return new Intent(context, LoginActivity.class);
    }
}
