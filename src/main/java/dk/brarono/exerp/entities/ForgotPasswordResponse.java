/*
 * Holds the message and error code of a forgot-password reply as mapped from its JSON keys, with
 * getters only.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("message")
    private String _message;
    @SerializedName("error_code")
    private String _errorCode;

    public String getMessage() {
        return _message;
    }

    public String getErrorCode() {
        return _errorCode;
    }

}
