package dk.brarono.exerp.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each identifier given to runAsync to the int id the listeners receive. Equal identifiers
 * share one id, so the list holds at most one entry per identifier.
 */
public class RequestHandler {
    private static final List<Object> _identifiers = new ArrayList<>();

    static int getIdForRequestIdentifier(Object requestIdentifier) {
        int id = _identifiers.indexOf(requestIdentifier);
        if (id < 0) {
            id = _identifiers.size();
            _identifiers.add(requestIdentifier);
        }
        return id;
    }

    public static Object getRequestIdentifierFromId(int id) {
        return _identifiers.get(id);
    }
}
