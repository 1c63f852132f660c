/*
 * Static null checks; isNullOrEmpty treats a null list and an empty list the same.
 */
package dk.brarono.exerp.viewmodels;

import java.util.List;

public class ViewModelUtils {
    public static <D> boolean isNullOrEmpty(List<D> data) {
        return data == null || data.isEmpty();
    }

    public static <D> boolean isNull(D data) {
        return data == null;
    }
}
