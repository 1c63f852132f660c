/*
 * Runs a login form whose login control is enabled only while the username is non-empty and the
 * password reaches its minimum length. Both text fields feed this view as a TextWatcher, so each
 * edit re-runs validation. A login click shows the loader, detaches the watchers, trims the
 * username and then calls onLogin. reset restores the form. Every action goes to the one listener
 * from setListener, which must be set before any click.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;

public class LoginView extends BaseFrameLayout implements TextWatcher {

    @InjectView(R.id.editUsername) protected MaterialEditText editUsername;
    @InjectView(R.id.editPassword) protected MaterialEditText editPassword;
    @InjectView(R.id.btnLogin) protected TextView btnLogin;
    @InjectView(R.id.loader) protected ImageView loader;

    @InjectView(R.id.loginLayout) protected FrameLayout loginLayout;

    @InjectView(R.id.textDomain) protected TextView textDomain;
    @InjectView(R.id.buttonDomain) protected View buttonDomain;

    @InjectView(R.id.changeDomain) public ImageView changeDomain;

    private AnimationDrawable loaderAnimation;

    private boolean _canLogin;

    private LoginViewListener _listener;

    public LoginView(Context context) {
        super(context);

        initialize();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    /**
     * Runs from both constructors and from reset, so the injected fields must already be non-null
     * when the super constructor returns. Validating before the watchers are attached makes the
     * initial enabled state reflect any text already in the fields.
     */
    private void initialize() {
        validateFields();
        setCorrectPasswordHint();

        editUsername.addTextChangedListener(this);
        editPassword.addTextChangedListener(this);
    }

    private void setCorrectPasswordHint() {
        editPassword.setHint(R.string.login_hint_password);
    }

    public void showDomainButton(boolean show) {
        buttonDomain.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDomain(String domain) {
        // A null or empty domain keeps whatever text textDomain already shows.
        if(domain == null || domain.isEmpty()) return;

        textDomain.setText(domain);
    }

    public void setListener(LoginViewListener listener) {
        _listener = listener;
    }

    private void validateFields() {
        // The password must reach MaterialEditText's minimum character count. With a minimum of 6,
        // a five-letter password keeps login disabled and the sixth letter enables it.
        boolean usernameEntered = !TextUtils.isEmpty(editUsername.getText()) && editUsername.getText().length() >= 1;
        boolean passEntered = !TextUtils.isEmpty(editPassword.getText()) && editPassword.getText().length() >= editPassword.getMinCharacters();

        loginLayout.setEnabled(usernameEntered && passEntered);
        _canLogin = loginLayout.isEnabled();
    }

    /**
     * Undoes a login attempt's visual state: shows the button and hides the loader if it ever ran.
     * Through initialize, it revalidates and reattaches the two watchers that onLoginClicked
     * removed.
     */
    public void reset() {
        btnLogin.setVisibility(VISIBLE);
        stopAnimation();
        initialize();
    }

    @OnClick(R.id.loginLayout) protected void onLoginClicked() {
        btnLogin.setVisibility(GONE);
        startLoader();

        // With the watchers detached, neither the setText below nor later typing re-runs
        // validateFields until reset attaches them again.
        editUsername.removeTextChangedListener(this);
        editPassword.removeTextChangedListener(this);

        String trimmedUsername = editUsername.getEditableText().toString();
        trimmedUsername = trimmedUsername.trim(); // strip leading and trailing whitespace from the username

        // For example, '  user1 ' is written back as 'user1' before onLogin, so a listener reading
        // getUsername sees the trimmed value.
        editUsername.setText(trimmedUsername);

        // Throws NullPointerException if setListener was never called; the same holds for the
        // other click handlers.
        _listener.onLogin();
    }

    @OnClick(R.id.buttonDomain) protected void onDomainClicked() {
        _listener.onChooseDomain();
    }

    private void startLoader() {
        loader.setBackgroundResource(R.drawable.loader_animation);
        // The cast requires loader_animation to be an animation-list drawable; anything else
        // throws ClassCastException here.
        loaderAnimation = (AnimationDrawable)loader.getBackground();
        loaderAnimation.start();

        loader.setVisibility(View.VISIBLE);
    }

    public void stopAnimation() {
        if(loaderAnimation != null) {
            loaderAnimation.stop();
            loader.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.notMember) protected void onNotMemberClicked() {
        _listener.onNotMemberClicked();
    }

    @OnClick(R.id.forgottenPassword) protected void onForgottenPassword() {
        // Passes the username as typed, which is untrimmed unless a login click has already
        // trimmed it.
        _listener.onForgotPasswordClicked(editUsername.getText().toString());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_login;
    }

    public String getUsername() {
        return editUsername.getText().toString();
    }

    public String getPassword() {
        return editPassword.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateFields();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface LoginViewListener {
        void onLogin();
        void onNotMemberClicked();
        void onForgotPasswordClicked(String username);
        void onChooseDomain();
    }
}
