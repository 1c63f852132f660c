package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.DeviceTokenObj;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;

public class RegisterDeviceForPushRequest extends PostRequest<Boolean>
{

    private DeviceTokenObj _deviceTokenObj;

    public RegisterDeviceForPushRequest(String subdomain, String token)
    {
        super(URLUtils.getRegisterDeviceForPushUrl(subdomain));
        // Wrapping once here means each getData call serializes the same object.
        _deviceTokenObj = new DeviceTokenObj(token);
    }

    @NonNull
    @Override
    protected RequestBody getData()
    {
        String json = RequestUtils.parse(_deviceTokenObj);
        return RequestBody.create(PostRequest.json, json);
    }

    @Override
    protected Boolean parseHttpResponseBody(String result) throws ParserException
    {
        // The body is ignored, so every reply that reaches this method gives true; the constructor
        // also makes no shouldReturnData call.
        return true;
    }
}
