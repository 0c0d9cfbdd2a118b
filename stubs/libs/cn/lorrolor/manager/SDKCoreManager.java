// Stand-in for the customer-service chat SDK's cn.lorrolor.manager.SDKCoreManager: the signed-in
// visitor, the conversation and settings, server addresses, and the SDK's saved config values.
package cn.lorrolor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.Map;

public class SDKCoreManager {

    private static final SDKCoreManager INSTANCE = new SDKCoreManager();

    private final ConversationManager conversationManager = new ConversationManager();
    private final SettingsManager settings = new SettingsManager();
    private Context context;
    private String userId;
    private String userName;

    private SDKCoreManager() {
    }

    public static SDKCoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    /** 访客 id: 登录用户为其 userId, 未登录为设备上的游客 id */
    public synchronized String getNtid() {
        return userId != null ? userId : "guest" + GlobalUtilFactory.getGlobalUtil().getMachineId();
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public SettingsManager getSettings() {
        return settings;
    }

    public Map<String, Object> getServer(String name) {
        return NServersManager.getInstance().getServer(name);
    }

    /** 保存配置到名为 spName 的 SharedPreferences; 未初始化时不保存 */
    public synchronized void saveConfig(String key, Object value, String spName) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** 读配置, 类型同 defValue; 未保存或未初始化时返回 defValue */
    public synchronized Object getConfig(String key, Object defValue, String spName) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (!sp.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
