/*
 * Binds balance records in a multi-type list whose view types 0, 1 and 2 use the month header,
 * record row and empty layouts. convert picks the binding by each item's runtime class. The
 * constructor's type sets the amount sign and is passed on to the record detail page.
 */
package app.zalletix.zpage.me.adapter

import android.widget.ImageView

import app.zalletix.R
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.BalanceDetailEntity
import app.zalletix.entity.resulte.BalanceDetailFilterNoData
import app.zalletix.entity.resulte.BalanceDetailItemEntity
import app.zalletix.zpage.balance.BalanceRecordDetailActivity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 余额列表的适配器
 */
class BalanceListAdapter<T : MultiItemEntity>(private val type: Int) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(emptyList()) {

    init {
        addItemType(0, R.layout.item_balance_detail_title)
        addItemType(1, R.layout.item_balance_list_child)
        addItemType(2, R.layout.empty_common_nothing)
    }

    override fun convert(holder: BaseViewHolder, data: T) {
        // Registers filterLayout as a child click on every row, for the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.filterLayout)
        if (data is BalanceDetailEntity) {
            holder.setText(R.id.tvRechargeAndConsumeRecord, "消费 ¥${data.formatOutAmount}   充值 ¥${data.formatInAmount}")
            holder.setText(R.id.tvMonth, data.monthTime)
        }
        if (data is BalanceDetailItemEntity) {
            val imgPayType = holder.getView<ImageView>(R.id.imgPayType)
            GlideNUtils.loadIcon(imgPayType, data.iconUrl)
            holder.setText(R.id.tvPayType, data.typeName)
            holder.setText(R.id.tvPayDate, data.tradeTimeStr)
            // With type 0 a formatAmount of 12.50 shows as -12.50; any other type shows 12.50.
            holder.setText(R.id.tvPayMoney, (if (type == 0) "-" else "") + data.formatAmount)

            holder.itemView.setOnClickListener {
                // Opens the detail page for this record with the same type.
                with(BalanceRecordDetailActivity){it.context.startBalanceRecordDetailPager(data, type)}
            }
        }
        if (data is BalanceDetailFilterNoData) {
        }
    }

}
