package dk.brarono.exerp.network;

import com.squareup.okhttp.Request;

/**
 * Issues the request as a plain HTTP GET. Subclasses give the URL and parse the body.
 */
public abstract class GetRequest<T> extends BaseRequest<T> {

    protected GetRequest(String url) {
        super(url);
    }

    @Override
    void setMethod(Request.Builder builder) {
        builder.get();
    }
}
