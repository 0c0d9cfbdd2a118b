/*
 * Holds app-wide values: settings read from string resources, payment channel codes, result flags
 * and two code-to-label tables. It also has static setter/getter pairs that store single values
 * through SpManager, each under a named group and key, such as "qqw_location" for location data
 * and "qqw_login" for account data. Most setters only write. cacheInfo also notifies BuriedCommon
 * and LoginManager, and cacheStoreId posts a StoreIdChangeEvent on RxBus before it writes. The
 * resource-backed static fields are set once, when the class first loads, so App.getContext() must
 * already return a usable context the first time Constants is touched.
 */
package app.zalletix.common;

import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.zpage.store.event.StoreIdChangeEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

    //APP_ID
    public static final String APP_ID = App.getContext().getString(R.string.APP_ID);
    //是否调试版本
    public static boolean isDebug = false;
    //APP更新
    public static String UPDATE_URL = "https://fresh-express.shop.example";
    //用户协议
    public static String USER_DETAIL = App.getContext().getString(R.string.USER_DETAIL);
    //隐私政策
    public static String USER_DETAIL_INTIMATE = App.getContext().getString(R.string.USER_DETAIL_INTIMATE);
    //会员权益
    public static String VIP_DETAIL = App.getContext().getString(R.string.VIP_DETAIL);
    //关于我们
    public static String ABOUT_DETAIL = App.getContext().getString(R.string.ABOUT_DETAIL);
    //常见问题
    public static String PROBLEM_DETAIL = App.getContext().getString(R.string.PROBLEM_DETAIL);
    //余额说明
    public static String BALANCE_DETAIL = App.getContext().getString(R.string.BALANCAE_DETAIL);
    /**
     * Like the other resource-backed strings here, this is not final, so any code can reassign it
     * at runtime.
     */
    public static String GLOBAL_AGREEMENT = App.getContext().getString(R.string.GLOBAL_AGREEMENT);
    //退货政策
    public static String MONEY_BACK = App.getContext().getString(R.string.MONEY_BACK);
    //发票须知
    public static String INVOICE_RULE = App.getContext().getString(R.string.INVOICE_RULE);

    //请求地址
    public static String URL = "https://nb.shop.example";
    //H5地址
    public static String H5_URL = "https://nb-h5.shop.example";

    /**
     * Payment channel codes are plain strings and not final. The combined codes, such as
     * BALANCE_WXPAY, pair a balance payment with a second channel in one value.
     */
    public static String PAYCHANNEL_ALIPAY = "ALIPAY";
    public static String PAYCHANNEL_WXPAY = "WXPAY";//微信支付
    public static String PAYCHANNEL_BALANCE = "BALANCE";//余额支付
    public static String PAYCHANNEL_BALANCE_WXPAY = "BALANCE_WXPAY";
    public static String PAYCHANNEL_BALANCE_ALIPAY = "BALANCE_ALIPAY";
    public static String PAYCHANNEL_PET_CARD = "CARD_PAY";
    // 云闪付
    public static String PAYCHANNEL_YSF = "YSFPAY";
    public static String PAYCHANNEL_BALANCE_YSF = "BALANCE_YSFPAY";


    //接口成功时的flag
    public static final int OK = 0;
    //出现错误时的抛出的flag
    public static final int ERROR = 1;
    //取消时的flag
    public static final int CANCEL = -1;
    /**
     * Kept as a String rather than an int, so it has to be compared to a string error code with
     * equals.
     */
    public static final String TOKEN_ERROR_CODE = "990406";
    public static final String FLAVOR_CHANNELLED = App.getContext().getString(R.string.easy_channel_id);

    /**
     * Double-brace initialization creates an anonymous HashMap subclass. Its keys are the string
     * codes "1" to "6", and get returns null for any other code. final only fixes the reference,
     * so the map itself can still be changed.
     */
    public static final HashMap<String, String> typeMap = new HashMap<String, String>() {{
        put("1", "充值");
        put("2", "支付");
        put("3", "扫码支付");
        put("4", "退款");
        put("5", "福利");
        put("6", "佣金提现");
    }};


    /**
     * A raw ArrayList holding the Integers 1 to 12, the same ids used as keys in
     * promotionTypeSpareArray. Because the type is raw, get returns Object and callers must cast.
     */
    public static final ArrayList promotionTypeArray = new ArrayList<Integer>() {
        {
            //Integer类型
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
            add(7);
            add(8);
            add(9);
            add(10);
            add(11);
            add(12);

        }
    };

    /**
     * Maps the int promotion ids 1 to 12 to display labels. get returns null for an id outside
     * that range.
     */
    public static final SparseArray<String> promotionTypeSpareArray = new SparseArray<String>() {{//Integer转String类型
        put(1, "限时折扣");
        put(2, "满件打折");
        put(3, "满减活动");
        put(4, "预售活动");
        put(5, "秒杀活动");
        put(6, "新人专享");
        put(7, "买赠活动");
        put(8, "拼团活动");
        put(9, "一口价");
        put(10, "预售订金");
        put(11, "满件包邮，满件减元");
        put(12, "助力活动");

    }};

    //<-----------------------------以下为缓存相关的------------------------------------------>//

    public static void cacheLocationData(double lat, double lng) {
        // Joins the two doubles with a comma, so 31.2 and 121.5 are stored as "31.2,121.5".
        // Readers have to split on the comma and parse each half.
        SpManager.getInstance().putString("qqw_location",
                "CACHE_LOCATION",
                lat + "," + lng);
    }

    /**
     * Returns the joined "lat,lng" string exactly as stored, without parsing it.
     */
    public static String getCacheLocation() {
        return SpManager.getInstance().getString("qqw_location", "CACHE_LOCATION");
    }


    public static void cacheAddress(String address) {
        SpManager.getInstance().putString("qqw_location",
                "CACHE_ADDRESS",
                address);
    }

    public static String getCacheAddress() {
        return SpManager.getInstance().getString("qqw_location", "CACHE_ADDRESS");
    }

    /**
     * The value goes under the key CACHE_CITY_CODE, even though the method and its parameter speak
     * of a city type.
     */
    public static void cacheCityType(String cityType) {
        SpManager.getInstance().putString("qqw_location",
                "CACHE_CITY_CODE", cityType);
    }

    public static String getCacheCityType() {
        return SpManager.getInstance().getString("qqw_location", "CACHE_CITY_CODE");
    }

    public static void cacheCityName(String cityName) {
        SpManager.getInstance().putString("qqw_location",
                "CACHE_CITY_NAME", cityName);
    }

    public static String getCacheCityName() {
        return SpManager.getInstance().getString("qqw_location", "CACHE_CITY_NAME");
    }

    public static void cacheAoiName(String aoiName) {
        SpManager.getInstance().putString("qqw_location",
                "CACHE_AOI_NAME", aoiName);
    }

    public static String getCacheAoiName() {
        return SpManager.getInstance().getString("qqw_location", "CACHE_AOI_NAME");
    }

    /**
     * The token shares the "qqw_login" group with the phone, info, card, login status and user id
     * values below.
     */
    public static void cacheToken(String token) {
        SpManager.getInstance().putString("qqw_login", "CACHE_LOGIN_TOKEN", token);
    }

    public static String getToken() {
        return SpManager.getInstance().getString("qqw_login", "CACHE_LOGIN_TOKEN");
    }

    //缓存手机号码
    public static void cacheAccountPhone(String phone) {
        SpManager.getInstance().putString("qqw_login", "CACHE_LOGIN_PHONE", phone);
    }

    public static String getAccountPhone() {
        return SpManager.getInstance().getString("qqw_login", "CACHE_LOGIN_PHONE");
    }

    /**
     * Stores the raw string first, then passes the same string to BuriedCommon and LoginManager.
     * Unlike most setters here, it has effects beyond storage.
     */
    public static void cacheInfo(String data) {
        SpManager.getInstance().putString("qqw_login", "customer_info", data);
        BuriedCommon.getDefault().notifyUser(data);
        LoginManager.getInstance().notifyUser(data);
    }

    public static String getInfo() {
        return SpManager.getInstance().getString("qqw_login", "customer_info");
    }

    public static void cacheCardNumber(String number) {
        SpManager.getInstance().putString("qqw_login", "card", number);
    }

    public static String getCardNumber() {
        return SpManager.getInstance().getString("qqw_login", "card");
    }


    public static void cacheLoginStatus(boolean b) {
        SpManager.getInstance().putBoolean("qqw_login", "CACHE_LOGIN_STATUS", b);
    }

    /**
     * Defaults to false, so a user counts as logged out until cacheLoginStatus(true) has run.
     */
    public static boolean getLoginStatus() {
        return SpManager.getInstance().getBoolean("qqw_login", "CACHE_LOGIN_STATUS", false);
    }


    public static void cacheSharUsreId(String usreId) {
        SpManager.getInstance().putString("qqw_login", "USER_ID", usreId);
    }

    public static String getSharUsreId() {
        return SpManager.getInstance().getString("qqw_login", "USER_ID");
    }


    /**
     * Reads the same resource as APP_ID, but fresh on every call.
     */
    public static String getWxAppId() {
        return App.getContext().getString(R.string.APP_ID);
    }

    public static String getWxAppSecret() {
        return App.getContext().getString(R.string.WEICHAT_SECRET);
    }

    public static void cacheIsFirstLoad(boolean isFirstLoad) {
        SpManager.getInstance().putBoolean("is_first", "is_first", isFirstLoad);
    }

    /**
     * Defaults to true, so a fresh install reports a first load until cacheIsFirstLoad(false) is
     * written.
     */
    public static boolean getIsFirstLoad() {
        return SpManager.getInstance().getBoolean("is_first", "is_first", true);
    }

    public static void cacheCategoryCode(String code) {
        SpManager.getInstance().putString("code", "code", code);
    }

    public static String getCategoryCode() {
        return SpManager.getInstance().getString("code", "code");
    }


    public static void cacheAdCode(String adCode) {
        SpManager.getInstance().putString("ad_code", "ad_code", adCode);
    }

    public static String getAdCode() {
        return SpManager.getInstance().getString("ad_code", "ad_code");
    }

    public static void cacheAdCount(int count) {
        SpManager.getInstance().putInt("count", "count", count);
    }

    public static int getAdCount() {
        // Returns 0 when no count has been stored.
        return SpManager.getInstance().getInt("count", "count", 0);
    }

    public static void cacheNotice(String notice) {
        SpManager.getInstance().putString("notice", "notice", notice);
    }

    public static String getNotice() {
        return SpManager.getInstance().getString("notice", "notice");
    }

    public static void cachePageId(String pageId) {
        SpManager.getInstance().putString("pageId", "pageId", pageId);
    }

    public static String getPageId() {
        // Unlike the other string getters, this one passes an explicit default, so it returns "0"
        // when no page id has been cached.
        return SpManager.getInstance().getString("pageId", "pageId", "0");
    }

    public static void cacheIsStorePageId(boolean isPageId) {
        SpManager.getInstance().putBoolean("is_pageId", "is_pageId", isPageId);
    }

    public static boolean getIsStorePageId() {
        return SpManager.getInstance().getBoolean("is_pageId", "is_pageId", false);
    }

    public static void cacheStoreId(String storeId) {
        // The event carries the new id and is posted before the value is stored. A handler that
        // runs during post can still read the previous id from getStoreId(), so it should take the
        // id from the event.
        RxBus.getDefault().post(new StoreIdChangeEvent(storeId));
        SpManager.getInstance().putString("storeId", "storeId", storeId);
    }

    public static String getStoreId() {
        return SpManager.getInstance().getString("storeId", "storeId");
    }

    public static void cacheStoreNo(String storeNo) {
        SpManager.getInstance().putString("storeNo", "storeNo", storeNo);
    }

    public static String getStoreNo() {
        return SpManager.getInstance().getString("storeNo", "storeNo");
    }

    public static void cacheStoreName(String storeName) {
        SpManager.getInstance().putString("storeName", "storeName", storeName);
    }

    public static String getStoreName() {
        return SpManager.getInstance().getString("storeName", "storeName");
    }


    public static void cachePlatFormId(String pId) {
        SpManager.getInstance().putString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID", pId);
    }

    public static String getPlatFormId() {
        return SpManager.getInstance().getString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID");
    }

    public static void cacheChannelId(String channelId) {
        SpManager.getInstance().putString("channelId", "channelId", channelId);

    }

    public static String getChannelId() {
        return SpManager.getInstance().getString("channelId", "channelId");
    }

    public static void cacheHomePop(String popId, String date) {
        // Both the key and the stored value include date. With popId "p1" and date "d1", the key
        // is "home_add1" and the value is "p1d1" followed by DateUtils.getCurrentTimeDate().
        // Different dates therefore never overwrite each other.
        SpManager.getInstance().putString("home_ad", "home_ad" + date, popId + date + DateUtils.getCurrentTimeDate());
    }

    public static String getHomePop(String date) {
        return SpManager.getInstance().getString("home_ad", "home_ad" + date);
    }

    public static String getPrivacyConfirmInfo() {
        // Bypasses SpManager's group-based helpers and reads the underlying preferences directly.
        // It returns "0" when nothing has been stored.
        return SpManager.getInstance().getSp().getString("user_privacy_confirm", "0");
    }

    public static void cachePrivacyConfirmInfo(String status) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        SpManager.getInstance().getSp().edit().putString("user_privacy_confirm", status).commit();
    }

    public static boolean isOpenCardBind(){
       // Each feature flag reads its resource string on every call and is true only when that
       // string is exactly "1"; anything else, including an empty string, gives false.
       return "1".equals(App.getContext().getString(R.string.is_open_cardbind));
    }

    public static boolean isOpenAliPay(){
        return "1".equals(App.getContext().getString(R.string.is_open_alipay));
    }

    public static boolean isOpenInteGral(){
        return "1".equals(App.getContext().getString(R.string.is_open_integral));
    }

    public static boolean isOpenIM(){
        return  "1".equals(App.getContext().getString(R.string.is_open_im));
    }

    public static boolean isOpenInteGralShop(){
        // This flag comes from SpManager's stored state rather than from a resource string, so it
        // can change at runtime.
        return SpManager.getInstance().getIsOpenIntegral();
    }

    public static boolean isOpenYunShanFuPay(){
        return "1".equals(App.getContext().getString(R.string.is_open_ysf));
    }

    public static boolean isDuoGe(){
        // True only when the running package name equals one of the two listed ids.
        return "app.eldatix.duoge".equals(App.getContext().getPackageName()) || "app.eldatix.hongtong".equals(App.getContext().getPackageName());
    }
}
