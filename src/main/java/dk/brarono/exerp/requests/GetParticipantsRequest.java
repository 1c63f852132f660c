package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetParticipantsRequest extends GetRequest<List<Participant>>
{
    public GetParticipantsRequest(String subdomain, String bookingId)
    {
        super(URLUtils.getParticipantsUrl(subdomain, bookingId));
    }

    @Override
    protected List<Participant> parseHttpResponseBody(String result) throws ParserException
    {
        // The TypeToken keeps List<Participant> at runtime; a class literal would give the parser
        // only a raw List.
        return RequestUtils.parse(new TypeToken<List<Participant>>()
        {
        }, result);
    }
}
