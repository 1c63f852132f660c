/*
 * Posts a booking for one activity class, identified only by the URL built from domain and class
 * id, and parses the JSON reply into a Booking.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;

public class CreateBookingRequest extends PostRequest<Booking> {

    public CreateBookingRequest(String domain, ActivityClass activityClass) {
        super(URLUtils.getCreateBookingRequestUrl(domain, activityClass.getId()));

        shouldReturnData();
    }

    @NonNull
    @Override
    protected RequestBody getData() {
        // The body is empty, sent with the inherited json media type.
        return RequestBody.create(json, "");
    }

    @Override
    protected Booking parseHttpResponseBody(String response) throws ParserException {
        return RequestUtils.parse(Booking.class, response);
    }
}
