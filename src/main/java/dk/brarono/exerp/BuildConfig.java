package dk.brarono.exerp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.exerp.energii";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "energii";
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "2.0.11";

  public static final String MAX_SCOPE = "";
  public static final String PREFIX = "energii";
  public static final String PACKAGE_PATH = "dk.brarono.exerp";
}
