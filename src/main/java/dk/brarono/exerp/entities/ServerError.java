package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Model class created from the server response.
 */
public class ServerError {

    /**
     * Error message sent by the server.
     */
    @SerializedName("message")
    private String _message;

    /**
     * All fields are filled by Gson from the server's error body. Any key missing there leaves its
     * field null.
     */
    public String getMessage() {
        return _message;
    }

    /**
     * Description of the error code.
     */
    @SerializedName("error_code_description")
    private String _errorCodeDescription;

    public String getErrorCodeDescription() {
        return _errorCodeDescription;
    }

    /**
     * Error code.
     */
    @SerializedName("error_code")
    private String _errorCode;

    /**
     * The code is kept as the string sent in "error_code", so it is compared as text, not as a
     * number.
     */
    public String getErrorCode() {
        return _errorCode;
    }
}
