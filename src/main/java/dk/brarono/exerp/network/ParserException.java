/*
 * Checked I/O exception thrown when a response body cannot be parsed into the expected data.
 */
package dk.brarono.exerp.network;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String detailMessage) {
        super(detailMessage);
    }

    public ParserException() {
        super();
    }
}
