/*
 * Marks one message as read by sending, to that message's own URL, a body built from
 * UpdateMessageAsReadParameter; the reply body is ignored and reported as true.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PutRequest;

public class UpdateMessageAsReadRequest extends PutRequest<Boolean> {

    public UpdateMessageAsReadRequest(String baseUrl, String messageId) {
        super(URLUtils.getMessagesUrl(baseUrl, messageId));
    }

    @NonNull
    @Override
    protected RequestBody getData() {
        String jsonString = RequestUtils.parse(new UpdateMessageAsReadParameter());
        return RequestBody.create(json, jsonString);
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) throws ParserException {
        return true;
    }

    /**
     * Its only field is fixed at true and named is_read for Gson by SerializedName, so this
     * request can never mark a message unread.
     */
    class UpdateMessageAsReadParameter {

        @SerializedName("is_read")
        public boolean _isRead = true;

    }

}
