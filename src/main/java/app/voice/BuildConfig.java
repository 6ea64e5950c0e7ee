package app.voice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "flutter.xfvoice.com.xfvoice";
  public static final String BUILD_TYPE = "release";
}
