/*
 * Supplies a vlayout DelegateAdapter section that shows all invalid goods as one block. The
 * section has one row when the list is non-empty and none otherwise. That row hosts a nested
 * vertical RecyclerView whose InvalidGoodsDetailAdapter receives this adapter's whole list.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.zpage.decoration.Decoration
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class InvalidGoodsAdapter : DelegateAdapter.Adapter<InvalidGoodsAdapter.InvalidGoodsViewHolder>() {
    /**
     * Passed as is to InvalidGoodsDetailAdapter, so it may mix single items and per-combo lists;
     * assigning it refreshes the section.
     */
    var list: MutableList<Any> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvalidGoodsViewHolder {
        val view =
            Decoration.createView(
                parent.context,
                R.layout.item_settlement_invalid_goods,
                parent,
                false
            )
        return InvalidGoodsViewHolder(view)
    }

    /**
     * A fresh layout manager and detail adapter are built on every bind, so a rebind after the
     * list changes shows the current list.
     */
    override fun onBindViewHolder(holder: InvalidGoodsViewHolder, position: Int) {
        val context=holder.itemView.context
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        holder.invalidGoodsRecyclerView.layoutManager = layoutManager
        var ldyInvalidGoodsDetailAdapter = InvalidGoodsDetailAdapter()
        ldyInvalidGoodsDetailAdapter.list = list
        holder.invalidGoodsRecyclerView.adapter = ldyInvalidGoodsDetailAdapter
    }

    override fun getItemCount(): Int {
        if (list.isEmpty()) {
            return 0
        }
        return 1
    }

    /**
     * SingleLayoutHelper matches the at most one row that getItemCount reports.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    inner class InvalidGoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val invalidGoodsRecyclerView: RecyclerView = itemView.findViewById(R.id.invalidGoodsRecyclerView)
    }
}
