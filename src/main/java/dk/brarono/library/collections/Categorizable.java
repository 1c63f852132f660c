/*
 * Declares one method, getCategoryId, which returns a type's category as a long.
 */
package dk.brarono.library.collections;

public interface Categorizable {
    public long getCategoryId();
}
