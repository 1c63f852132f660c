/*
 * Sends a DELETE to the URL for the given booking's id, and reports true for any successful reply
 * without reading the body.
 */
package dk.brarono.exerp.requests;

import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.network.DeleteRequest;
import dk.brarono.exerp.network.ParserException;

public class DeleteBookingRequest extends DeleteRequest<Boolean> {

    public DeleteBookingRequest(String domain, Booking booking) {
        super(URLUtils.getDeleteBookingRequestUrl(domain, booking.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String response) throws ParserException {
        return true;
    }
}
