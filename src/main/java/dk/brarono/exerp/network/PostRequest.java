package dk.brarono.exerp.network;

import com.squareup.okhttp.Request;

/**
 * Sends getData() as the HTTP POST body. Subclasses build that body and parse the reply.
 */
public abstract class PostRequest<T> extends AbstractBodyRequest<T> {

    protected PostRequest(String url) {
        super(url);
    }

    @Override
    void setMethod(Request.Builder builder) {
        builder.post(getData());
    }
}
