/*
 * Shows one header row above a list of support items: either a fixed title or an active-time text,
 * chosen by a style fixed at construction. onBindViewHolder decides which parts of
 * view_support_active_title to fill, show or hide. SingleLayoutHelper and getItemCount keep the
 * block to a single row.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * style selects the branch in onBindViewHolder, and a value other than the three STYLE_ constants
 * binds nothing. activeTime is the text put in the time view for the supporting and single-time
 * styles.
 */
class SupportTitleAdapter(
        private var style: Int,
        private var activeTime: String?
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * titleMap has entries only for STYLE_FROM_ME and STYLE_SUPPORTING, so a lookup with
     * STYLE_SINGLE_TIME gives null.
     */
    companion object {
        private const val support_from_me_title = "我发起的助力商品"
        private const val supporting_title = "活动中的助力商品"
        public const val STYLE_FROM_ME = 1
        public const val STYLE_SUPPORTING = 2
        public const val STYLE_SINGLE_TIME = 3
        //其他的依次添加
        val titleMap: MutableMap<Int, String> = mutableMapOf(
            Pair(STYLE_FROM_ME, support_from_me_title),
            Pair(STYLE_SUPPORTING, supporting_title)
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * The view type is ignored because this adapter only ever builds one kind of row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int)
            : RecyclerView.ViewHolder =
        StickyBottomHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_support_active_title, viewGroup, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(style){
            STYLE_FROM_ME -> {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = titleMap[style]
                holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.GONE
            }
            STYLE_SUPPORTING -> {
                // When activeTime is null, this branch leaves the inflated row as it was.
                activeTime?.let{
                    holder.itemView.findViewById<TextView>(R.id.active_time).text = it
                    holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).visibility = View.VISIBLE
                    // The cast assumes the title container's parent is a RelativeLayout, and the
                    // changed params are set back so the zero bottom margin takes effect.
                    val layoutParams: RelativeLayout.LayoutParams =
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.bottomMargin = 0
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).layoutParams = layoutParams
                }
            }
            // The title container is hidden so that only the time text shows, and a null
            // activeTime leaves that text empty.
            STYLE_SINGLE_TIME -> {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.active_time).text = activeTime
            }
        }
    }

    /**
     * Always one row, matching the SingleLayoutHelper.
     */
    override fun getItemCount() = 1

    class StickyBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
