/*
 * Shows the title of one gift card group as a single full-width row in a vlayout page.
 * getItemCount is fixed at 1 and SingleLayoutHelper places that row. Binding only copies groupName
 * into the inflated tv_title view.
 */
package app.zalletix.zpage.giftscard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.GiftCardTemplate
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * function : 礼品卡
 */
class GiftCardTemplateAdapter(private val mContext: Context, private val mDatas: GiftCardTemplate) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_gifts_style_title, parent, false)
        return GiftCardTemplateHolder(layoutView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val  tvTitle=holder.itemView.findViewById<TextView>(R.id.tv_title)
        // There is only one item, so position is ignored and the group name is always written.
        tvTitle.text=mDatas.groupName
    }

    override fun getItemCount(): Int = 1

    class GiftCardTemplateHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
