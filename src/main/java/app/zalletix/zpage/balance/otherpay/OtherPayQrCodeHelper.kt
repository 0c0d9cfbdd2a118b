/*
 * Builds the list of alternative payment apps shown in a RecyclerView, keeping only strategies
 * whose app reports as installed. calculateShouldShowHeight sizes the list in advance from one
 * measured row. bindingRecycler fills the list, wires clicks to each strategy's startCurrentPay
 * and hides the list when nothing is installed. Both methods re-run the install checks on each
 * call, so their counts agree only while the installed apps stay the same.
 */
package app.zalletix.zpage.balance.otherpay

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.ext.findColor
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.utils.DisplayUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OtherPayQrCodeHelper(private val activity: Activity, private val isDark: Boolean = true) {

    /**
     * The Alipay, WeChat and UnionPay strategies are created once on first use, and this order is
     * the display order.
     */
    private val payWay: ArrayList<IPayStrategy> by lazy {
        arrayListOf(AlipayQrCode(), WeChatPayQrCode(), CloudUnionPayQrcode())
    }


    private fun generateOtherPayQrCodeData(): List<IPayStrategy> {
        return payWay.filter {
            it.checkInstalled(activity)
        }
    }

    /**
     * Total height is row height times the number of rows, plus a 1 dp gap between rows; for
     * example, 48 px rows, 3 installed apps and 1 dp = 3 px give 48*3 + 3*2 = 150. No installed
     * apps gives 0.
     */
    fun calculateShouldShowHeight(): Int {
        val item = LayoutInflater.from(activity).inflate(R.layout.item_other_pay_qrcode, null)
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val size = generateOtherPayQrCodeData().size
        if (size == 0) {
            return 0
        }
        return item.measuredHeight * size + DisplayUtils.dip2px(1f) * (size - 1)
    }

    fun bindingRecycler(recyclerView: RecyclerView, @DrawableRes drawableId: Int) {
        val data = generateOtherPayQrCodeData()
        val otherPayAdapter = OtherPayAdapter(isDark)
        // The click position indexes the same filtered list passed to setNewData, so each row maps
        // to its own strategy.
        otherPayAdapter.setOnItemClickListener { _, _, position ->
            data[position].startCurrentPay(activity)
        }
        otherPayAdapter.setNewData(data)
        recyclerView.adapter = otherPayAdapter
        val itemDecoration = OtherPayDividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        activity.findDrawable(drawableId)?.let {
            itemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(itemDecoration)
        if (data.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
    }


    class OtherPayAdapter @JvmOverloads constructor(private val isDark: Boolean = true) : BaseQuickAdapter<IPayStrategy, BaseViewHolder>(R.layout.item_other_pay_qrcode) {


        /**
         * A null helper or item leaves the row untouched. An otherLogo of 0 means no second logo,
         * so the image is set only when the value is nonzero and the slot is hidden otherwise.
         * isDark picks grey or white for the arrow tint and dark or white for the name.
         */
        override fun convert(helper: BaseViewHolder?, item: IPayStrategy?) {
            helper?.let { view ->
                item?.let { iPay ->
                    view.setImageResource(R.id.logo, iPay.payLogo())
                    view.setText(R.id.name, iPay.payName())
                    iPay.otherLogo().takeIf {
                        it != 0
                    }?.apply {
                        view.setImageResource(R.id.otherLogo, this)
                    }
                    view.setVisible(R.id.otherLogo, iPay.otherLogo() != 0)
                    view.itemView.context.findDrawable(R.drawable.arrow_right_grey)?.apply {
                        val wrap = DrawableCompat.wrap(this)
                        DrawableCompat.setTint(wrap, view.itemView.context.findColor(if (isDark) R.color.gray_999999 else R.color.white))
                        view.setImageDrawable(R.id.arrow, wrap)
                    }
                    if (isDark) {
                        view.setTextColor(R.id.name, view.itemView.context.findColor(R.color.tv_color_222_two))
                    } else {
                        view.setTextColor(R.id.name, view.itemView.context.findColor(R.color.white))
                    }
                }
            }
        }
    }

}
