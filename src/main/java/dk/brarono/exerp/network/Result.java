package dk.brarono.exerp.network;

/**
 * Pairs a 2xx status code with the parsed response body.
 */
public class Result<T> {
    public final int code;
    public final T response;

    public Result(int code, T response) {
        this.code = code;
        this.response = response;
    }
}
