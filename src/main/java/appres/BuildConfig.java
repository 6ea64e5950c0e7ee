package appres;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.sign_in_apple";
    public static final String BUILD_TYPE = "release";
}
