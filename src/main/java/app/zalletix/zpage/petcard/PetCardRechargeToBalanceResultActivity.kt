/*
 * Shows whether converting a pet card into balance succeeded, using only the extras passed in by
 * the companion launcher. The launcher starts this screen for a result under the keys "result",
 * "isNetError" and "message". initView reads these into the two flags, then setView chooses the
 * logo, the texts and which group of operations is visible. Click handlers send the user to the
 * pet card center or, after a success, to the balance page with RESULT_OK.
 */
package app.zalletix.zpage.petcard

import android.app.Activity
import android.view.View
import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.ext.clearTop
import app.zalletix.common.ext.createIntent
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.ext.internalStartActivityForResult
import app.zalletix.common.ext.singleTop
import app.zalletix.databinding.ActivityPetcardRechargeBalanceBinding

class PetCardRechargeToBalanceResultActivity : BaseNetDataBindingActivity<ActivityPetcardRechargeBalanceBinding>(R.layout.activity_petcard_recharge_balance) {
    /**
     * Both flags are set from the intent in initView and read later by setView and the otherInfo
     * click handler.
     */
    private var isNetError = false
    private var result = false

    companion object{
        /**
         * The request code defaults to 10001. If message is omitted, a failure that is not a
         * network error shows empty text.
         */
        fun Activity.startPetCardRechargeToBalanceResultActivity(result:Boolean,isNetError:Boolean, message : String?=null,requestCode:Int = 10001   ) {
            internalStartActivityForResult(this, PetCardRechargeToBalanceResultActivity::class.java, requestCode,
                    "result" to result,"isNetError" to isNetError,"message" to message)
        }
    }

    override fun initView() {
        super.initView()
        intent?.let {
            result = it.getBooleanExtra("result", false)
            isNetError = it.getBooleanExtra("isNetError", false)
            // This must run after both flags are assigned, because setView branches on them.
            setView(it.getStringExtra("message"))
        }
        initListener()
    }

    private fun initListener() {
        binding.operationView.setOnClickListener {
            // singleTop plus clearTop brings an existing center screen to the front and removes
            // the activities stacked above it, instead of opening another copy.
            this.startActivity(createIntent(this,PetCardCenterActivity::class.java).singleTop().clearTop())
        }

        binding.lookPetCardCenter.setOnClickListener { binding.operationView.performClick() }

        binding.continueRecharge.setOnClickListener { binding.operationView.performClick() }

        binding.otherInfo.setOnClickListener {
            // On failure this text only informs the user, and tapping it does nothing.
            if (result) {
                UIHelper.startToBalancePage(this)
                setResult(Activity.RESULT_OK)
                this.finish()
            }
        }

    }

    private fun setView(message: String?) {
        if (result) {
            binding.resultLogo.setImageDrawable(findDrawable(R.drawable.pay_icon_success))
            binding.result.text = "充值成功"
            binding.otherInfo.text = "可在余额中查看"
            binding.operationView.visibility = View.VISIBLE
            binding.otherOperation.visibility = View.GONE

        } else {
            binding.resultLogo.setImageDrawable(findDrawable(R.drawable.pay_icon_fail))
            binding.result.text = "充值失败"
            // Timeouts and connection failures are shown as a generic network error
            if (isNetError || message?.contains("timeout",true) == true || message?.contains("网络连接") == true) {
                binding.otherInfo.text = "网络异常请稍后重试"
                binding.operationView.visibility = View.GONE
                binding.otherOperation.visibility = View.VISIBLE
            } else {
                binding.otherInfo.text = message ?: ""
                binding.operationView.visibility = View.VISIBLE
                binding.otherOperation.visibility = View.GONE
            }
        }
    }


}
