/*
 * Marks a center as the user's preferred one for the subdomain. The result is true for any 2xx
 * reply, because BaseRequest parses the body only on success.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;

public class CreatePreferredCenterRequest extends PostRequest<Boolean>
{
    public CreatePreferredCenterRequest(String subdomain, Center center)
    {
        super(URLUtils.getCreatePreferredCenterUrl(subdomain, center.getId()));
    }

    @NonNull
    @Override
    protected RequestBody getData()
    {
        // The center id is sent in the URL, so the POST body is empty.
        return RequestBody.create(json, "");
    }

    @Override
    protected Boolean parseHttpResponseBody(String result) throws ParserException
    {
        // The body is ignored; reaching this line already means the status was 2xx.
        return true;
    }
}
