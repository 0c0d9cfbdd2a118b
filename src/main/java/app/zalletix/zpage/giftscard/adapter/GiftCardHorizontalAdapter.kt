/*
 * Shows a whole list of gift cards as one horizontally scrolling row inside a vlayout
 * DelegateAdapter page. The outer adapter always has exactly one item, placed by a
 * SingleLayoutHelper. When that item is bound, the inner RecyclerView gets a horizontal layout
 * manager, a spacing decoration and a new GiftCardItemAdapter built over the same list given to
 * this constructor.
 */
package app.zalletix.zpage.giftscard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.BaseDecoration
import app.zalletix.entity.resulte.GiftCardItem
import app.zalletix.zpage.decoration.Decoration
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * function : 礼品卡
 */
class GiftCardHorizontalAdapter(  private val mContext: Context, private val mDatas: List<GiftCardItem>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_card_horizontal, parent, false)
        return GiftCardHorizontalHolder(layoutView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A new horizontal layout manager replaces the old one on every bind of the single row.
        var linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager

        // The decoration object is created on every bind, but it is only attached when the inner
        // list has none yet.
        val decoration = BaseDecoration(1, Decoration.getDistance(R.dimen.dp_15))
        // Without this check, each rebind would add another dp_15 decoration, and the gaps between
        // cards would grow each time.
        if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        }

        // A new inner adapter is set on every bind, so the cards are rebuilt from mDatas as it is
        // at that moment.
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = GiftCardItemAdapter(mContext, mDatas)
    }

    /**
     * The count is always 1, even for an empty mDatas. In that case the row is still shown, with
     * an empty inner list.
     */
    override fun getItemCount(): Int = 1

    class GiftCardHorizontalHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
