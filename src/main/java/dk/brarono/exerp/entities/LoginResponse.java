/*
 * Holds the result of a login as mapped from JSON: the username, the access token and the User
 * object, each with a getter only. Gson leaves a field null when its key is missing from the
 * reply.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("username")
    private String _username;
    @SerializedName("access_token")
    private String _accessToken;

    @SerializedName("user")
    private User _user;


    public String getUsername() {
        return _username;
    }

    public String getAccessToken() {
        return _accessToken;
    }

    public User getUser(){
        return _user;
    }
}
