package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetFavoriteSearchesRequest extends GetRequest<List<Search>>
{
    public GetFavoriteSearchesRequest(String subdomain)
    {
        super(URLUtils.getFavoriteSearchesUrl(subdomain));
    }

    @Override
    protected List<Search> parseHttpResponseBody(String result) throws ParserException
    {
        // The TypeToken preserves the element type Search through erasure.
        return RequestUtils.parse(new TypeToken<List<Search>>()
        {
        }, result);
    }
}
