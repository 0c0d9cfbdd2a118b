/*
 * Wraps SharedPreferences in an application-wide singleton that must be built by init before
 * getInstance is used. The generic getters and putters open a named preference file on each call.
 * The typed keepXxx and getXxx pairs use the preferences passed to init. Structured values such as
 * the channel config and the pick-up person are stored as Gson JSON strings. Every write goes
 * through apply.
 */
package app.zalletix.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.SettlementLocalPickPeopleEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * 本地存储。
 * getString/putString 等按"文件名 + 键"读写各自的 SharedPreferences 文件；
 * 其余 keepXxx/getXxx 是应用配置和用户本地信息，存在默认的 SharedPreferences（getSp）里。
 */
public class SpManager {

    private static final String KEY_HAS_CLOSE_LEADER = "has_close_leader";
    private static final String KEY_CHANNEL_CONFIG = "channel_config";
    private static final String KEY_SETTLEMENT_PICK_PEOPLE = "settlement_pick_people_info";
    private static final String KEY_WX_ACCOUNT = "wx_account";
    private static final String KEY_WX_NAME = "wx_name";
    private static final String KEY_VIDEO_CONFIG = "video_config";
    private static final String KEY_ORIGIN_CHANNEL_TEL = "origin_channel_tel";
    private static final String KEY_ORDER_SEARCH_HISTORY = "order_search_history";
    private static final String KEY_SELF_PICK_ORDER_CANCEL_DAYS = "self_pick_order_cancel_days";
    private static final String KEY_PRICE_EXPLAIN = "price_explain";
    private static final String KEY_STORE_CLASSIFY_STYLE = "store_classify_style";
    private static final String KEY_OPEN_EVALUATION = "open_evaluation";
    private static final String KEY_OPEN_GIFT_CARD = "open_gift_card";

    /**
     * volatile lets getInstance see the instance that init sets under the lock.
     */
    private static volatile SpManager instance;

    private final SharedPreferences sp;
    private final Context context;
    private final Gson gson = new Gson();

    private SpManager(SharedPreferences sp, Context context) {
        this.sp = sp;
        // The application context is kept when available, so holding it here does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 在 Application 里初始化：读写这个 Application 的存储
     */
    public static void init(SharedPreferences preferences, Context context) {
        synchronized (SpManager.class) {
            // Each call replaces the previous instance; a second init is not refused.
            instance = new SpManager(preferences, context);
        }
    }

    public static SpManager getInstance() {
        if (instance == null) {
            // Fails fast instead of returning null when init has not run yet.
            throw new IllegalStateException("SpManager.init must be called first");
        }
        return instance;
    }

    /**
     * 默认的 SharedPreferences
     */
    public SharedPreferences getSp() {
        return sp;
    }

    private SharedPreferences file(String fileName) {
        // Asks the context for the file on every call; the same name always gives the same
        // preferences, and MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // ------------------------- 按文件读写 -------------------------

    /**
     * 没有时返回空字符串
     */
    public String getString(String fileName, String key) {
        return getString(fileName, key, "");
    }

    public String getString(String fileName, String key, String defValue) {
        return file(fileName).getString(key, defValue);
    }

    public void putString(String fileName, String key, String value) {
        // apply writes asynchronously: a read right after sees the new value, but the value may
        // not be on disk yet.
        file(fileName).edit().putString(key, value).apply();
    }

    public boolean getBoolean(String fileName, String key, boolean defValue) {
        return file(fileName).getBoolean(key, defValue);
    }

    public void putBoolean(String fileName, String key, boolean value) {
        file(fileName).edit().putBoolean(key, value).apply();
    }

    public int getInt(String fileName, String key, int defValue) {
        return file(fileName).getInt(key, defValue);
    }

    public void putInt(String fileName, String key, int value) {
        file(fileName).edit().putInt(key, value).apply();
    }

    // ------------------------- 配置和本地信息 -------------------------

    /**
     * 团长提示是否已被关闭
     */
    public void keepHasCloseLeader(boolean hasClose) {
        sp.edit().putBoolean(KEY_HAS_CLOSE_LEADER, hasClose).apply();
    }

    public boolean getHasCloseLeader() {
        return sp.getBoolean(KEY_HAS_CLOSE_LEADER, false);
    }

    /**
     * 保存门店所属渠道的配置（积分、余额等开关）
     */
    public void keepChannelConfig(ChannelConfig channelConfig) {
        if (channelConfig == null) {
            // A null config removes the key, so both channel flags then read false.
            sp.edit().remove(KEY_CHANNEL_CONFIG).apply();
        } else {
            sp.edit().putString(KEY_CHANNEL_CONFIG, gson.toJson(channelConfig)).apply();
        }
    }

    /**
     * 渠道是否开启积分，没有配置时为 false
     */
    public boolean getIsOpenIntegral() {
        return getChannelConfigFlag("isOpenIntegral");
    }

    /**
     * 渠道是否开启余额，没有配置时为 false
     */
    public boolean getIsOpenBalance() {
        return getChannelConfigFlag("isOpenBalance");
    }

    private boolean getChannelConfigFlag(String name) {
        // Reads one field from the stored JSON instead of mapping it back to ChannelConfig, so a
        // missing field simply gives false.
        String json = sp.getString(KEY_CHANNEL_CONFIG, null);
        if (json == null) {
            return false;
        }
        try {
            JsonObject object = gson.fromJson(json, JsonObject.class);
            JsonElement value = object == null ? null : object.get(name);
            // Only a JSON primitive counts: {"isOpenBalance":true} gives true, while a null,
            // object or array value gives false.
            return value != null && value.isJsonPrimitive() && value.getAsBoolean();
        } catch (JsonSyntaxException | UnsupportedOperationException e) {
            // Malformed JSON gives false instead of an exception.
            return false;
        }
    }

    /**
     * 当前匹配到的门店，没有时为 null
     */
    public HomePageEntity.MatchedStore getCurrentStore() {
        // Not read from these preferences; the store comes from MatchedStoreInfoHelper.
        return MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo();
    }

    /**
     * 结算页本地保存的自提人信息，没有时为 null
     */
    public SettlementLocalPickPeopleEntity getSettlementPickPeopleInfo() {
        String json = sp.getString(KEY_SETTLEMENT_PICK_PEOPLE, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, SettlementLocalPickPeopleEntity.class);
        } catch (JsonSyntaxException e) {
            // A stored value that no longer parses is treated as absent.
            return null;
        }
    }

    public void keepSettlementPickPeopleInfo(SettlementLocalPickPeopleEntity entity) {
        sp.edit().putString(KEY_SETTLEMENT_PICK_PEOPLE, gson.toJson(entity)).apply();
    }

    /**
     * 绑定的微信账号
     */
    public void keepWxAccount(String account) {
        sp.edit().putString(KEY_WX_ACCOUNT, account).apply();
    }

    /**
     * 绑定的微信昵称
     */
    public void keepWxName(String name) {
        sp.edit().putString(KEY_WX_NAME, name).apply();
    }

    public String getWxAccount() {
        // Returns an empty string when nothing is saved.
        return sp.getString(KEY_WX_ACCOUNT, "");
    }

    public String getWxName() {
        return sp.getString(KEY_WX_NAME, "");
    }

    /**
     * 绑定的支付宝账号和实名（提现用）
     */
    public void keepAlipayAccount(String account, String realName) {
        // Both fields go in one edit, so they are written together; their keys are literals, not
        // constants.
        sp.edit().putString("alipay_account", account).putString("alipay_name", realName).apply();
    }

    public String getAlipayAccount() {
        return sp.getString("alipay_account", "");
    }

    public String getAlipayName() {
        return sp.getString("alipay_name", "");
    }

    /**
     * 视频自动播放开关，默认开启
     */
    public void keepVideoConfig(boolean open) {
        sp.edit().putBoolean(KEY_VIDEO_CONFIG, open).apply();
    }

    public boolean getVideoConfig() {
        // Defaults to true, unlike every other boolean read here, which defaults to false.
        return sp.getBoolean(KEY_VIDEO_CONFIG, true);
    }

    /**
     * 渠道联系电话，没有时为 null
     */
    public void keepOriginChannelTel(String tel) {
        sp.edit().putString(KEY_ORIGIN_CHANNEL_TEL, tel).apply();
    }

    public String getOriginChannelTel() {
        String tel = sp.getString(KEY_ORIGIN_CHANNEL_TEL, null);
        // An empty stored number is returned as null too, so callers need only one check.
        return tel == null || tel.isEmpty() ? null : tel;
    }

    /**
     * 订单搜索历史（逗号分隔），没有时为 null
     */
    public void keepOrderSearchHistory(String history) {
        sp.edit().putString(KEY_ORDER_SEARCH_HISTORY, history).apply();
    }

    public String getOrderSearchHistory() {
        // null means no history was saved or it has been removed.
        return sp.getString(KEY_ORDER_SEARCH_HISTORY, null);
    }

    public void removeOrderSearchHistory() {
        sp.edit().remove(KEY_ORDER_SEARCH_HISTORY).apply();
    }

    /**
     * 是否配置了自提单取消天数
     */
    public void keepisSelfPickOrderCancelDays(boolean has) {
        // Records only whether cancel days are configured, not the number of days.
        sp.edit().putBoolean(KEY_SELF_PICK_ORDER_CANCEL_DAYS, has).apply();
    }

    public boolean getIsSelfPickOrderCancelDays() {
        return sp.getBoolean(KEY_SELF_PICK_ORDER_CANCEL_DAYS, false);
    }

    /**
     * 价格说明页地址
     */
    public void keepPriceExplain(String url) {
        sp.edit().putString(KEY_PRICE_EXPLAIN, url).apply();
    }

    /**
     * 分类页样式
     */
    public void keepStoreClassifyStyle(int style) {
        sp.edit().putInt(KEY_STORE_CLASSIFY_STYLE, style).apply();
    }

    /**
     * 是否开启评价
     */
    public void keepOpenEvaluation(boolean open) {
        sp.edit().putBoolean(KEY_OPEN_EVALUATION, open).apply();
    }

    public boolean getIsOpenEvaluation() {
        return sp.getBoolean(KEY_OPEN_EVALUATION, false);
    }

    /**
     * 是否开启礼品卡
     */
    public void keepOpenGiftCard(boolean open) {
        sp.edit().putBoolean(KEY_OPEN_GIFT_CARD, open).apply();
    }

    public boolean isOpenGiftCard() {
        return sp.getBoolean(KEY_OPEN_GIFT_CARD, false);
    }
}
