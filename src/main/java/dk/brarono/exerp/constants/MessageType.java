/*
 * Message scope parsed from text.
 */
package dk.brarono.exerp.constants;

public enum MessageType {
    PUBLIC("public"),
    PERSONAL("personal");

    public String ext;

    MessageType(String ext) {
        this.ext = ext;
    }

    /**
     * There is no unknown state: any unmatched text, such as "group", is treated as PERSONAL,
     * while "Public" becomes PUBLIC.
     */
    public static MessageType convertTo(String convertFrom) {
        MessageType type;

        try {
            type = MessageType.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            type = PERSONAL;
        }

        return type;
    }
}
