package dk.brarono.exerp.requests;

import dk.brarono.exerp.entities.Configuration;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

public class GetConfigurationRequest extends GetRequest<Configuration>
{
    public GetConfigurationRequest(String subdomain)
    {
        super(URLUtils.getConfigurationUrl(subdomain));
    }

    @Override
    protected Configuration parseHttpResponseBody(String result) throws ParserException
    {
        // The result type is not generic, so a class literal is enough here and no TypeToken is
        // needed.
        return RequestUtils.parse(Configuration.class, result);
    }
}
