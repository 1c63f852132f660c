package dk.brarono.exerp.requests;

import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

public class GetReferralRequest extends GetRequest<String>
{
    /**
     * referralText is sent inside the URL of a GET, not in a body.
     */
    public GetReferralRequest(String subdomain, String referralText)
    {
        super(URLUtils.getReferralUrl(subdomain, referralText));
    }

    @Override
    protected String parseHttpResponseBody(String result) throws ParserException
    {
        return result; // the body is returned as is
    }
}
