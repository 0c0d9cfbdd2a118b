/*
 * Gathers string keys shared across the app: SharedPreferences file names and keys, Intent extra
 * names, server response codes and unread-badge limits. These values name stored entries or passed
 * extras, so changing one leaves data written under the old value unreachable. The two server
 * codes are held as strings, so they are matched as text, not as numbers. The unread maximum 99
 * and the suffix "99+" spell the same limit twice, so they must change together.
 */
package app.draleria.bussinessutils.utils;

public class StringConstantUtils {

    /**
     * 登陆的sharedpreference缓存名称
     */
    public static final String LOGIN_CACHE_NAME = "qqw_login";
    /**
     * 位置信息的sharedpreference缓存名称
     */
    public static final String LOCATION_CACHE_NAME = "qqw_location";
    /**
     * 是否登陆的缓存字段
     */
    public static final String ISLOGIN = "CACHE_LOGIN_STATUS";

    /**
     * PHONE and TOKEN share the CACHE_LOGIN_ prefix with ISLOGIN.
     */
    public static final String PHONE = "CACHE_LOGIN_PHONE";
    public static final String TOKEN = "CACHE_LOGIN_TOKEN";

    public static final String APP_CURRENT_ICON = "app_current_icon";

    /**
     * 缓存地址信息的key
     */
    public static final String CACHE_ADDRESS = "CACHE_ADDRESS";

    /**
     * 缓存定位信息的key
     */
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    /**
     * 缓存城市名称
     */
    public static final String CACHE_CITY_NAME = "CACHE_CITY_NAME";

    /**
     * 缓存城市代码
     */
    public static final String CACHE_CITY_CODE = "CACHE_CITY_CODE";

    /**
     * 区域名称
     */
    public static final String CACHE_AOI_NAME = "CACHE_AOI_NAME";



    /**
     * 登陆信息
     */
    public static final String LOGIN_INFO = "customer_info";

    /**
     * uerid
     */
    public static final String USERE_ID = "USER_ID";

    public static final String IS_SHOW_GUIDE = "show_guide";

    /**
     * STORE_ID, STORE_NAME and STORE_NO hold camelCase values, unlike the snake_case keys around
     * them, so any lookup must match them exactly as written.
     */
    public static final String STORE_ID = "storeId";

    public static final String STORE_NAME = "storeName";

    public static final String STORE_NO = "storeNo";

    //key
    public static final String CLASSIFY = "classify_id";

    public static final String GROUP_TYPE = "group_type";


    public static final String ORDER_STATUS = "order_status";
    /**
     * Holds the same text as EXTRA_PAGE_ID below, so both constants address one and the same key.
     */
    public static final String PAGE_ID = "pageId";

    public static final String IS_NEED_CHANGE_ICON = "isNeedChangeIcon";

    /**
     * Differs from PAGE_ID only by the is_ prefix, so it names a separate key.
     */
    public static final String IS_PAGE_ID = "is_pageId";

    //调取码
    public static final String CODE = "code";
    //调取码界别
    public static final String CARD = "card";

    //首次打开app
    public static final String IS_FIRST = "is_first";

    //接口调用次数已用完
    public static final String LIMITING_CODE = "990407";

    //token 无效
    public static final String TOKEN_ERR_CODE = "990406";

    //获取推送消息中进入App对应的activity
    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_PIC = "picture";

    /**
     * EXTRA_DATA and EXTRA_DATA_OTHER are distinct keys, so one Intent can carry both payloads
     * side by side.
     */
    public static final String EXTRA_DATA = "extra_data";

    public static final String EXTRA_DATA_OTHER = "extra_data_other";

    public static final String EXTRA_CLASSIFICATION = "classification";

    public static final String EXTRA_BALANCE = "extra_balance";

    public static final String EXTRA_COUPON = "coupon";

    public static final String EXTRA_BUY_GIFTS = "buy_gifts";

    public static final String EXTRA_BUY_GIFTS_DATA = "buy_gifts_data";

    public static final String EXTRA_TAB_STATE = "extra_tab_state";

    public static final String EXTRA_PROMOTION = "promotion";

    public static final String EXTRA_PROMOTION_IDS = "promotionIds";

    public static final String EXTRA_SETTING = "extra_setting";

    public static final String EXTRA_ME = "me";

    public static final String EXTRA_SHOP = "shop";

    public static final String EXTRA_EAT = "eat";

    public static final String EXTRA_HOME = "home";

    public static final String EXTRA_ALL = "show_all";

    // 零钱页面的跳转参数
    public static final String EXTRA_FUNDS = "extra_funds";

    public static final String EXTRA_PAGE_ID = "pageId";
    public static final String EXTRA_PAGE_TAG = "pageTag";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_PULL_URL = "pull_new";

    //可以存储任意数据，例如首页-单独开屏广告
    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String HOME_AD = "home_ad";


    //未读红点-最大显示数
    public static final int NUM_MAX_UN_READ_SHOWN = 99;

    //未读红点-超过最大显示的后缀
    public static final String NUM_UN_READ_MAX_PLUS = "99+";

    //用户是否同意隐私协议更新
    public static final String USER_PRIVACY_CONFIRM = "user_privacy_confirm";

    public static final String CHANNEL_ID = "channelId";

    public static final String AD_CODE = "ad_code";
    /**
     * The value is the bare word "count", so it collides with any other key using that word in the
     * same Bundle or preferences file.
     */
    public static final String AD_COUNT = "count";

    //平台消息广播的模版ID
    public static final String PLATFORM_TEMPLATEDID = "PLATFORM_TEMPLATEDID";

    //点餐是否展示分类-SP key
    public static final String EXTRA_EAT_MORE_IS_SHOW_CATEGORY = "eat_more_is_show_category";
    //点餐-悬浮窗警告-从商品详情页打开-SP key
    public static final String EXTRA_EAT_MORE_FROM_PRO_DETAIL = "eat_more_from_pro_detail";
    //点餐-商品分类列表背景色-SP key
    public static final String EXTRA_EAT_MORE_TAB_BACKGROUND_COLOR = "eat_more_tab_background_color";
    //点餐-商品分类列表未选中颜色-SP key
    public static final String EXTRA_EAT_MORE_TAB_TEXT_COLOR = "eat_more_tab_text_color";
    //点餐-商品分类列表选中颜色-SP key
    public static final String EXTRA_EAT_MORE_TAB_TEXT_CHECKED_COLOR = "eat_more_tab_text_checked_color";
    //点餐-是由通道页面真实数据-SP key
    public static final String EXTRA_EAT_IS_GET_DATA_FROM_CHANNEL = "EAT_IS_GET_DATA_FROM_CHANNEL";


}
