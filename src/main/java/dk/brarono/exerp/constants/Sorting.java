/*
 * Three sort orders for lists: by name, distance or area.
 */
package dk.brarono.exerp.constants;

public enum Sorting {
    NAME,
    DISTANCE,
    AREA
}
