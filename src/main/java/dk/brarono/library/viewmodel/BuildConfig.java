package dk.brarono.library.viewmodel;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "dk.brarono.library.shpviewmodel";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.3.3";
    @Deprecated
    public static final String PACKAGE_NAME = "dk.brarono.library.shpviewmodel";
}
