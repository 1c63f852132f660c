package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetMessagesRequest extends GetRequest<List<Message>>
{
    public GetMessagesRequest(String subdomain)
    {
        super(URLUtils.getMessagesUrl(subdomain));
    }

    @Override
    protected List<Message> parseHttpResponseBody(String result) throws ParserException
    {
        // The anonymous TypeToken tells the parser the array holds Message objects.
        return RequestUtils.parse(new TypeToken<List<Message>>()
        {
        }, result);
    }
}
