package dk.brarono.exerp.requests;

import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.network.DeleteRequest;
import dk.brarono.exerp.network.ParserException;

public class DeletePreferredCenterRequest extends DeleteRequest<Boolean>
{
    public DeletePreferredCenterRequest(String subdomain, Center center)
    {
        // center must not be null, because its id is read here before the base request is built.
        super(URLUtils.getDeletePreferredCenterUrl(subdomain, center.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String result) throws ParserException
    {
        return true;
    }
}
