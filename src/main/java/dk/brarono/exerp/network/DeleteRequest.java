package dk.brarono.exerp.network;

import com.squareup.okhttp.Request;

/**
 * Sends the request as an HTTP DELETE with no body. Subclasses supply only the URL and the
 * parsing.
 */
public abstract class DeleteRequest<T> extends BaseRequest<T> {

    protected DeleteRequest(String url) {
        super(url);
    }

    @Override
    void setMethod(Request.Builder builder) {
        builder.delete();
    }
}
