package dk.brarono.exerp.requests;

import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.util.List;

public class GetActivitiesAtCenterRequest extends GetRequest<List<Activity>>
{
    public GetActivitiesAtCenterRequest(String subdomain, List<Center> selectedCenters)
    {
        super(URLUtils.getActivitiesAtCenterUrl(subdomain, selectedCenters));
    }

    @Override
    protected List<Activity> parseHttpResponseBody(String result) throws ParserException
    {
        // The anonymous TypeToken subclass keeps the full List<Activity> type at runtime, which a
        // plain class literal would lose to erasure.
        return RequestUtils.parse(new TypeToken<List<Activity>>()
        {
        }, result);
    }
}
