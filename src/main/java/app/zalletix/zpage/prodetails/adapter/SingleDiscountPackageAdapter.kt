/*
 * Puts a single discount-package section into a vlayout DelegateAdapter. That section is one item
 * laid out by a SingleLayoutHelper, and its CombinationView is filled from the activity,
 * GroupCommodityEntity and load index given to the constructor.
 */
package app.zalletix.zpage.prodetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.GroupCommodityEntity
import app.zalletix.zpage.prodetails.widget.CombinationView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class SingleDiscountPackageAdapter constructor(
        var mActivity: RxAppCompatActivity,
        var mGroupCommodityEntity: GroupCommodityEntity,
        var mLoadIndex: Int

) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain holder; views are looked up again with findViewById on each bind.
     */
    class SingleDiscountPackageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return SingleDiscountPackageHolder(
                LayoutInflater.from(viewGroup.context)
                        .inflate(
                                R.layout.view_discount_package,
                                viewGroup,
                                false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * Each bind makes the CombinationView visible and calls initMenu with the current field
     * values, so changes to these var fields show up on the next bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<CombinationView>(R.id.pro_discount_package_layout).apply {
            visibility = View.VISIBLE
            initMenu(mActivity,mGroupCommodityEntity,mLoadIndex,"")
        }
    }

    /**
     * Always one item, matching the single-item layout helper.
     */
    override fun getItemCount() = 1

}
