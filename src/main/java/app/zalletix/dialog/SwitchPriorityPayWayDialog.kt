/*
 * Shows a bottom-anchored list of pay methods where tapping a row makes it the single default.
 * setData replaces the adapter's list. Assigning listener on the dialog forwards the same lambda
 * to the adapter, so it reaches rows whether set before or after the data. A row tap clears the
 * flag on the previous default, sets it on the tapped item, refreshes both rows and reports the
 * tapped adapter position. The close icon dismisses the dialog.
 */
package app.zalletix.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.ext.findColor
import app.zalletix.entity.resulte.PayList
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.SpanUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SwitchPriorityPayWayDialog(context: Context) : BaseDialog(context, R.style.dialog_bottom) {

    private val mAdapter = SwitchPayWayDialogAdapter()

    /**
     * The custom setter keeps the adapter's listener in step with this property on every
     * assignment.
     */
    var listener: ((position: Int) -> Unit)? = null
        set(value) {
            field = value
            mAdapter.listener = field
        }

    init {
        setContentView(R.layout.layout_switch_pay_way)
        canceledOnTouchOutside(true)
            .dimAmount(0.6f)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Pins the sheet to the bottom by changing the window's attribute object in place.
        window?.attributes?.let { it.gravity = Gravity.BOTTOM;it }
        initRecyclerView()
        initListener()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            this.dismiss()
        }
    }


    fun setData(payList: List<PayList>) {
        // Replaces the whole list, so previous default flags vanish with the old items.
        mAdapter.setNewData(payList)
    }

    class SwitchPayWayDialogAdapter : BaseQuickAdapter<PayList, BaseViewHolder>(R.layout.item_switch_pay_way) {

        var listener: ((position: Int) -> Unit)? = null

        /**
         * The library signature allows null holder or item, and such rows are left unbound.
         */
        override fun convert(holder: BaseViewHolder?, item: PayList?) {
            if (holder != null && item != null) {
                SpanUtils.with(holder.getView<TextView>(R.id.tvBalance))
                    .apply {
                        // A null card number marks the stored-balance entry, shown with a fixed
                        // label and balance icon instead of a pay name and card number.
                        if (item.strCardNo == null) {
                            append("余额").setBold()
                            append(" (剩余\u00a5 ${item.decDeposit})").setBold()
                                .setForegroundColor(holder.itemView.context.findColor(R.color.price_color))
                            holder.getView<ImageView>(R.id.imgPayTypeLogo)
                                .setImageResource(R.drawable.balance_icon_moeny)
                        } else {
                            append(item.strPayName).setBold()
                            append(" (剩余\u00a5 ${item.decDeposit})").setBold()
                                .setForegroundColor(holder.itemView.context.findColor(R.color.price_color))
                            // In card rows, the card number goes on a second, smaller gray line
                            // under the name and remaining amount.
                            append("\n${item.strCardNo}").setFontSize(13, true)
                                .setForegroundColor(holder.itemView.context.findColor(R.color.gray_999999))
                            holder.getView<ImageView>(R.id.imgPayTypeLogo)
                                .setImageResource(R.drawable.icon_card_payment)
                        }

                    }.create()

                holder.setVisible(R.id.payWayMoreLogo, item.isDefaultPayWay)
                // Hides the divider only for the last row in data.
                holder.setVisible(R.id.line, holder.adapterPosition != data.size - 1)

                holder.itemView.setOnClickListener {
                    data.indexOfFirst {
                        it.isDefaultPayWay
                    }.let {
                        // Clear the previous default only if one exists
                        if (it >= 0) {
                            data[it].isDefaultPayWay = false
                            notifyItemChanged(it)
                        }
                        // The item is flagged on the shared object in data, so the next convert of
                        // that row shows the default marker.
                        item.isDefaultPayWay = true
                        notifyItemChanged(holder.adapterPosition)
                        listener?.invoke(holder.adapterPosition)
                    }

                }
            }

        }
    }

}
