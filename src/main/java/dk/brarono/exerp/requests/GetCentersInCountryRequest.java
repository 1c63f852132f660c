package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetCentersInCountryRequest extends GetRequest<List<Center>>
{
	public GetCentersInCountryRequest(String subdomain, String countryCode)
	{
		super(URLUtils.getCentersInCountryUrl(subdomain, countryCode));
	}

	@Override
	protected List<Center> parseHttpResponseBody(String result) throws ParserException
	{
		// The anonymous TypeToken keeps the generic list type that the parser needs to build
		// Center elements.
		return RequestUtils.parse(new TypeToken<List<Center>>()
		{
		}, result);
	}
}
