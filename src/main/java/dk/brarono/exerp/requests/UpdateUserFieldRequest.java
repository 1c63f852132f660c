/*
 * Updates one user field by sending a field/value pair to the my/user URL and reads the reply into
 * a User with RequestUtils.parse.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PutRequest;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserFieldRequest extends PutRequest<User> {

    /**
     * Sent as a list even with one entry, so the body is an array: field "phone" and value "123"
     * give [{"field":"phone","value":"123"}] under the SerializedName names.
     */
    private List<UserField> _userFields = new ArrayList<>();

    public UpdateUserFieldRequest(String baseUrl, String field, String value) {
        super(URLUtils.getUserUrl(baseUrl));
        // Asks for the response data, which parseHttpResponseBody then reads as the updated User.
        shouldReturnData();
        _userFields.add(new UserField(field, value));
    }

    @NonNull
    @Override
    protected RequestBody getData() {
        String jsonString = RequestUtils.parse(_userFields);
        return RequestBody.create(json, jsonString);
    }

    @Override
    protected User parseHttpResponseBody(String body) throws ParserException {
        return RequestUtils.parse(User.class, body);
    }


    class UserField {

        @SerializedName("field")
        private String _field;

        @SerializedName("value")
        private String _value;

        public UserField(String field, String value) {
            _field = field;
            _value = value;
        }
    }

}
