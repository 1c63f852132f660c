/*
 * Base for requests that send a body and can optionally parse the response into T. Parsing stays
 * off unless shouldReturnData is called before the response is handled.
 */
package dk.brarono.exerp.network;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

public abstract class AbstractBodyRequest<T> extends BaseRequest<T> {
    private boolean receiveData = false;

    protected AbstractBodyRequest(String url) {
        super(url);
    }

    public BaseRequest shouldReturnData() {
        this.receiveData = true;
        return this;
    }

    @Override
    public Result<T> handleResponse(int responseCode, String responseBody) throws ParserException {
        Result<T>  result;

        if(receiveData) {
            T data = parseHttpResponseBody(responseBody);
            if (data == null) {
                throw new ParserException();
            }

            result = new Result<>(responseCode, data);
        } else {
            // Without shouldReturnData, the body and the real status code are ignored, and a
            // NO_BODY result with null data is returned.
            result = new Result<>(ErrorCode.NO_BODY.code, null);
        }

        return result;
    }

    @NonNull
    protected abstract RequestBody getData();
}
