package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetCentersRequest extends GetRequest<List<Center>>
{
    public GetCentersRequest(String subdomain)
    {
        super(URLUtils.getCentersUrl(subdomain));
    }

    @Override
    protected List<Center> parseHttpResponseBody(String result) throws ParserException
    {
        // The TypeToken subclass records List<Center>, which a class literal could not express.
        return RequestUtils.parse(new TypeToken<List<Center>>()
        {
        }, result);
    }
}
