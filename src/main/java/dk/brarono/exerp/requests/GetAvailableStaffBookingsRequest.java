package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetAvailableStaffBookingsRequest extends GetRequest<List<ActivityClass>>
{
    public GetAvailableStaffBookingsRequest(String subdomain)
    {
        super(URLUtils.getAvailableStaffBookingsUrl(subdomain));
    }

    @Override
    protected List<ActivityClass> parseHttpResponseBody(String result) throws ParserException
    {
        // An anonymous TypeToken is needed so the parser knows the element type is ActivityClass.
        return RequestUtils.parse(new TypeToken<List<ActivityClass>>()
        {
        }, result);
    }
}
