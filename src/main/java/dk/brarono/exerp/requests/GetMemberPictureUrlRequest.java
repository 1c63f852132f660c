package dk.brarono.exerp.requests;

import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

/**
 * String result type means no JSON parsing; callers get the response text, empty included.
 */
public class GetMemberPictureUrlRequest extends GetRequest<String>
{
	public GetMemberPictureUrlRequest(String subdomain, String memberId)
	{
		super(URLUtils.getUserProfileImageUrl(subdomain, memberId));
	}

	@Override
	protected String parseHttpResponseBody(String result) throws ParserException
	{
		return result; // the body is returned as is
	}
}
