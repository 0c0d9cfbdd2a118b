package app.zalletix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "app.eldatix.hongtong";

  public static final String BUILD_TYPE = "hongtong_master";

  public static final String FLAVOR = "hongtong";

  public static final int VERSION_CODE = 101030;

  public static final String VERSION_NAME = "1.1.3";

  public static final String H5_URL = "https://h5.shop.example";

  public static final String H5_LOTTERY_URL = "https://mini-app.shop.example";

  public static final String UPDATE_URL = "https://update.shop.example";

  public static final String URL = "https://api.shop.example";

}
