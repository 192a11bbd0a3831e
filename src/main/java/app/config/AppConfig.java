/*
 * Build-time constants for a non-debug release build: the application id, build type, flavor, and
 * version code 1 with name "1.0.0".
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.trust.link.wifi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "trustlink";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
