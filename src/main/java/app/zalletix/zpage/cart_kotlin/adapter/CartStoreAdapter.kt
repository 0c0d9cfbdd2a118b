/*
 * Shows the store header row in the cart: the store name, up to two delivery labels and an
 * optional coupon entrance. The constructor values are fixed for the adapter's life, and
 * onBindViewHolder reads them on each bind. setLabelBg styles each label by keyword. The layout
 * helper makes it one cell with horizontal padding.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.zpage.decoration.Decoration
import app.draleria.bussinessutils.utils.StringUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

import kotlinx.android.synthetic.main.item_cart_store.view.*

class CartStoreAdapter(private val mTitle: String?,
                       private var mLabel: String?,
                       private val mShowCouponEntrance: Boolean,
                       private val onModuleCouponsClick: () -> Unit) : DelegateAdapter.Adapter<CartStoreAdapter.CartStoreHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartStoreHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_store , parent , false)
        return CartStoreHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        // The padding is horizontal only; top and bottom are zero.
        singleLayoutHelper.setPadding(Decoration.getDp15(),0,Decoration.getDp15(),0)
        return singleLayoutHelper
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: CartStoreHolder, position: Int) {
        val moduleCoupons = holder.itemView.findViewById<LinearLayout>(R.id.moduleCoupons)
        // The click listener is set only when the entrance is visible, and it forwards to the
        // caller's onModuleCouponsClick.
        if (mShowCouponEntrance) {
            moduleCoupons.visibility = View.VISIBLE
            moduleCoupons.setOnClickListener { onModuleCouponsClick() }
        } else {
            moduleCoupons.visibility = View.GONE
        }
        // mLabel is treated as comma-separated, and at most the first two parts are shown. For
        // "a,b,c" the split gives three parts, so "a" and "b" are displayed and "c" is dropped.
        if(!StringUtils.isEmpty(mLabel)){
            holder.itemView.tv_cart_lable.visibility = View.VISIBLE
            val split = mLabel?.split(",")
            if ((split?.size ?: 0) > 1) {
                holder.itemView.tv_cart_lable2.visibility = View.VISIBLE
                holder.itemView.tv_cart_lable.text = split?.get(0)
                holder.itemView.tv_cart_lable2.text = split?.get(1)
                setLabelBg(holder.itemView.context,split?.get(0), holder.itemView.tv_cart_lable)
                setLabelBg(holder.itemView.context,split?.get(1), holder.itemView.tv_cart_lable2)
            } else {
                holder.itemView.tv_cart_lable.text = mLabel
                setLabelBg(holder.itemView.context,mLabel, holder.itemView.tv_cart_lable)
            }
        }else{
            holder.itemView.tv_cart_lable.visibility = View.GONE
        }

        holder.itemView.tv_store_name.text = mTitle

    }

    // Keywords are tested in a fixed order and the first match wins. A label containing both the
    // first and second keyword gets the first style. A null labelStr matches nothing and falls
    // through to the default style.
    private fun setLabelBg(context: Context, labelStr: String?, labelView: TextView) {
        if (labelStr?.contains("自提") == true) {
            labelView.setBackgroundResource(R.drawable.bg_cart_store_lable_ziti)
            labelView.setTextColor(Color.parseColor("#f23d3d"))
        } else if (labelStr?.contains("配送") == true) {
            labelView.setBackgroundResource(R.drawable.bg_cart_store_lable_peisong)
            labelView.setTextColor(Color.parseColor("#009f00"))
        } else if (labelStr?.contains("下单") == true || labelStr?.contains("发货") == true) {
            labelView.setBackgroundResource(R.drawable.bg_cart_store_lable_yushou)
            labelView.setTextColor(Color.parseColor("#a842ec"))
        } else if (labelStr?.contains("快递") == true) {
            labelView.setBackgroundResource(R.drawable.bg_cart_store_lable_kuaidi)
            labelView.setTextColor(Color.parseColor("#067aff"))
        } else {
            // The fallback takes its text color from a color resource, while the keyword styles
            // use fixed hex colors.
            labelView.setBackgroundResource(R.drawable.bg_cart_store_lable_support)
            labelView.setTextColor(context.resources.getColor(R.color.support_color))

        }
    }

    // Views are read through synthetic properties on itemView, so the holder holds no fields.
    class CartStoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
