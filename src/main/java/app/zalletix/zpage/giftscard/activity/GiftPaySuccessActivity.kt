/*
 * Shows the outcome of a gift card payment. The order number from the start intent drives a
 * card-info request, and the first returned card fills the four mutable fields. Three click
 * handlers read those fields later, so they see real values only after the response arrives.
 * Recharge opens a dialog whose mode follows isBuyMulti, check opens the card list, and give opens
 * the send screen for the stored card and then closes this screen.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.common.utils.DialogUtils
import app.zalletix.entity.resulte.CardInfoBean
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.giftscard.view.GiftCardRechargeDialog

import com.belrotia.point.BPSDK

class GiftPaySuccessActivity:BaseActivity() {
    /**
     * Set from the first card in the order response and null until that response arrives, so early
     * clicks behave like the empty-list case.
     */
    var cardNo: String? = null
    var amount: String? = null
    var cardPassword: String? = null
    var isBuyMulti = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tv_title is looked up only after this base call has set the content and title layouts.
        onCreate(savedInstanceState, R.layout.activity_gift_paysuccess, R.layout.title_default)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "支付结果"
    }

    override fun initData() {
        super.initData()
        // The start intent must carry this extra, because getData takes a non-null String.
        val orderNo = intent.getStringExtra("orderNo")
        getData(orderNo)
        findViewById<View>(R.id.tv_charge_balance).setOnClickListener {
            BPSDK.getInstance().track(this@GiftPaySuccessActivity, "payment-suc_recharge_click")
            // The first line of onSuccess sets isBuyMulti for any non-empty card list, so a
            // non-empty list selects the multiple-purchase mode.
            val dialogModel = if (isBuyMulti) GiftCardRechargeDialog.TYPE_BUY_MULTIPLE_RECHARGE_ONE else GiftCardRechargeDialog.TYPE_RECHARGE_ONE
            DialogUtils.getInstance().getGiftCardRechargeDialog(
                    this@GiftPaySuccessActivity,
                    dialogModel,
                    amount,
                    orderNo,
                    cardNo,
                    cardPassword,
                    object : BaseObserver<String>() {
                        override fun onNext(o: String) {
                            super.onNext(o)
                        }
                    },
                    object : BaseObserver<String>() {
                        override fun onNext(o: String) {
                            super.onNext(o)
                            finish()
                        }
                    }).show()
        }
        findViewById<View>(R.id.tv_see_card).setOnClickListener {
            BPSDK.getInstance().track(this@GiftPaySuccessActivity, "payment-suc_check_click")
            MyGiftCardListActivity.startMyGiftCardListPager(this@GiftPaySuccessActivity)
        }
        findViewById<View>(R.id.btn_give).setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(cardNo)) return@OnClickListener
            BPSDK.getInstance().track(this@GiftPaySuccessActivity, "payment-suc_give-now_click")
            MyGiftCardSendActivity.startSendGiftCardActivity(this@GiftPaySuccessActivity, cardNo!!)
            finish()
        })
    }

    private fun getData(orderNo: String) {
        // The !! requires a logged-in user with user info present when the screen opens.
        NetFactory.SERVICE_API.getCardInfoByOrderNo(orderNo, LoginManager.getInstance().userInfo!!.customerId.toString())
            .subscribe(object : SuccessObserver<CardInfoBean>() {
                override fun onSuccess(model: CardInfoBean) {
                    // An empty card list leaves cardNo, amount and cardPassword null and
                    // isBuyMulti false, so the give button does nothing and the recharge dialog
                    // opens as TYPE_RECHARGE_ONE.
                    if (model.cardList.size > 0) {
                        isBuyMulti = true
                        cardNo = model.cardList[0].cardNo
                        amount = model.cardList[0].cardFaceAmount
                        cardPassword = model.cardList[0].cardPassword
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderNo: String) {
            context.startActivity(Intent(context, GiftPaySuccessActivity::class.java).putExtra("orderNo", orderNo))
        }
    }
}
