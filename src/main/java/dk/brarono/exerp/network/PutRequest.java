package dk.brarono.exerp.network;

import com.squareup.okhttp.Request;

/**
 * Like PostRequest, but sends the getData() body with HTTP PUT.
 */
public abstract class PutRequest<T> extends AbstractBodyRequest<T> {

    protected PutRequest(String url) {
        super(url);
    }

    @Override
    void setMethod(Request.Builder builder) {
        builder.put(getData());
    }
}
