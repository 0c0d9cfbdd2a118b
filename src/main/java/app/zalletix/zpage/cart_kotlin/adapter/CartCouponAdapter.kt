/*
 * Supplies one cart row to a vlayout DelegateAdapter. The row shows a horizontal strip of coupons
 * through a nested ShopCouponAdapter, or only a divider line when there are no coupons. setData
 * stores the list and redraws the row, and each bind rebuilds the nested strip and wires the
 * get-coupon button to open a CouponNewPop. updateCouponList applies a claim result to the entries
 * held by couponPopup and refreshes the matching rows.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseDecoration
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DiscountCouponResult
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.prodetails.widget.CouponListPop
import app.zalletix.zpage.prodetails.widget.CouponNewPop
import app.zalletix.zpage.shopcart.adapter.ShopCouponAdapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.belrotia.point.BPSDK

class CartCouponAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Handed to each nested ShopCouponAdapter on bind; when this list is empty, the row switches
     * to its empty state.
     */
    private var mCouponList = mutableListOf<CouponNewVo>()
    /**
     * Stays 1, so the row is present even with no coupons; the empty case is handled only by view
     * visibility in onBindViewHolder.
     */
    private var count = 1
    /**
     * Keeps the open CouponNewPop so a later tap can dismiss it before a new one opens.
     */
    private var couponNewPop: CouponNewPop? = null
    private var couponPopup: CouponListPop? = null

    /**
     * Replaces the list and redraws the whole row, so the nested strip is rebuilt from the new
     * coupons.
     */
    fun setData(coupons: List<CouponNewVo>) {
        this.mCouponList = coupons as MutableList<CouponNewVo>
        show()
    }

    fun show(){
        notifyDataSetChanged()
    }

    /**
     * 优惠券领取信息刷新
     */
    fun updateCouponList(discountCouponResult: DiscountCouponResult?){
        // A null result does nothing: no toast and no list changes.
        if(null!=discountCouponResult) {
            //成功
            ToastCenter.init().showCenter("领取成功")
            // Returns right after the toast when there is no list popup or its data is null, so
            // only the message appears.
            val data = couponPopup?.data ?: return
            for (i in 0 until data.size) {
                val couponReceiveBean = data[i]
                // Every entry whose couponNo matches is updated, not just the first. For example,
                // a result for coupon A changes only the rows holding A and re-notifies each one
                // with the bean as payload.
                if (couponReceiveBean.couponNo == discountCouponResult.couponNo) {
                    couponReceiveBean.getNum = discountCouponResult.getNum
                    couponReceiveBean.num = discountCouponResult.num
                    couponReceiveBean.isAllowedRepeat = discountCouponResult.isAllowedRepeat
                    couponReceiveBean.limitNum = discountCouponResult.limitNum
                    couponReceiveBean.hasReceivedNum = discountCouponResult.hasReceivedNum
                    couponPopup!!.notifyItemChanged(i, couponReceiveBean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartCouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_shop_coupon, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The single row is always bound. With no coupons it hides item_content and shows
        // top_support_line, and it does the reverse when coupons exist.
        if(mCouponList.isEmpty()){//优惠卷无数据
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_content).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.top_support_line).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_content).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.top_support_line).visibility = View.GONE
        }
        val context = holder.itemView.context
        val couponList = holder.itemView.findViewById<RecyclerView>(R.id.couponRecyclerView)
        val manager = LinearLayoutManager(context);
        manager.orientation = LinearLayoutManager.HORIZONTAL
        couponList.layoutManager = manager
        // The same row view can be bound many times; adding the decoration only when none exists
        // keeps the spacing from stacking up on each bind.
        if (couponList.itemDecorationCount == 0) {
            val decoration = BaseDecoration(1, Decoration.getDp10())
            decoration.setLastHaveOffsets(true)
            couponList.addItemDecoration(decoration)
        }
        // A fresh adapter is made on every bind and fed the current list, so the strip always
        // reflects the latest setData.
        val couponAdapter = ShopCouponAdapter()
        couponList.adapter = couponAdapter
        couponAdapter.setList(mCouponList)
        holder.itemView.findViewById<TextView>(R.id.getCoupon).setOnClickListener {
            //购物车优惠券点击
            BPSDK.getInstance().track(context,"cart_coupon_click")
            // Dismisses any earlier popup first, so at most one CouponNewPop from this adapter is
            // open at a time.
            if (couponNewPop != null) {
                couponNewPop?.dismiss()
                couponNewPop = null
            }
            couponNewPop = CouponNewPop(holder.itemView.context, 2)
            couponNewPop?.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun getItemCount(): Int {
        return count;
    }

    class CartCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * SingleLayoutHelper lays out the one item as its own row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
}
