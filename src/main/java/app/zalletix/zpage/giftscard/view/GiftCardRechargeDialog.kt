/*
 * Confirms that a gift card should be recharged into the logged-in user's account, then sends that
 * recharge. The constructor picks the prompt from msgType, showing the amount and the account
 * phone, and wires the two buttons. Confirming calls recharge, which posts the card, amount and
 * store details through NetFactory. On either result it notifies mSureObserver, dismisses and
 * opens GiftCardRechargePage with a success or fail state. Cancelling only dismisses and notifies
 * mCancelObserver, and both observers receive an empty string.
 */
package app.zalletix.zpage.giftscard.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.resulte.GiftCardChargeBean
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.activity.GiftCardRechargePage
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.MapFactory

class GiftCardRechargeDialog(
    context: Context, private var msgType: Int, private var mAmount: String?,
    private var mOrderNo: String, private var mCardNo: String?, private var mCardPassword: String?,
    private var mCancelObserver: BaseObserver<String>?,
    private var mSureObserver: BaseObserver<String>?
) :
    BaseDialog(context) {
    init {
        setContentView(R.layout.dialog_gift_card_recharge)
        canceledOnTouchOutside(true).dimAmount(0.6f)
        layoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Read once here for the prompt; recharge reads the phone again when it sends the request.
        val phone = LoginManager.getInstance().getUserInfo().phone
        // Any msgType besides the two companion constants leaves tv_message with the layout's own
        // text.
        if (msgType == TYPE_RECHARGE_ONE) {
            findViewById<TextView>(R.id.tv_message).text =
                "确定将" + mAmount + "元 充值到账户：" + phone + "中吗？\n一旦充值则不能再赠送给好友！"
        } else if (msgType == TYPE_BUY_MULTIPLE_RECHARGE_ONE) {
            findViewById<TextView>(R.id.tv_message).text =
                "暂时只支持单张充值哦~，\n确定先将" + mAmount + "元 充值到账户：" + phone + "中吗？" +
                        "\n一旦充值则不能再赠送给好友！"
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss();
            mCancelObserver?.onNext("")
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Disabling the button first stops a second tap from sending another recharge; nothing
            // here re-enables it, as both outcomes dismiss the dialog.
            it.isEnabled = false
            recharge()
        }
    }

    /**
     * Builds the request from the login, store and card values and lets the observer below handle
     * the result; it runs once per dialog because the confirm button is disabled.
     */
    private fun recharge() {
        val map = MapFactory.ofObjectMap()
        map["account"] = LoginManager.getInstance().getUserInfo().phone
        map["channelNo"] = MatchedStoreInfoHelper.INSTANCE.channelNo
        map["storeNo"] = Constants.getStoreId()
        map["storeName"] = Constants.getStoreName()
        map["tradeType"] = "GIFT_CARD_RECHARGE"
        map["rechargeCapitalAmount"] = mAmount
        map["orderNo"] = mOrderNo
        // The card number fills outTradeNo, thirdTradeNo and rechargeCardNo alike, so a null
        // mCardNo is sent as null in all three.
        map["outTradeNo"] = mCardNo
        map["thirdTradeNo"] = mCardNo
        map["rechargeCardNo"] = mCardNo
        map["orderSource"] = 0
        map["rechargeCardPassword"] = mCardPassword
        NetFactory.SERVICE_API.giftCardRecharge(map).subscribe(object :
            SuccessObserver<GiftCardChargeBean>() {
            // CHARGE_STATE_SUCCESS and the amount from the response go to the result page; a null
            // response passes a null amount.
            override fun onSuccess(t: GiftCardChargeBean?) {
                mSureObserver?.onNext("")
                dismiss()
                //去充值结果页面
                UIHelper.startToGiftCardRechargePage(context, GiftCardRechargePage.CHARGE_STATE_SUCCESS, t?.rechargeCardAmount)
            }

            // Failure also notifies mSureObserver and dismisses, so that observer fires on both
            // outcomes. The result page gets CHARGE_STATE_FAIL and an empty amount. Returning
            // super.onFail keeps the default error handling.
            override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                mSureObserver?.onNext("")
                dismiss()
                //去充值结果页面
                UIHelper.startToGiftCardRechargePage(context, GiftCardRechargePage.CHARGE_STATE_FAIL, "")
                return super.onFail(errorCode, errorMsg)
            }
        })
    }

    companion object {
        const val TYPE_RECHARGE_ONE = 1//单次充值，不能重复充值给其他用户
        const val TYPE_BUY_MULTIPLE_RECHARGE_ONE = 2//购买多张，单张充值
    }
}
