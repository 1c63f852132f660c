package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class SearchForMembersRequest extends GetRequest<List<User>>
{
    /**
     * The protected constructor limits creation to this package and to subclasses.
     */
    protected SearchForMembersRequest(String subdomain, String query)
    {
        super(URLUtils.getMemberSearchUrl(subdomain, query));
    }

    @Override
    protected List<User> parseHttpResponseBody(String result) throws ParserException
    {
        // The anonymous TypeToken keeps the List<User> type that the parser needs.
        return RequestUtils.parse(new TypeToken<List<User>>()
        {
        }, result);
    }
}
