package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetSearchResultsRequest extends GetRequest<List<ActivityClass>>
{
    public GetSearchResultsRequest(String subdomain, Search search)
    {
        super(URLUtils.getSearchResultsUrl(subdomain, search));
    }

    @Override
    protected List<ActivityClass> parseHttpResponseBody(String result) throws ParserException
    {
        // The anonymous TypeToken carries List<ActivityClass> past erasure for the parser.
        return RequestUtils.parse(new TypeToken<List<ActivityClass>>()
        {
        }, result);
    }
}
