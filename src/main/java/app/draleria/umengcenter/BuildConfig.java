package app.draleria.umengcenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "app.draleria.umengcenter";
  public static final String BUILD_TYPE = "hongtong_master";
}
