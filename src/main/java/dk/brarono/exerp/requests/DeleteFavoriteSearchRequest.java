/*
 * Sends a DELETE to the URL for the given favorite search's id, and reports true for any
 * successful reply without reading the body.
 */
package dk.brarono.exerp.requests;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.network.DeleteRequest;
import dk.brarono.exerp.network.ParserException;

public class DeleteFavoriteSearchRequest extends DeleteRequest<Boolean> {

    public DeleteFavoriteSearchRequest(String domain, Search search) {
        super(URLUtils.getDeleteFavoriteSearchUrl(domain, search.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String response) throws ParserException {
        return true;
    }
}
