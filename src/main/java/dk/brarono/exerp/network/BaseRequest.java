package dk.brarono.exerp.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dk.brarono.exerp.requests.RequestUtils;

import java.io.IOException;

/**
 * Runs the call on OkHttp's threads and reports every outcome to the listener on the main thread.
 * A 2xx goes through handleResponse to onSuccess; anything else arrives at onError.
 */
public abstract class BaseRequest<T> {
    public static final MediaType json = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();
    private static Class<?> _errorClass;
    private static String _authentication;

    private final String _url;
    private OnRequestListener _listener;

    protected BaseRequest(String url) {
        _url = url;
    }

    /**
     * Non-2xx bodies are parsed into this class and passed to onError.
     */
    public static void setDefaultErrorClass(Class<?> errorClass) {
        _errorClass = errorClass;
    }

    /**
     * Sent as "Authorization: Basic <token>" by every request that uses authentication.
     */
    public static void setBasicAuthentication(String base64) {
        _authentication = base64;
    }

    /**
     * Callbacks always go to the main looper, so the context is not kept.
     */
    public BaseRequest<T> withContext(Context context) {
        return this;
    }

    public BaseRequest<T> setOnRequestListener(OnRequestListener listener) {
        _listener = listener;
        return this;
    }

    public void runAsync(Object requestIdentifier) {
        final int id = RequestHandler.getIdForRequestIdentifier(requestIdentifier);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                _listener.onProcessing();
            }
        });

        Request.Builder builder = new Request.Builder().url(_url);
        if (shouldUseAuthentication() && _authentication != null) {
            builder.header("Authorization", "Basic " + _authentication);
        }
        setMethod(builder);

        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                respond(ErrorCode.NO_CONNECTION.code, null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    respond(response.code(), response.body().string());
                } catch (IOException e) {
                    onFailure(null, e);
                }
            }

            private void respond(final int code, final String body) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(id, code, body);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread. A failure without a parsable error body (including no connection,
     * with a null body) reaches the two-argument onError.
     */
    private void deliver(int id, int code, String body) {
        if (code >= 200 && code < 300) {
            Result<T> result;
            try {
                result = handleResponse(code, body);
            } catch (ParserException e) {
                _listener.onError(id, ErrorCode.PARSE_ERROR.code);
                return;
            }
            _listener.onSuccess(id, result);
            return;
        }

        Object error = null;
        try {
            error = RequestUtils.parse(_errorClass, body);
        } catch (ParserException ignored) {}

        if (error != null) {
            _listener.onError(id, code, error);
        } else {
            _listener.onError(id, code);
        }
    }

    abstract void setMethod(Request.Builder builder);

    protected abstract T parseHttpResponseBody(String body) throws ParserException;

    public Result<T> handleResponse(int responseCode, String body) throws ParserException {
        return new Result<>(responseCode, parseHttpResponseBody(body));
    }

    protected boolean shouldUseAuthentication() {
        return true;
    }

    public interface OnRequestListener {
        void onProcessing();

        void onError(int requestId, int statusCode);

        void onError(int requestId, int statusCode, Object error);

        void onSuccess(int requestId, Result result);
    }

    /**
     * Negative, so they never collide with HTTP status codes.
     */
    public enum ErrorCode {
        NO_BODY(-1), NO_CONNECTION(-2), PARSE_ERROR(-3);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }
}
