/*
 * Binds a vlayout section of promotion commodity cards. Items live in mDatas, which setDatas
 * replaces and addDataList appends to. onBindViewHolder hands each item to a new
 * SupportActiveCommodityProxy, and its chained calls fill the card's views. The two constructor
 * flags are passed into that chain, and subclasses build the add-to-cart and item-click observers
 * for each item.
 */
package app.zalletix.zpage.zhuli.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.common.App
import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.zhuli.SupportActiveCommodityProxy
import app.draleria.bussinessutils.utils.ListUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * mIsSupportFromMe goes to setCurSupportActiveType and mIsSupportFromDetail goes to setFromSource
 * on every bind.
 */
abstract class BaseSupportCommodityAdapter(context: Context, private val mIsSupportFromMe:Boolean, private val mIsSupportFromDetail:Boolean, list: List<ListBean>?) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list may be null and is held as passed in.
     */
    private var mDatas = list
    protected var mContext = context
    /**
     * Created on the first bind and reused by every later bind.
     */
    private var requestOptions: RequestOptions? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view_support_active_commodity, viewGroup, false)
        return SupportCommodityHolder(itemView)
    }

    /**
     * Gives 0 when ListUtils reports the list empty, so the !! is reached only for a non-empty
     * list.
     */
    override fun getItemCount() = if (ListUtils.isEmpty(mDatas)) 0 else mDatas?.size!!

    fun getData(): List<ListBean>? {
        return mDatas
    }

    fun setDatas(datas: List<ListBean>?) {
        // A null argument is ignored and keeps the current data, while an empty list does replace
        // it.
        datas?.let {
            mDatas = datas
            notifyDataSetChanged()
        }
    }

    open fun addDataList(adds: List<ListBean>?) {
        // Null or empty additions return before any notify call.
        if (adds == null || adds.isEmpty()) {
            return
        }
        if (mDatas == null) {
            // A fresh ArrayList lets the cast and addAll below succeed; an existing list must also
            // be an ArrayList for the cast to work.
            mDatas = ArrayList()
        }
        (mDatas as ArrayList<ListBean>).addAll(adds)
        mDatas?.run {
            // The range starts at the old size. For example, 8 items plus 4 added gives size 12,
            // so positions 8 to 11 are reported as inserted.
            notifyItemRangeInserted(size - adds.size, adds.size)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().also {
            // Applies a 15dp margin on the left and right of the whole section.
            val margin = App.context.resources.getDimensionPixelSize(R.dimen.dp_15)
            it.marginLeft = margin
            it.marginRight = margin
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mDatas?.get(position)
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Both branches set the margin so recycled views are reset. Only the last item gets 0, so
        // 10dp gaps appear between cards but not after the final one.
        if (position == (mDatas?.size ?: 0) - 1) {
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.bottomMargin = Decoration.getDistance(R.dimen.dp_10)
        }
        holder.itemView.layoutParams = layoutParams
        // Built with center-crop and 6dp rounded corners, then shared by every image load.
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(
                CenterCrop(),
                RoundedCorners(Decoration.getDistance(R.dimen.dp_6))
            )
        }
        with(data){
            this?.let {
                // A new proxy is made on each bind and given the item through loadData. Each
                // following call in the chain is handed one part of the card's views by id.
                SupportActiveCommodityProxy()
                    .with(holder.itemView.context)
                    .loadData(it)
                    .setFromSource(mIsSupportFromDetail)
                    .settingPrice(holder.itemView.findViewById<PriceTagsView>(R.id.finalPrice),14f,12f,16,20,16)
                    .setCurSupportActiveType(mIsSupportFromMe)
                    .dealSupportTitle(holder.itemView.findViewById(R.id.tv_commodity_name),holder.itemView.findViewById(R.id.tv_tag))
                    .dealCommodityPic(holder.itemView.findViewById(R.id.iv_commodity),it.commodityUrl,requestOptions,null,0,0)
                    .dealCommodityTag(holder.itemView.findViewById(R.id.commodity_tag))
                    .dealSaleOut(holder.itemView.findViewById(R.id.sellOut))
                    .dealSalePoint(holder.itemView.findViewById(R.id.tv_sale_point))
                    .dealSupportActiveStateAndLimitNum(holder.itemView.findViewById(R.id.tv_support_active),holder.itemView.findViewById(R.id.tv_limit_num))
                    .dealPriceTag(holder.itemView.findViewById<PriceTagsView>(R.id.finalPrice))
                    .dealSupportBtn(holder.itemView,holder.itemView.findViewById(R.id.iv_commodity),holder.itemView.findViewById(R.id.btn_add_cart),
                        createAddCartObserver(it), createItemClickObserver(it))
                    .dealCountDownTime(holder.itemView.findViewById(R.id.rl_countdown),holder.itemView.findViewById(R.id.tv_title),holder.itemView.findViewById(R.id.limit_discounts_time))
            }
        }
    }

    /**
     * Called on every bind for that item; the result is passed to dealSupportBtn as the
     * add-to-cart observer.
     */
    abstract fun createAddCartObserver(bean: ListBean) : BaseObserver<SupportActiveCommodityProxy.AddCartState>

    /**
     * Also called on every bind; the result is passed to dealSupportBtn as the item-click
     * observer.
     */
    abstract fun createItemClickObserver(bean: ListBean) : BaseObserver<Int>

    /**
     * Caches no views, so every bind looks up each child by id from itemView.
     */
    inner class SupportCommodityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
