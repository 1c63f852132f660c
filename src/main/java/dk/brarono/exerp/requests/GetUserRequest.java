package dk.brarono.exerp.requests;

import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

public class GetUserRequest extends GetRequest<User>
{
    public GetUserRequest(String subdomain)
    {
        super(URLUtils.getUserUrl(subdomain));
    }

    @Override
    protected User parseHttpResponseBody(String result) throws ParserException
    {
        // A class literal is enough because the result is a single object, not a generic list.
        return RequestUtils.parse(User.class, result);
    }
}
