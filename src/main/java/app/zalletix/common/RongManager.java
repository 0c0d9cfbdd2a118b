/*
 * Stores the RongCloud token in SharedPreferences under "rongToken". init must run before
 * getInstance, which otherwise returns null. clearRongToken writes "" and getRongToken returns ""
 * when nothing is stored, so an empty string means no token.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

/**
 * RongCloud Token 管理器
 */
public class RongManager {
  private static RongManager INSTANCE;

  private final SharedPreferences sharedPreferences;
  private static final String SP_KEY_RONG_TOKEN = "rongToken";

  public static void init(SharedPreferences preferences) {
    INSTANCE = new RongManager(preferences);
  }

  private RongManager(SharedPreferences preferences) {
    this.sharedPreferences = preferences;
  }

  public static RongManager getInstance() {
    return INSTANCE;
  }

  //保存融云提供的Token
  public void saveRongToken(String rongToken) {
    sharedPreferences.edit().putString(SP_KEY_RONG_TOKEN, rongToken).apply();
  }

  //获取融云提供的Token
  public String getRongToken() {
    // Returns "" both when the token was cleared and when it was never saved.
    return sharedPreferences.getString(SP_KEY_RONG_TOKEN, "");
  }

  //融云退出时候清理Token
  public void clearRongToken() {
    sharedPreferences.edit().putString(SP_KEY_RONG_TOKEN, "").apply();
  }

}
