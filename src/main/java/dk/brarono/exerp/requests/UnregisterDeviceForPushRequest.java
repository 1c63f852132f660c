/*
 * Sends the push id, wrapped in a DeviceTokenObj and serialized by RequestUtils.parse, as the body
 * of a request to the device deregister URL. The reply body is never read.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.DeviceTokenObj;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;

public class UnregisterDeviceForPushRequest extends PostRequest<Boolean> {

    private DeviceTokenObj _deviceTokenObj;

    public UnregisterDeviceForPushRequest(String baseUrl, String pushId) {
        super(URLUtils.getUnregisterDeviceFromPushUrl(baseUrl));
        _deviceTokenObj = new DeviceTokenObj(pushId);
    }

    @NonNull
    @Override
    protected RequestBody getData() {
        String jsonString = RequestUtils.parse(_deviceTokenObj);
        return RequestBody.create(json, jsonString);
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) throws ParserException {
        // The body is ignored, so any response that reaches this method counts as success.
        return true;
    }
}
