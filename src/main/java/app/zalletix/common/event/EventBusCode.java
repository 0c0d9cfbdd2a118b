/*
 * Holds the int codes posted through AppEventBus, which subscribers compare to tell events apart.
 * The codes are grouped by feature: cart, invoice, order confirmation, promotion and single-page
 * activity events.
 */
package app.zalletix.common.event;

/**
 * Each value is a compile-time constant, so it is inlined into the classes that use it, and
 * changing one means rebuilding those classes.
 */
public class EventBusCode {

    /*
    1.购物车事件
     */
    public static final int REFRESH_CART = 1;
    public static final int HOMETOP_SHOW = 2;
    public static final int HOMETOP_HIDE = 3;
    public static final int SLIDE_TOP = 4;
    public static final int RESHOW = 5;
    public static final int HOMETOP_CHECK = 6;
    public static final int INVOICE_TYPE= 7;//发票类型-公司发票
    public static final int INVOICE_TYPE_APPLY = 8;//发票类型-返回上一页面通知当前页面选定

    /*
    订单确认
     */
    public static final int CART_SHOW = 9;//购物车选中变化

    /*
    促销
     */
    public static final int PROMOTION_REFRESH = 10;//促销活动信息更新
    /*
    极速充值中心页面刷新
     */
    public static final int REFRESH_PETCARD = 7;
    /**
     * 单页列表活动-页面刷新-用于倒计时
     */
    public static final int SUPPORT_ACTIVE_ANCHOR_FRAGMENT_REFRESH = 11;
    /**
     * 单页列表活动-商品点赞/取消点赞
     */
    public static final int SUPPORT_ACTIVE_COMMODITY_SHARE = 13;
    /**
     * 单页列表活动-整个页面刷新
     */
    public static final int SUPPORT_ACTIVE_PAGE_REFRESH = 14;
    /**
     * 删除购物车商品
     */
    public static final int DELETE_CART = 15;
}
