/*
 * Central factory for the app's dialogs, reached through a lazily created singleton. Each method
 * builds a dialog and returns it without showing it, so callers attach listeners and call show
 * themselves. Most methods pass their arguments straight to a dialog constructor, which gives a
 * fresh object on every call. SendMsgDialog, ShopListDialog, NaviDialog and CommissionTipDialog
 * are built through static newInstance methods instead, and the first three of those take no
 * Context. The factory keeps no reference to any dialog it returns, so the caller owns each
 * dialog's lifecycle.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.view.customeview.dialog.CityDiffShowDialog;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.view.customeview.dialog.CouponDialog;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.LoginPrivacyConfirmDialog;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.view.customeview.dialog.PrivateAgreementDialog;
import app.zalletix.view.customeview.dialog.PromotionDetailDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.view.customeview.dialog.SignDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.view.customeview.dialog.UpDownDialog;
import app.zalletix.zpage.giftscard.view.GiftCardRechargeDialog;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.me.view.dialog.PayDialog;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumPayDialog;
import app.zalletix.zpage.order.widget.NaviDialog;
import app.zalletix.zpage.zhuli.widget.SupportSingleTitleDialog;

import java.util.List;

public class DialogUtils {
    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static DialogUtils dialogUtils = null;

    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            synchronized (DialogUtils.class) {
                // The null test is repeated inside the lock so that a thread that waited on it
                // does not create a second instance.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                    return dialogUtils;
                }
            }
        }
        return dialogUtils;
    }

    public CityDiffShowDialog getCityDiffDialog(Context context) {
        return new CityDiffShowDialog(context);
    }

    /**
     * The city list goes to the dialog as passed, and the dialog needs a BaseActivity rather than
     * a plain Context.
     */
    public CityListDialog getCityListDialog(BaseActivity context, List<CityListBean> data) {
        return new CityListDialog(context, data);
    }

    public MemberCodeDialog getMemberCodeDialog(BaseActivity context) {
        return new MemberCodeDialog(context);
    }

    public UpDownDialog getUpDownDialog(BaseActivity context, String content) {
        return new UpDownDialog(context, content);
    }

    /**
     * code and isPickCode are forwarded unchanged, and how the flag changes the dialog is decided
     * inside PickGoodsCodeDialog.
     */
    public PickGoodsCodeDialog getPickGoodsCodeDialog(Context context, String code, boolean isPickCode) {
        return new PickGoodsCodeDialog(context, code, isPickCode);
    }

    public PhotoDialog getPhotoDialog(BaseActivity context) {
        return new PhotoDialog(context);
    }

    /**
     * The money amount arrives as a string and is forwarded without parsing or formatting.
     */
    public PayDialog getPayDialog(BaseActivity context, String money) {
        return new PayDialog(context, money);
    }

    public SignDialog getSignDialog(BaseActivity context) {
        return new SignDialog(context);
    }

    public PlatinumDialog getPlatinumDialog(BaseActivity context) {
        return new PlatinumDialog(context);
    }

    public PlatinumPayDialog getPlatinumPayDialog(BaseActivity context) {
        return new PlatinumPayDialog(context);
    }

    /**
     * The six arguments reach the HintDialog constructor in the same order, so callers must match
     * it. For example, startCallPhone passes the phone number as hint, an empty cancelString and a
     * null cancelTitle.
     */
    public HintDialog getHintDialog(Context context, String hint, String cancelString, String confirmString, String title, String cancelTitle) {
        return new HintDialog(context, hint, cancelString, confirmString, title, cancelTitle);
    }

    public CouponDialog getCouponDialog(BaseActivity context, String money) {
        return new CouponDialog(context, money);
    }

    public ShopCartDeleteDialog getCartDeleteDialog(Context context) {
        return new ShopCartDeleteDialog(context);
    }

    public LocationPermissionDeniedDialog getLocationPermissionDeniedDialog(Context context) {
        return new LocationPermissionDeniedDialog(context);
    }

    public PrivateAgreementDialog getPrivateDialog(Context context) {
        return new PrivateAgreementDialog(context);
    }

    /**
     * Needs no Context; construction is left to SendMsgDialog.newInstance.
     */
    public SendMsgDialog getSendMsgDialog() {
        return SendMsgDialog.newInstance();
    }

    /**
     * shopId is the only input, forwarded to ShopListDialog.newInstance.
     */
    public ShopListDialog getShopListDialog(String shopId) {
        return ShopListDialog.newInstance(shopId);
    }

    /**
     * 调起第三方地图
     *
     * @param merchantName
     * @param targetAddress
     * @return
     */
    public NaviDialog getNaviDialog(String merchantName, String targetAddress) {
        // The merchant name and target address pass straight to NaviDialog.newInstance, with no
        // Context.
        return NaviDialog.newInstance(merchantName, targetAddress);
    }

    public CommissionTipDialog getCommissTipDialog(Context context, int type) {
        // The meaning of type is defined by CommissionTipDialog.
        return CommissionTipDialog.newInstance(context, type);
    }

    /**
     * 评论弹框
     *
     * @param context
     * @return
     */
    public EvaluateDialog getEvaluateDialog(Context context) {
        return new EvaluateDialog(context);
    }

    /**
     * 过期弹框
     *
     * @param context
     * @return
     */
    public ExpiryDialog getExpiryDialog(Context context) {
        return new ExpiryDialog(context);
    }

    /**
     * 第三方支付异常弹框
     *
     * @param context
     * @return
     */
    public ThirdPayExceptionDialog getThirdPayExceptionDialog(Context context) {
        return new ThirdPayExceptionDialog(context);
    }

    /**
     * 营销活动促销信息，购物车大弹框
     * @param mContext
     * @param promotionTitle
     * @param sectionType
     * @return
     */
    public PromotionDetailDialog getPromotionDetailDialog(Context mContext, String promotionTitle, String sectionType) {
        // The promotion title and sectionType are forwarded unchanged to the cart promotion
        // dialog.
        return new PromotionDetailDialog(mContext, promotionTitle, sectionType);
    }

    /**
     * 支持分销城市控制
     * @param context
     * @param msg 消息
     * @param onConfirmClickListener 确认操作接口
     */
    public SupportSingleTitleDialog getSupportSingleTitleDialog(Context context, int type, String msg, BaseObserver<String> onCancelClickListener, BaseObserver<String> onConfirmClickListener) {
        // The observers are forwarded by position, cancel before confirm, so swapping them at a
        // call site swaps the button actions.
        return new SupportSingleTitleDialog(context, type, msg, onCancelClickListener, onConfirmClickListener);
    }

    /**
     * 礼品卡充值信息
     * @param context
     * @param orderNo 订单号
     * @param cardNo 卡号
     * @param sureObserver 确认操作接口
     */
    public GiftCardRechargeDialog getGiftCardRechargeDialog(Context context, int msgType, String amount, String orderNo, String cardNo, String cardPassword, BaseObserver<String> cancelObserver, BaseObserver<String> sureObserver) {
        // All card fields, including number and password, reach the dialog unchanged. The
        // two observers handle cancel and confirm.
        return new GiftCardRechargeDialog(context, msgType, amount, orderNo, cardNo, cardPassword, cancelObserver, sureObserver);
    }

    /**
     * 第一次启动权限隐私告知提留戨弹框
     *
     * @param context
     * @return
     */
    public LoginPrivacyConfirmDialog getLoginPrivacyFirstConfirmDialog(Context context) {
        // Both privacy prompts use LoginPrivacyConfirmDialog and differ only in the layout
        // resource. This one passes the first-confirm layout.
        return new LoginPrivacyConfirmDialog(context, R.layout.dialog_privacy_first_confirm);
    }

    /**
     * 第二次启动权限隐私告知提留戨弹框
     *
     * @param context
     * @return
     */
    public LoginPrivacyConfirmDialog getLoginPrivacyReConfirmDialog(Context context) {
        // Same dialog class as the first-launch prompt, given the second-confirm layout.
        return new LoginPrivacyConfirmDialog(context, R.layout.dialog_privacy_second_confirm);
    }


}
