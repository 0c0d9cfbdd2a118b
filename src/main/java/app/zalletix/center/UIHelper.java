/*
 * Opens the app's screens through explicit intents and puts each screen's arguments into extras.
 * Most entry points go through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. The ones that take an Activity call startActivity directly. The home, cart and profile
 * tabs share startMain, which brings back an existing MainActivity and names the tab in an extra.
 * Two guards can end a call without navigating: an empty phone number, and a coupon whose start
 * time is still in the future.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.zalletix.MainActivity;
import app.zalletix.common.Constants;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.cart_kotlin.ShopCartActivity;
import app.zalletix.zpage.coupon.CouponUseSearchActivity;
import app.zalletix.zpage.giftscard.activity.GiftCardRechargePage;
import app.zalletix.zpage.me.activity.PayPasswordActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.search.CommonShopActivity;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;
import app.zalletix.zpage.zhuli.activity.SupportActivePosterActivity;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.StringConstantUtils;

/**
 * 页面跳转
 */
public class UIHelper {

    private UIHelper() {
    }

    /**
     * 从非 Activity 的 context 启动时加 NEW_TASK
     */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without a new task throws, so those
        // callers get one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 回到主页并切到指定 tab（MainActivity 读取 extra_tab_state）
     */
    private static void startMain(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(StringConstantUtils.EXTRA_TAB_STATE, tab);
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainActivity and hands
        // that instance the intent instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * 首页
     */
    public static void startHome(Activity activity) {
        startMain(activity, StringConstantUtils.EXTRA_HOME);
    }

    /**
     * 购物车 tab
     */
    public static void startShop(Context context) {
        startMain(context, StringConstantUtils.EXTRA_SHOP);
    }

    /**
     * 我的 tab
     */
    public static void startMe(Activity activity) {
        startMain(activity, StringConstantUtils.EXTRA_ME);
    }

    /**
     * 单独的购物车页面（带返回键）
     */
    public static void startShopSecondPage(Activity activity) {
        // Uses the activity directly, so no task flag is added and the cart opens on the current
        // task.
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }

    /**
     * 是否使用在线客服（否则拨打客服电话）
     */
    public static boolean isShowService(Context context) {
        // The answer comes from Constants.isOpenIM() alone; the context is not read.
        return Constants.isOpenIM();
    }

    /**
     * 打开拨号界面
     */
    public static void startToPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * 商品详情
     */
    public static void startGoodsDetail(Activity activity, String storeCommodityId) {
        Intent intent = new Intent(activity, ProDetailsActivity.class);
        // The extra key is a literal here, so it must match the key ProDetailsActivity reads.
        intent.putExtra("storeCommodityId", storeCommodityId);
        activity.startActivity(intent);
    }

    /**
     * 常买商品
     */
    public static void startCommonProduct(Context context) {
        start(context, new Intent(context, CommonShopActivity.class));
    }

    /**
     * 找相似：按商品名搜索相似商品
     */
    public static void startFindResemblance(Context context, String commodityName) {
        SearchResultActivity.start(context, commodityName, true);
    }

    /**
     * 余额
     */
    public static void startToBalancePage(Context context) {
        start(context, new Intent(context, BalanceActivity.class));
    }

    /**
     * 设置支付密码
     */
    public static void startToPayPasswordPage(Activity activity) {
        activity.startActivity(new Intent(activity, PayPasswordActivity.class));
    }

    /**
     * 礼品卡充值结果
     *
     * @param chargeState GiftCardRechargePage.CHARGE_STATE_SUCCESS / CHARGE_STATE_FAIL
     * @param chargeAmount 充值金额
     */
    public static void startToGiftCardRechargePage(Context context, int chargeState, String chargeAmount) {
        Intent intent = new Intent(context, GiftCardRechargePage.class);
        intent.putExtra(GiftCardRechargePage.CHARGE_STATE, chargeState);
        // A null amount is sent as an empty string, so the result page never reads null for it.
        intent.putExtra(GiftCardRechargePage.CHARGE_AMOUNT, chargeAmount == null ? "" : chargeAmount);
        start(context, intent);
    }

    /**
     * 券可用商品；券还没到使用时间时只提示
     */
    public static void startCouponCanUse(Context context, String couponNo, String title, String couponUseType, String useStartTime) {
        // The coupon page opens only when the start time is not after the current time, as judged
        // by DateUtils.isDateOneBigger. An empty start time is treated as already usable.
        if (!TextUtils.isEmpty(useStartTime) && DateUtils.isDateOneBigger(useStartTime, DateUtils.getNowTime())) {
            ToastCenter.init().showCenter("优惠券未到使用时间");
            return;
        }
        Intent intent = new Intent(context, CouponUseSearchActivity.class);
        intent.putExtra("couponNo", couponNo);
        intent.putExtra("title", title);
        intent.putExtra("couponUseType", couponUseType);
        start(context, intent);
    }

    /**
     * 促销活动页
     *
     * @param promotionId   促销 id
     * @param description   活动说明
     * @param commodityUrl  分享图
     * @param promotionName 活动名
     * @param promotionType 促销类型（Constants.promotionTypeSpareArray）
     */
    public static void startToPromotionPage(Context context, String promotionId, String description, String commodityUrl,
                                            String promotionName, int promotionType) {
        // Passing -1 as queryType falls into the "other" case of the rule above, so the id is
        // treated as a promotion id list.
        startToPromotionPage(context, -1, promotionId, description, commodityUrl, promotionName, promotionType);
    }

    /**
     * 促销活动页
     *
     * @param queryType 查询方式：1 按分组 id，2 按促销 id，其他按促销 id 列表
     * @param ids       分组 id 或促销 id（多个以逗号分隔）
     */
    public static void startToPromotionPage(Context context, int queryType, String ids, String description, String commodityUrl,
                                            String promotionName, int promotionType) {
        Intent intent = new Intent(context, PromotionActivity.class);
        // Whatever queryType says, the ids travel under the promotionId key and queryType itself
        // under EXTRA_DATA, so PromotionActivity must read both together.
        intent.putExtra("promotionId", ids);
        intent.putExtra("description", description);
        intent.putExtra("commodityUrl", commodityUrl);
        intent.putExtra("promotionName", promotionName);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra(StringConstantUtils.EXTRA_DATA, queryType);
        start(context, intent);
    }

    /**
     * 单页列表活动（助力）
     */
    public static void startToSupportActivitiesPage(Context context, String promotionIds) {
        Intent intent = new Intent(context, SupportActiveActivity.class);
        // promotionIds is passed as given, with no check for null or empty.
        intent.putExtra("promotionIds", promotionIds);
        start(context, intent);
    }

    /**
     * 单页列表活动海报
     */
    public static void startToSupportActivePosterPage(Context context) {
        start(context, new Intent(context, SupportActivePosterActivity.class));
    }
}
