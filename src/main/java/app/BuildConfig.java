package app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "io.github.v7lin.walle_kit";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "vendor";
}
