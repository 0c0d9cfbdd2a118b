/*
 * Shows one empty-state row in a vlayout list, with a message picked by the style given at
 * construction and a button that opens the home screen through UIHelper. The style never changes
 * after construction. setVisible stores a flag and calls notifyDataSetChanged, so onBindViewHolder
 * runs again and either gives the row wrap-content height with a bottom margin or shrinks it to
 * zero height. getItemCount always returns 1, so the row stays in the list even while hidden.
 */
package app.zalletix.zpage.zhuli.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.zpage.decoration.Decoration

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class SupportEmptyAdapter(activity: Activity, style: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Key into titleMap; a style with no entry there leaves the message text null.
     */
    private var mStyle = style
    private var mActivity: Activity? = activity
    /**
     * Read on every bind; the row starts out shown.
     */
    private var mIsShowItem = true


    companion object {
        const val STYLE_ACTIVE_OVER = 1//活动结束
        const val STYLE_NO_DATA = 2// 无商品时
        const val STYLE_NO_DATA_NEW_STYLE = 3// 无商品时新样式
        /**
         * Lives in the companion object, so every adapter instance shares this one mutable map and
         * any change to an entry reaches all of them.
         */
        val titleMap = mutableMapOf<Int, String>(
                Pair(STYLE_ACTIVE_OVER, "好可惜，来晚一步\n助力活动已经结束了～"),
                Pair(STYLE_NO_DATA, "活动异常火爆，商品抢光啦~\n为您推荐以下热卖商品"),
                Pair(STYLE_NO_DATA_NEW_STYLE, "该活动下的商品抢光了～")
        )


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_empty_commodity_go_home, viewGroup, false);
        return EmptyHolder(itemView);
    }

    /**
     * SingleLayoutHelper lays out a single item, which matches the fixed count of one.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper();
    }

    fun setVisible(isShowItem: Boolean) {
        mIsShowItem = isShowItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, postion: Int) {
        var tvMessagee = holder.itemView.findViewById<TextView>(R.id.tv_message)
        tvMessagee.text = titleMap[mStyle]
        holder.itemView.findViewById<TextView>(R.id.goMainPage).setOnClickListener {
            mActivity?.let { it1 -> UIHelper.startHome(it1) }
        }
        // Only the new no-data style hides the home button, so the row then shows just the
        // message.
        if (mStyle == STYLE_NO_DATA_NEW_STYLE) {
            holder.itemView.findViewById<TextView>(R.id.goMainPage).visibility = View.GONE
        }

        // The shown branch sets the height and margin back, so a row shrunk by an earlier
        // setVisible(false) grows again after setVisible(true).
        if (mIsShowItem) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.bottomMargin = Decoration.getDistance(R.dimen.dp_76)
            holder.itemView.layoutParams = layoutParams
            holder.itemView.visibility = View.VISIBLE
        } else {
            // Zero height and zero margin make the row take no space while its position still
            // exists in the list.
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = 0
            layoutParams.bottomMargin = 0
            holder.itemView.layoutParams = layoutParams
            holder.itemView.findViewById<RelativeLayout>(R.id.noPromotionLayout).visibility = View.GONE

        }


    }


    override fun getItemCount(): Int {
        return 1;
    }


    internal class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
