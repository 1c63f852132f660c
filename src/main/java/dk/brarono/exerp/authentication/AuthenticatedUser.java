/*
 * Keeps the signed-in session in static fields shared by the whole process. setLoginResponse fills
 * the user, access token and username and then persists them through PreferenceHelper.
 * getBasicAuthentication either returns the credential given to initialize or builds one from the
 * username and token. logout clears both the fields and the stored preferences.
 */
package dk.brarono.exerp.authentication;

import android.util.Base64;

import dk.brarono.exerp.entities.LoginResponse;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.PreferenceHelper;

/**
 * Holds information about the current user.
 */
public class AuthenticatedUser {
    private static User _user;
    private static String _accessToken;
    private static String _username;
    private static String _basicAuthentication;

    public static void initialize(String basicAuthentication) {
        _basicAuthentication = basicAuthentication;
    }

    public static void setLoginResponse(LoginResponse response) {
        setUser(response.getUser());
        _accessToken = response.getAccessToken();
        _username = response.getUsername();

        PreferenceHelper.getInstance().setUserName(response.getUsername());
        // This must come after _username and _accessToken are set above, because
        // getBasicAuthentication builds from them, but only when no credential was already
        // supplied through initialize.
        PreferenceHelper.getInstance().storeUserAuthentication(getBasicAuthentication());
        // The response must carry a user, since getUser() is dereferenced here.
        PreferenceHelper.getInstance().updateUserCountryCodePref(getUser().getCountryCode());
    }

    public static void setUser(User user) {
        _user = user;
    }

    public static User getUser() {
        return _user;
    }

    public static String getBasicAuthentication() {
        // The value is built once and cached. For username "a" and token "b" the string is "a:b",
        // encoded as "YTpi". NO_WRAP keeps the result free of line breaks.
        if (_basicAuthentication == null && _user != null) {
            String unhashedToken = String.format("%1$s:%2$s", _username, _accessToken);
            _basicAuthentication = Base64.encodeToString(unhashedToken.getBytes(), Base64.NO_WRAP);
        }

        return _basicAuthentication;
    }

    public static boolean shouldTryToLoginAutomatically() {
        // This is true when a stored credential exists but no user has been set yet.
        return !isAuthenticated() && _basicAuthentication != null;
    }

    public static String getUserName() {
        return _username;
    }

    public static void setUsername(String username) {
        _username = username;
    }

    public static boolean isAuthenticated() {
        return _user != null;
    }

    public static void logout() {
        _user = null;
        _username = null;
        _accessToken = null;
        // Clearing this makes shouldTryToLoginAutomatically return false until initialize is
        // called again.
        _basicAuthentication = null;

        PreferenceHelper.getInstance().clear();

        // Clear the cache when logged out.
        ApiClient.getInstance().clearCache();
    }
}
