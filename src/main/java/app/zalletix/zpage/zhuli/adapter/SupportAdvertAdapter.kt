/*
 * Shows the fixed top banner of the boost page as one full-width row.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 助力活动页顶部横幅：活动标语与玩法说明（内容固定）
 */
class SupportAdvertAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder =
        AdvertHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_support_advert, viewGroup, false))

    /**
     * The banner content lives in the layout, so binding has nothing to set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * The count is always one, so the banner never goes away.
     */
    override fun getItemCount() = 1

    class AdvertHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
