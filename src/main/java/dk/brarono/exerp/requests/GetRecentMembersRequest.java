package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetRecentMembersRequest extends GetRequest<List<User>>
{
    /**
     * Because the constructor is protected, only classes in this package or subclasses can create
     * the request.
     */
    protected GetRecentMembersRequest(String subdomain)
    {
        super(URLUtils.getRecentsUrl(subdomain));
    }

    @Override
    protected List<User> parseHttpResponseBody(String result) throws ParserException
    {
        return RequestUtils.parse(new TypeToken<List<User>>()
        {
        }, result);
    }
}
