/*
 * Shows a list of add-on commodities in a RecyclerView, or a single empty-state row when the
 * loaded list is empty, and lets the user pick a quantity for each commodity. Chosen quantities
 * live in collectOrderCommodityMap, keyed by commodity id. onBindViewHolder reads the map to
 * restore each row's add button or +/- controls, and the click handlers update it. Every quantity
 * change reports a signed price delta as a string through onCollectPriceCallBack, so the listener
 * has to keep the running total itself. Rows come from setDataList or addDataList, and
 * getCollectItems exposes the chosen quantities.
 */
package app.zalletix.dialog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.center.ToastCenter
import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.listener.OnCollectPriceCallBack
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.zpage.decoration.Decoration

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.math.BigDecimal

class SettlementCollectOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Puts the whole adapter into a one-row empty mode; getItemCount and getItemViewType both read
     * it.
     */
    private var isEmpty = false

    /**
     * setDataList assigns the caller's list here by reference, so later addDataList calls append
     * to that same list.
     */
    private var mListBean = mutableListOf<CategoryCommoditiesResult.ListBean>()

    /**
     * Receives each price delta; while it is null, deltas are dropped.
     */
    var onCollectPriceCallBack: OnCollectPriceCallBack? = null

    //商品id -> 购买数量
    internal val collectOrderCommodityMap = mutableMapOf<String, Int>()

    /**
     * View type of the placeholder row; commodity rows get the default type 0 from
     * super.getItemViewType.
     */
    private val empty = 1
    /**
     * Built once so every picture load shares the same center crop with rounded corners.
     */
    private val requestOptions =
        PictureDealCenter.createRequestOptions(CenterCrop(), RoundedCorners(Decoration.getDistance(R.dimen.dp_6)))

    /**
     * Clearing the map as well means rows bound later all start with their add button shown.
     */
    fun clear() {
        mListBean = mutableListOf()
        collectOrderCommodityMap.clear()
        notifyDataSetChanged()
    }

    fun setDataList(dataList: MutableList<CategoryCommoditiesResult.ListBean>) {
        mListBean = dataList
        // The empty state is decided here and updated when items are added.
        isEmpty = dataList.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * Appending to an empty adapter needs a full refresh because the placeholder row must go away.
     * Otherwise only the new tail is announced: 10 rows plus 5 new gives
     * notifyItemRangeInserted(10, 5).
     */
    fun addDataList(dataList: MutableList<CategoryCommoditiesResult.ListBean>) {
        val wasEmpty = isEmpty
        mListBean.addAll(dataList)
        isEmpty = mListBean.isEmpty()
        if (wasEmpty) notifyDataSetChanged() else notifyItemRangeInserted(mListBean.size - dataList.size, dataList.size)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // In empty mode every position maps to the placeholder type.
            isEmpty -> empty
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            empty -> {
                EmptyViewHolder(Decoration.createView(viewGroup.context, R.layout.empty_common_nothing, viewGroup, false))
            }
            else -> {
                ViewHolder(Decoration.createView(viewGroup.context, R.layout.item_settlement_collect_order, viewGroup, false))
            }
        }
    }

    /**
     * Views are recycled, so every bind resets visibility, text and all three click listeners from
     * the current bean and map.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (viewHolder) {
            is ViewHolder -> {
                val context = viewHolder.itemView.context
                val bean = mListBean[i]

                viewHolder.commodityName.text = bean.commodityName

                // A non-zero quantity restores the +/- controls with its count; no entry or zero
                // shows the add button instead.
                if (collectOrderCommodityMap.containsKey(bean.commodityId) && collectOrderCommodityMap[bean.commodityId] != 0) {
                    viewHolder.num.text = collectOrderCommodityMap[bean.commodityId].toString()
                    viewHolder.addCommodityToCart.visibility = View.GONE
                    viewHolder.addSubLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.addCommodityToCart.visibility = View.VISIBLE
                    viewHolder.addSubLayout.visibility = View.GONE
                }

                CommodityDealProxy.getDefault().with(context)
                    .loadData(bean)
                    .settingPrice(viewHolder.commodityPrice, 14.0F, 14.0F, 14, 18, 12)
                    .dealPrice(viewHolder.commodityPrice, false, 0)

                Decoration.dealPic(context, bean.commodityUrl, viewHolder.commodityPic, 170, 170, requestOptions, null)

                //----购买限制----//

                val numWithPromotion = CommodityDealProxy.getDefault().getNumWithPromotion(bean)
                // getNumWithPromotion gives three ints: a start quantity, a purchase limit, and a
                // flag where 1 makes the limit a VIP discount limit. -1 in the first two means not
                // set.
                val initPurchasesNum = numWithPromotion[0]
                val limitBuyNum = numWithPromotion[1]
                val isVip = numWithPromotion[2] == 1

                // With start 2 and a non-VIP limit of 5, the hint reads "2件起购  限购5件". With neither
                // set, it stays empty and the hint is hidden.
                val stringBuilder = StringBuilder()
                if (initPurchasesNum != -1) {
                    stringBuilder.append(initPurchasesNum).append("件起购  ")
                }
                if (limitBuyNum != -1) {
                    if (isVip) {
                        stringBuilder.append("限").append(limitBuyNum).append("件优惠")
                    } else {
                        stringBuilder.append("限购").append(limitBuyNum).append("件")
                    }
                }
                if (stringBuilder.isNotEmpty()) {
                    viewHolder.des.visibility = View.VISIBLE
                    viewHolder.des.text = stringBuilder.toString()
                } else {
                    viewHolder.des.visibility = View.GONE
                }
                // The first tap is refused when the quantity it would add exceeds stock. With
                // start 5 and stock 3, only the toast appears and nothing changes.
                viewHolder.addCommodityToCart.setOnClickListener {
                    when {
                        (if (initPurchasesNum != -1) initPurchasesNum else 1) > bean.stock -> ToastCenter.init().showCenter("库存不足")
                        else -> {
                            viewHolder.addCommodityToCart.visibility = View.GONE
                            viewHolder.addSubLayout.visibility = View.VISIBLE
                            val num = initPurchasesNum.let {
                                if (it != -1) {
                                    it
                                } else {
                                    1
                                }
                            }
                            collectOrderCommodityMap[bean.commodityId] = num
                            viewHolder.num.text = num.toString()
                            // The first tap adds the minimum start quantity, or 1 if there is
                            // none. BigDecimal keeps the total exact: initPurchasesNum 3 at "9.90" gives
                            // "29.70".
                            collectPrice((bean.finalPrice.toBigDecimal() * num.toBigDecimal()).toString())
                        }
                    }

                }
                //增加
                viewHolder.add.setOnClickListener {
                    // Taps on a row with no map entry are ignored; otherwise this is the next
                    // quantity.
                    var add = (collectOrderCommodityMap[bean.commodityId] ?: return@setOnClickListener) + 1
                    when {
                        add > bean.stock -> ToastCenter.init().showCenter("库存不足")
                        // Past the limit, VIP rows still take the unit but charge it at source
                        // price, while non-VIP rows refuse it. With limit 2, going from 2 to 3 on
                        // a VIP row reports one source price.
                        limitBuyNum != -1 && add > limitBuyNum -> {
                            if (isVip) {
                                ToastCenter.init().showCenter("已超过限购数量\n超出部分将按原价计算")
                                collectOrderCommodityMap[bean.commodityId] = add
                                viewHolder.num.text = add.toString()
                                // A missing VIP type counts as 1. Types 1 and 2 pick their own
                                // source price and fall back to sourcePrice when sourcePriceMap or
                                // that entry is null.
                                when (LoginManager.getInstance().userInfo.vipType?.vipType ?: 1) {
                                    1 -> collectPrice(
                                        bean.sourcePriceMap?.normalSourcePrice ?: bean.sourcePrice
                                    )
                                    2 -> collectPrice(bean.sourcePriceMap?.vipSourcePrice ?: bean.sourcePrice)
                                    else -> collectPrice(bean.sourcePrice)
                                }
                            } else ToastCenter.init().showCenter("超出限购数量，无法继续添加")
                        }
                        else -> {
                            collectOrderCommodityMap[bean.commodityId] = add
                            viewHolder.num.text = add.toString()
                            // Within the limit, each extra unit adds one finalPrice.
                            collectPrice(bean.finalPrice)
                        }
                    }
                }

                // Removes one unit, or all of them when the quantity sits at the start minimum,
                // and reports the refund as a negative delta.
                viewHolder.subtract.setOnClickListener {
                    val current = collectOrderCommodityMap[bean.commodityId] ?: return@setOnClickListener
                    var subtract = current - 1
                    // A quantity below the start minimum is not kept. With start 3 and current 3,
                    // subtract becomes 0 and the row is cleared.
                    if (initPurchasesNum != -1 && current == initPurchasesNum) {
                        subtract = 0
                    }
                    var price = bean.finalPrice
                    // The unit being removed was above the VIP limit, so it was added at source
                    // price and is refunded at source price. With limitBuyNum 2 and current 3, subtract is
                    // 2 and unit 3 is refunded this way.
                    if (limitBuyNum != -1 && isVip && subtract >= limitBuyNum) {
                        // Uses the same price choice as the add handler, so a refund matches what
                        // that unit was charged.
                        price = when (LoginManager.getInstance().userInfo.vipType?.vipType ?: 1) {
                            1 -> bean.sourcePriceMap?.normalSourcePrice ?: bean.sourcePrice
                            2 -> bean.sourcePriceMap?.vipSourcePrice ?: bean.sourcePrice
                            else -> bean.sourcePrice
                        }
                    }
                    if (subtract > 0) {
                        collectOrderCommodityMap[bean.commodityId] = subtract
                        viewHolder.num.text = subtract.toString()
                    } else {
                        // Dropping the entry, rather than storing 0, returns the row to its
                        // add-button state on this and later binds.
                        collectOrderCommodityMap.remove(bean.commodityId)
                        viewHolder.addCommodityToCart.visibility = View.VISIBLE
                        viewHolder.addSubLayout.visibility = View.GONE
                    }
                    // Sends a negative delta for the units just removed. Normally one unit, but
                    // dropping from the minimum quantity removes all of them: with current 3, initPurchasesNum
                    // 3 and price "9.90", this sends "-29.70".
                    collectPrice((price.toBigDecimal() * ((current - subtract) * -1).toBigDecimal()).toString())
                }
            }
            is EmptyViewHolder -> {
                // The placeholder row always shows the same image and tip text.
                viewHolder.image.setImageResource(R.drawable.empty_search)
                viewHolder.tips.text = "抱歉，暂无凑单商品，切换配送方式试试吧～"
            }
        }

    }

    /**
     * Positive values come from adding units and negative ones from removing them; the string is
     * passed on unchanged.
     */
    fun collectPrice(finalPrice: String) {
        onCollectPriceCallBack?.onResult(finalPrice)
    }

    /**
     * Returns the live map, so callers see every later change made by the click handlers.
     */
    fun getCollectItems() = collectOrderCommodityMap

    override fun getItemCount(): Int {
        return when {
            // Empty mode shows exactly one placeholder row, whatever mListBean holds.
            isEmpty -> 1
            else -> mListBean.size
        }
    }

    /**
     * Holds the views of one commodity row; onBindViewHolder fills them and sets their listeners
     * for that row's bean.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val commodityPic: ImageView = itemView.findViewById(R.id.commodityPic)
        val commodityName: TextView = itemView.findViewById(R.id.commodityName)
        val commodityPrice: PriceTagsView = itemView.findViewById(R.id.commodityPrice)
        val addCommodityToCart: ImageView = itemView.findViewById(R.id.addCommodityToCart)
        val addSubLayout: LinearLayout = itemView.findViewById(R.id.addSubLayout)
        val subtract: ImageView = itemView.findViewById(R.id.subtract)
        val add: ImageView = itemView.findViewById(R.id.add)
        val num: TextView = itemView.findViewById(R.id.num)
        val des: TextView = itemView.findViewById(R.id.des)
    }

    /**
     * Views of the placeholder row; R.layout.empty_common_nothing must contain iv_empty and
     * tv_empty.
     */
    inner class EmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_empty)
        val tips: TextView = itemView.findViewById(R.id.tv_empty)
    }
}
