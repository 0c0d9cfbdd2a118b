/*
 * Shows at most one row with the store name in a vlayout DelegateAdapter section, or no row at
 * all. Assigning entity recomputes isHide from the entity's isOnlyC2M, isOnlySC2M and isAllYiYe
 * checks and refreshes the adapter. getItemCount then yields 0 or 1, and binding fills the name
 * from entity.deliveryInfo.storeBaseInfo.name.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zalletix.R
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * 功    能:门店Adapter
 */
class SettlementStoreNameAdapter : DelegateAdapter.Adapter<SettlementStoreNameAdapter.ViewHolder>() {

    var isHide = false

    var entity: NewConfirmShopEntity? = null
        set(value) {
            field = value
            // A null entity leaves isHide at its previous value, so the row can still be counted;
            // binding then hides it.
            if (value != null) isHide = value.isOnlyC2M() || value.isOnlySC2M() || value.isAllYiYe()
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        return ViewHolder(Decoration.createView(viewGroup.context, R.layout.item_settlement_store, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Reset to GONE first so that a recycled holder bound while entity is null does not stay
        // visible with an old name.
        viewHolder.itemView.visibility = View.GONE
        val entity = entity ?: return
        viewHolder.itemView.visibility = View.VISIBLE
        viewHolder.tvStoreName.text = entity.deliveryInfo.storeBaseInfo.name
    }

    override fun getItemCount(): Int {
        return if (isHide) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val tvStoreName = getView(R.id.tvStoreName) as TextView
    }
}
