/*
 * Converts JSON to objects and objects to JSON with one shared Gson instance.
 */
package dk.brarono.exerp.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.requests.gson.DateDeserializer;

import java.util.Calendar;

/**
 * One Gson for all requests; Calendar fields are read by DateDeserializer. Any Gson failure while
 * reading becomes a ParserException.
 */
public final class RequestUtils {
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Calendar.class, new DateDeserializer())
            .create();

    /**
     * Gson's syntax errors and other runtime failures are rethrown as a ParserException that keeps
     * only the message. A null or empty json string makes Gson return null, not throw.
     */
    public static <T> T parse(Class<T> type, String json) throws ParserException {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new ParserException(e.getMessage());
        }
    }

    /**
     * Takes a TypeToken so generic targets, such as lists, keep their element type, which a Class
     * cannot express.
     */
    public static <T> T parse(TypeToken<T> type, String json) throws ParserException {
        try {
            return gson.fromJson(json, type.getType());
        } catch (RuntimeException e) {
            throw new ParserException(e.getMessage());
        }
    }

    /**
     * Writing is not wrapped, so any Gson error here propagates unchanged.
     */
    public static String parse(Object object) {
        return gson.toJson(object);
    }
}
