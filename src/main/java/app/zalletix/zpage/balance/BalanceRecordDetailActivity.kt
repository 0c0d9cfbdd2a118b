/*
 * Shows one balance record passed in through the intent. The type extra selects the title: 1 gives
 * the recharge title, and any other value gives the consumption title.
 */
package app.zalletix.zpage.balance

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.databinding.ActivityBalanceRecordDetailBinding
import app.zalletix.entity.resulte.BalanceDetailItemEntity

class BalanceRecordDetailActivity : BaseNetDataBindingActivity<ActivityBalanceRecordDetailBinding>(R.layout.activity_balance_record_detail) {

    companion object {
        /**
         * The "bean" and "type" keys must match the ones read in initView. The entity is passed as
         * a Parcelable.
         */
        fun Context.startBalanceRecordDetailPager(entity: BalanceDetailItemEntity, type: Int) {
            val intent = Intent(this, BalanceRecordDetailActivity::class.java)
            intent.putExtra("bean", entity as Parcelable)
            intent.putExtra("type", type)
            startActivity(intent)

        }

    }


    override fun initView() {
        super.initView()

        binding.bean = intent.getParcelableExtra("bean")
        // A missing type reads as 0, which shows the consumption title.
        val type = intent.getIntExtra("type", 0)
        binding.type = type
        findViewById<TextView>(R.id.tv_title).text = if (type == 1) "充值详情" else "消费详情"
    }
}
