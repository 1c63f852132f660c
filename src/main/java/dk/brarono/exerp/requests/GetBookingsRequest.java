package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetBookingsRequest extends GetRequest<List<Booking>>
{
    public GetBookingsRequest(String subdomain)
    {
        super(URLUtils.getBookingsUrl(subdomain));
    }

    @Override
    protected List<Booking> parseHttpResponseBody(String result) throws ParserException
    {
        // The TypeToken carries List<Booking> past erasure so each element is built as a Booking.
        return RequestUtils.parse(new TypeToken<List<Booking>>()
        {
        }, result);
    }
}
