/*
 * Shows the fixed "recommended for you" title as one full-width row above the recommendation grid.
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
 * "为你推荐"标题
 */
class RecommendForUTitleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder =
        TitleHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_recommend_for_u_title, viewGroup, false))

    /**
     * The layout has nothing to bind, so the title row is the same on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Always one row, whatever the page's data, so the title shows even when the grid below is
     * empty.
     */
    override fun getItemCount() = 1

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
