/*
 * A DeleteRequest aimed at the URL that URLUtils.getMessagesUrl builds from the subdomain and
 * message id, giving a Boolean result.
 */
package dk.brarono.exerp.requests;

import dk.brarono.exerp.network.DeleteRequest;
import dk.brarono.exerp.network.ParserException;

public class DeleteMessageRequest extends DeleteRequest<Boolean>
{
    public DeleteMessageRequest(String subdomain, String messageId)
    {
        super(URLUtils.getMessagesUrl(subdomain, messageId));
    }

    @Override
    protected Boolean parseHttpResponseBody(String result) throws ParserException
    {
        // The response body is never read, so any reply that reaches this method, an empty one
        // included, yields true.
        return true;
    }
}
