/*
 * Resource kinds parsed from text.
 */
package dk.brarono.exerp.constants;

public enum ResourceType {
    DRAWABLE("drawable"),
    STRING("string");

    public String ext;

    ResourceType(String ext) {
        this.ext = ext;
    }

    /**
     * "Drawable" maps to DRAWABLE, and anything else falls back to STRING rather than failing.
     */
    public static ResourceType convertTo(String convertFrom) {
        ResourceType type;

        try {
            type = ResourceType.valueOf(convertFrom.toUpperCase());
        } catch (IllegalArgumentException exception) {
            type = STRING;
        }

        return type;
    }
}
