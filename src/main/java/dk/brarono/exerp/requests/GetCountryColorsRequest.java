package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetCountryColorsRequest extends GetRequest<List<Color>>
{
	public GetCountryColorsRequest(String subdomain, String countryCode)
	{
		super(URLUtils.getCountryColorsUrl(subdomain, countryCode));
	}

	@Override
	protected List<Color> parseHttpResponseBody(String result) throws ParserException
	{
		// The anonymous TypeToken keeps List<Color> at runtime so each array entry becomes a
		// Color.
		return RequestUtils.parse(new TypeToken<List<Color>>()
		{
		}, result);
	}
}
