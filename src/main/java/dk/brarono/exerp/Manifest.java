/*
 * Holds the C2D_MESSAGE permission name, prefixed with this build's application ID.
 */
package dk.brarono.exerp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.exerp.energii.permission.C2D_MESSAGE";
  }
}
