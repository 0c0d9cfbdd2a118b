/*
 * Shows one settlement row with a highlighted agreement notice and a checkbox, visible only when
 * the order contains overseas goods. setData scans the order's module items to set the flag and
 * refreshes the list. Binding then shows or hides the row, styles the notice and resets the
 * checkbox. The checkbox writes its state into the stored entity's customer info, and tapping the
 * notice opens the agreement page through a web page presenter.
 */
package app.zalletix.zpage.settlement.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.h5.presenter.WebPageHandlePresenter
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class SeaMailAdapter(private val mActivity: SettlementActivity) : DelegateAdapter.Adapter<SeaMailAdapter.SeaEmailViewHolder>() {
    private var isSeaMail = false  //是否需要海外商品
    /**
     * Kept so the checkbox listener can later write into the same entity; it is stored even when
     * null.
     */
    private var entity:NewConfirmShopEntity?=null

    /**
     * Scans every item of every module and stops at the first one with commodityType 1 or 2. The
     * flag is set on such a match and cleared otherwise, and the list is refreshed either way. A
     * null entity or null modules leave the flag as it was.
     */
    fun setData(entity: NewConfirmShopEntity?) {
        this.entity = entity
        if (entity != null) {
            val modules = entity.modules
            if (modules != null) {
                isSeaMail = false
                for (moduleInfo in modules) {
                    val items = moduleInfo.items
                    for (item in items) {
                        if (item.commodityType == 1 || item.commodityType == 2) {
                            isSeaMail = true
                            notifyDataSetChanged()
                            return
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    inner class SeaEmailViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var rl_container: RelativeLayout = getView(R.id.rl_container)
        var tv_sea_email: TextView = getView(R.id.tv_sea_email)
        var cb_checkBox: CheckBox = getView(R.id.cb_checkBox)

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SeaEmailViewHolder {
        val view = Decoration.createView(viewGroup.context, R.layout.item_seaemail, viewGroup, false)
        return SeaEmailViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeaEmailViewHolder, position: Int) {
        // getItemCount always reports one item, so the row is hidden through its visibility rather
        // than through the count.
        holder.rl_container.visibility = if (isSeaMail) View.VISIBLE else View.GONE
        if (isSeaMail) {
            val value = "购买海外商品需同意《直邮协议用户需知》"
            val spannableString = SpannableString(value)
            // The opening 《 sits at index 9 of this text, so the colour and the bold cover the
            // bracketed agreement title through to the end.
            spannableString.setSpan(ForegroundColorSpan(mActivity.resources.getColor(R.color.main_color)), 9, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 9, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_sea_email.text = spannableString
            // Every bind with the flag set starts unchecked. On a reused holder the listener from
            // the previous bind is still attached here, so it records false on the entity.
            holder.cb_checkBox.isChecked = false
        }
        // If the entity or its customer info is null, the write does nothing.
        holder.cb_checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            entity?.customerInfo?.isCheckSeaMailAgreement = isChecked
        }
        holder.tv_sea_email.setOnClickListener {
            // The app name is appended as the title query parameter of the agreement address.
            WebPageHandlePresenter(mActivity).startPage(Constants.GLOBAL_AGREEMENT + "?title=" + mActivity.resources.getString(R.string.app_name))
        }

    }

    override fun getItemCount(): Int {
        return 1
    }
}
