/*
 * Renders one footer row under a cart module that shows shipping information from mCartBean.
 * onBindViewHolder picks one of three states from shippingInfoDesc: a plain text line when the
 * description contains either of two fixed phrases, a top-up row with an optional button for any
 * other non-null text, or nothing when it is null. The SingleLayoutHelper and the constant count
 * of one make it a single cell within a vlayout DelegateAdapter.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.store.activity.StoreClassifyActivity

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.belrotia.point.BPSDK

import kotlinx.android.synthetic.main.item_cart_moudle_bottom.view.*

class CartModuleBottomAdapter(private var mIsLastValidHasProm: Boolean, private var mCartBean: ShoppingCartBean) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_moudle_bottom , parent , false)
        return CartShopBeanBottomHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    // The phrase check must come before the generic non-null branch, or matching descriptions
    // would land in the top-up row. Each branch sets the visibility of both coudanLayout and
    // tv_bj, so a recycled view never keeps a block from an earlier bind.
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (mCartBean.shippingInfoDesc != null && (mCartBean.shippingInfoDesc.contains("白金会员") || mCartBean.shippingInfoDesc.contains(
                    "免基础配送费"
                ))){
                viewholder.itemView.coudanLayout.visibility = View.GONE
                viewholder.itemView.tv_bj.text = mCartBean.shippingInfoDesc
                viewholder.itemView.tv_bj.visibility = View.VISIBLE
            }else if (mCartBean.shippingInfoDesc != null) {
                viewholder.itemView.coudanLayout.visibility = View.VISIBLE
                viewholder.itemView.tv_bj.visibility = View.GONE
                // replace strips every occurrence of that character, not just the first: for
                // example "A可B可" becomes "AB".
                val couDan = mCartBean.shippingInfoDesc.replace("可", "")
                viewholder.itemView.tv_couDan.text = couDan
                // Without button text the button is hidden, so no blank clickable label is shown.
                if(mCartBean.shippingInfoButtonText != null){
                    viewholder.itemView.tv_toCouDan.visibility = View.VISIBLE
                    viewholder.itemView.tv_toCouDan.text = mCartBean.shippingInfoButtonText
                }else{
                    viewholder.itemView.tv_toCouDan.visibility = View.GONE
                }
            } else {
                viewholder.itemView.coudanLayout.visibility = View.GONE
                viewholder.itemView.tv_bj.visibility = View.GONE
            }

            // The listener is attached in every branch, even when the button is hidden. A tap
            // opens StoreClassifyActivity and then sends the tracking event.
            viewholder.itemView.tv_toCouDan.setOnClickListener {
                StoreClassifyActivity.start(viewholder.itemView.context)
                BPSDK.getInstance().track(viewholder.itemView.context, "cart_buymore_click")
            }
        } catch (e: Exception) {
            // On any exception during binding, both blocks are hidden, so the row ends up blank.
            e.printStackTrace()
            viewholder.itemView.coudanLayout.visibility = View.GONE
            viewholder.itemView.tv_bj.visibility = View.GONE
        }



    }

    class CartShopBeanBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
