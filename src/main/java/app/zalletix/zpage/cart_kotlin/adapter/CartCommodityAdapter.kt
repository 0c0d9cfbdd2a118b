/*
 * Drives a vlayout delegate section of the shopping cart that shows one partition's rows as
 * promotion headers, single commodities or combination bundles, with the view type taken straight
 * from each bean's itemType. Check state is kept in three places that the selection methods update
 * together: the bean's isCheck flag, selectMap keyed by itemId, and the StatusHelper singleton.
 * After a change they tell the OnSelectListener through checkData. The payload bind first rebuilds
 * the swipe-delete menu and then calls super, which RecyclerView routes to the two-argument bind.
 * That bind hands commodity rows to a chain of deal* helpers that fill the views and wire the
 * check, quantity and gift controls. Quantity edits and limit hints go through the CartNPresenter
 * set by bindP. While it is unset those calls do nothing.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.center.ShopPriceCenter
import app.zalletix.center.ToastCenter
import app.zalletix.center.UIHelper
import app.zalletix.common.App
import app.zalletix.common.CommodityConfig
import app.zalletix.common.LoginManager
import app.zalletix.common.utils.ProductStockUtils
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.listener.OnSelectListener
import app.zalletix.presenter.shopcart.ModityCartShopModule
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.controls.ExpandableTextView
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.view.customeview.SubscriptView
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.cart_kotlin.widget.CartCombinationView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy
import app.zalletix.zpage.shopcart.StatusHelper
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BPSDK
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView

class CartCommodityAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context held from construction. It is passed to the presenter's showHint when a category
     * purchase limit blocks a selection.
     */
    var mContext: Context
    var mShoppingCartBean: ShoppingCartBean
    /**
     * Rows indexed by adapter position. The constructor replaces the incoming list with the result
     * of StatusHelper.dealData, so positions refer to that returned list.
     */
    var mList: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean>
    /**
     * Groups of items keyed by an Int. commodityHasPromotion counts an item as promoted only if it
     * appears in a group whose key is greater than 0.
     */
    var mHashMap: HashMap<Int, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>
    /**
     * Combination members keyed by combinationId for binding. getCurCombinationCartItems ignores
     * the keys and matches on the itemId of each group's first element instead.
     */
    var mCombinationItems: HashMap<String, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>
    /**
     * Count compared with selectMap's size in the constructor to decide whether everything starts
     * selected.
     */
    var mCommodityNum: Int = 0

    /**
     * Nullable, and every use goes through ?. so hints, count changes and the combination view's
     * presenter argument stay empty until bindP is called.
     */
    var cartNPresenter: CartNPresenter? = null

    /**
     * Created lazily in onBindViewHolder when no dialog was set, because combination rows need a
     * non-null dialog (passed with !!).
     */
    var mCartDeleteDialog: ShopCartDeleteDialog? = null

    /**
     * Created lazily in dealCommoditySku, which each commodity bind runs before
     * dealCommodityPrice, so the price helpers receive a config object.
     */
    private var priceConfig: PriceConfig? = null

    /**
     * Built once on the first picture bind (center crop plus rounded corners) and reused for every
     * later commodity picture.
     */
    private var requestOptions: RequestOptions? = null

    private var selectListener: OnSelectListener? = null

    private var sharePicUrl: String? = null

    /**
     * Same value is passed as both width and height to Decoration.dealPic for commodity and gift
     * pictures.
     */
    private val picHw = 200

    /**
     * 存储选中的商品
     */
    var selectMap: HashMap<String, Boolean> = HashMap()

    /**
     * 是否全选
     */
    private var isSelectAll = false
    /**
     * -1 means no row has its delete menu open. onMenuOpen sets it, and the payload bind compares
     * it with each position to close stale menus.
     */
    var curDeleteOpenItemPos = -1 //当前打开删除menu的item的位置，index

    /**
     * These values double as RecyclerView view types, so a bean's itemType must be one of them for
     * getItemViewType and onCreateViewHolder to agree.
     */
    companion object {
        const val TYPE_PROMOTION = 0
        const val TYPE_COMMODITY = 1
        const val TYPE_COMBINATION = 2
    }

    /**
     * Fields are assigned before dealData runs so that call sees the caller's list. selectMap is
     * already an empty map here because property initializers run before this body.
     */
    constructor(
        context: Context,
        bean: ShoppingCartBean,
        list: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean>,
        hashMap: HashMap<Int, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>,
        items: HashMap<String, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>,
        commodityNum: Int
    ) : super() {
        mContext = context
        mShoppingCartBean = bean
        mList = list
        mHashMap = hashMap
        mCombinationItems = items
        mCommodityNum = commodityNum
        // dealData receives selectMap together with the list. isSelectAll below is computed only
        // afterwards, so it reflects whatever selectMap holds once dealData returns.
        mList = StatusHelper.getInstance().dealData(mList, selectMap)
        // Example: with mCommodityNum 3, selectMap must hold exactly 3 ids for isSelectAll to
        // start true, and any other size leaves it false.
        isSelectAll = selectMap.size == mCommodityNum
        curDeleteOpenItemPos = -1
    }

    /**
     * An injected dialog takes precedence; otherwise onBindViewHolder builds one on first bind.
     */
    fun setCartDeleteDialog(cartDeleteDialog: ShopCartDeleteDialog?) {
        mCartDeleteDialog = cartDeleteDialog
    }

    /**
     * The listener is the only outward signal of selection changes. checkData and the internal
     * select-all path call its onSelect.
     */
    fun setSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }

    /**
     * The presenter stays null until this is called, and every presenter call in this class is
     * skipped while it is null.
     */
    fun bindP(cartNPresenter: CartNPresenter?) {
        this.cartNPresenter = cartNPresenter
    }

    /**
     * Forwarded to UIHelper.startToPromotionPage when a promotion header's browse button is tapped
     * for types 2, 3, 9 or 11.
     */
    fun setSharePicUrl(picUrl: String?) {
        sharePicUrl = picUrl
    }

    /**
     * Walks the rows in list order. Checked commodity rows are added directly. A checked
     * combination row is expanded into its member beans rather than added itself. Promotion
     * headers never contribute. With no checked rows the result is an empty list, never null.
     */
    val selectItem: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean>
        get() {
            val selectItems: MutableList<ShoppingCartBean.ValidPartitionBean.CartItemsBean> = java.util.ArrayList()
            if (mList != null) {
                for (cartItemsBean in mList) {
                    if (cartItemsBean.itemType == TYPE_COMMODITY && cartItemsBean.isCheck) {
                        selectItems.add(cartItemsBean)
                    }
                    if (cartItemsBean.itemType == TYPE_COMBINATION && cartItemsBean.isCheck) {
                        // The row's itemId, not its combinationId field, is the lookup key.
                        // getCurCombinationCartItems matches it against the first member's itemId
                        // in each group.
                        val combinationId = cartItemsBean.itemId
                        val curCombinationList = getCurCombinationCartItems(combinationId)
                        if (curCombinationList != null && !curCombinationList.isEmpty()) {
                            selectItems.addAll(curCombinationList)
                        }
                    }
                }
            }
            return selectItems
        }

    /**
     * Count supplied at construction. It is not recomputed when rows change.
     */
    fun getCommodityNum(): Int {
        return mCommodityNum
    }

    /**
     * 全选 isSelectAll 为 true 时选中，false 时不选中
     */
    @JvmOverloads
    fun dealSelectAll(
        isSelectAll: Boolean,
        isOutsideSelectAll: Boolean,
        isChangeCheckStatus: Boolean = false
    ) {
        // Sets every commodity and combination row to isSelectAll. When isOutsideSelectAll is true
        // each row is set directly, with no limit check and no listener call. Otherwise, while
        // selecting, rows whose promotion category limit is exceeded are left out and trigger a
        // hint. isChangeCheckStatus first unchecks rows that have such a limit. An empty list
        // returns before notifyDataSetChanged runs.
        if (mList == null || mList.isEmpty()) return

        for (itemsBean in mList) {

            // Promotion header rows carry no check state and are skipped.
            if (itemsBean.itemType != TYPE_COMMODITY && itemsBean.itemType != TYPE_COMBINATION) continue

            if (isOutsideSelectAll) {
                dealSelectAllCheckoutStatus(itemsBean, isSelectAll)
                continue
            }

            var commodityLimitCatch = false
            // The limit scan only runs when selecting. Deselecting is never blocked.
            if (isSelectAll && !itemsBean.promotionInfos.isNullOrEmpty()) {
                for (infosBean in itemsBean.promotionInfos) {
                    // Only entries with promotionType 6 carry the category limit examined here.
                    // All other entries are ignored.
                    if (infosBean.promotionType != 6) continue
                    val cateCommodities =
                        ProductStockUtils.getInstance()
                            .getPromotionCommodities(infosBean.promotionId.toString())
                    val cateLimitBuyNum = infosBean.cateLimitBuyNum
                    val totalPurchaseQuantity =
                        ProductStockUtils.getInstance().getPromotionCommoditiesNum(infosBean.promotionId.toString())
                    // A cateLimitBuyNum of -1 exempts that entry from the check, but the stock
                    // lookups above have already run.
                    if (cateLimitBuyNum == -1) continue

                    // 需要切换勾选状态时先取消当前商品的勾选
                    if (isChangeCheckStatus) {
                        StatusHelper.getInstance().put(itemsBean.itemId, false)
                        selectMap.remove(itemsBean.itemId)
                        itemsBean.isCheck = false
                    }

                    // Both the purchased quantity and the number of distinct category commodities
                    // must fit the limit. Example: limit 2, quantity 2 and 3 commodities fails;
                    // limit 2, quantity 2 and 2 commodities passes.
                    if (totalPurchaseQuantity <= cateLimitBuyNum) {
                        if (cateCommodities.size <= cateLimitBuyNum) continue
                    }
                    commodityLimitCatch = true
                    cartNPresenter?.showHint(mContext, cateLimitBuyNum)
                    // Stops at the first failing entry of this row. The hint is shown once per
                    // blocked row, so several blocked rows show several hints.
                    break
                }
            }

            // A blocked row keeps its previous state, apart from the isChangeCheckStatus uncheck
            // above.
            if (commodityLimitCatch) continue

            dealSelectAllCheckoutStatus(itemsBean, isSelectAll)
        }
        // Rebinds every row so check boxes pick up the new isCheck values. Only the internal path
        // informs the listener, leaving the outside caller to handle its own refresh.
        notifyDataSetChanged()
        if (null != selectListener && !isOutsideSelectAll) {
            selectListener?.onSelect()
        }
        return
    }

    /**
     * 判断打折商品 有无赠品
     *
     * @param curCartItemBean
     * @return
     */
    private fun commodityHasPromotion(curCartItemBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean): Boolean {
        // Scans every group in mHashMap for the same itemId under a positive key. The break only
        // leaves the inner loop. The outer loop keeps scanning, but the flag cannot return to
        // false.
        var commodityHasPromotion = false
        for ((key, cartCommodities) in mHashMap) {
            for (cartItemsBean in cartCommodities) {
                if (cartItemsBean.itemId == curCartItemBean.itemId && key > 0) {
                    commodityHasPromotion = true
                    break
                }
            }
        }
        return commodityHasPromotion
    }

    /**
     * 验证新人仅购买一件 是否限制
     *
     * @return
     */
    private fun checkNewPersonLimit(
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?,
        isDealSelectAll: Boolean
    ): Boolean {
        // Users who are not newcomers are never limited. For newcomers only the first
        // promotionType 6 entry is evaluated, because the loop breaks after it.
        if (!App.getContext().isNewcomer) return false

        var newPersonLimit = false

        val promotionInfos = cartItemsBean?.promotionInfos

        if (promotionInfos != null) {
            for (infosBean in promotionInfos) {
                if (infosBean.promotionType != 6) continue

                val cateCommodities =
                    ProductStockUtils.getInstance().getPromotionCommodities(infosBean.promotionId.toString())
                val cateLimitBuyNum = infosBean.cateLimitBuyNum

                // Example: limit 1 and the category already holds commodity A. Item A may still be
                // checked, but item B is blocked and the hint shows the limit.
                if (cateLimitBuyNum != -1 && cateCommodities.size >= cateLimitBuyNum) {
                    // 已达上限时，只有已在其中的商品可以勾选
                    newPersonLimit = true
                    for (key in cateCommodities.keys) {
                        // Matching is by storeCommodityId against the category map's keys, not by
                        // itemId.
                        if (key == cartItemsBean!!.storeCommodityId) {
                            newPersonLimit = false
                            break
                        }
                    }
                } else if (isDealSelectAll) {
                    val totalPurchaseQuantity =
                        ProductStockUtils.getInstance().getPromotionCommoditiesNum(infosBean.promotionId.toString())
                    newPersonLimit = totalPurchaseQuantity > cateLimitBuyNum
                }

                if (newPersonLimit) {
                    if (mContext != null) {
                        cartNPresenter?.showHint(mContext, cateLimitBuyNum)
                    }
                }
                // Reached after the first matching entry whatever the outcome, so later type 6
                // entries never change the result.
                break
            }
        }
        return newPersonLimit
    }

    /**
     * Returns ids in selectMap's key order, not list order. Example: if a group's first member has
     * itemId "c1", a selected "c1" is replaced by every member id of that group. An id matching no
     * group is passed through unchanged.
     */
    val selectIds: ArrayList<String>
        get() {
            val itemIds = ArrayList<String>()
            for (itemId in selectMap.keys) {
                val curCombinationCartItemIds = getCurCombinationCartItemIds(itemId)

                if (curCombinationCartItemIds == null || curCombinationCartItemIds.isEmpty()) {
                    itemIds.add(itemId)
                } else {
                    itemIds.addAll(curCombinationCartItemIds)
                }

            }
            return itemIds
        }

    /**
     * Returns null, not an empty list, when no group matches. selectIds treats null and empty
     * alike.
     */
    private fun getCurCombinationCartItemIds(combinationId: String?): ArrayList<String>? {
        val curCombinationCartItems = getCurCombinationCartItems(combinationId)
        var itemIds: ArrayList<String>? = null

        if (curCombinationCartItems != null && !curCombinationCartItems.isEmpty()) {
            itemIds = ArrayList()
            for (cartItems in curCombinationCartItems) {
                itemIds.add(cartItems.itemId)
            }
        }
        return itemIds
    }

    /**
     * Linear scan over all groups. Empty groups are skipped and the first group whose first
     * member's itemId equals the argument wins. An empty or null map gives null.
     */
    private fun getCurCombinationCartItems(combinationId: String?): ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>? {
        var curCombinationCartItems: ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>? = null
        if (mCombinationItems == null || mCombinationItems.isEmpty()) {
            return curCombinationCartItems
        }
        for (combinationKey in mCombinationItems.keys) {
            val combinationItems = mCombinationItems[combinationKey]
            if (combinationItems == null || combinationItems.isEmpty()) continue

            val itemId = combinationItems[0].itemId
            if (itemId == combinationId) {
                curCombinationCartItems = combinationItems
                break
            }

        }
        return curCombinationCartItems
    }

    /**
     * 处理勾选状态 checkStatus 为 true 时选中，false 时不选中
     */
    private fun dealSelectAllCheckoutStatus(
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean,
        checkStatus: Boolean
    ) {
        // A minimum purchase above 1 that the current quantity does not reach forces the row
        // unchecked, whatever checkStatus asks. Example: minimum 3 and quantity 2 gives unchecked,
        // while minimum 1 never blocks.
        val initPurchaseNum: Int = dealInitPurchasesNum(cartItemsBean)
        if (initPurchaseNum > 1 && cartItemsBean.quantity < initPurchaseNum) {
            StatusHelper.getInstance().put(cartItemsBean.itemId, false)
            selectMap.remove(cartItemsBean.itemId)
            cartItemsBean.isCheck = false
            return
        }

        StatusHelper.getInstance().put(cartItemsBean.itemId, checkStatus)

        // Deselecting clears the whole selectMap, not only this item, so one deselect call empties
        // the selection for every row.
        if (checkStatus) selectMap[cartItemsBean.itemId] = true
        else selectMap.clear()

        cartItemsBean.isCheck = checkStatus
    }

    /**
     * 起购数量
     */
    private fun dealInitPurchasesNum(cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean): Int {
        // Items without promotions use their own field, which is initPurchasesNum for plain items
        // and initPurchaseNum when combinationId is set. With promotions, the item-level minimum
        // is ignored and the last entry with a positive promoteInitialPurchasesNum wins. Example:
        // entries 2, 0, 5 give 5, and no positive entry gives 0.
        var initPurchaseNum = 0
        if (cartItemsBean.promotionInfos == null || cartItemsBean.promotionInfos.isEmpty()) {
            initPurchaseNum = if (TextUtils.isEmpty(cartItemsBean.combinationId)) {
                cartItemsBean.initPurchasesNum
            } else {
                cartItemsBean.initPurchaseNum
            }
        } else {
            cartItemsBean.promotionInfos.forEach {
                if (it.promoteInitialPurchasesNum > 0) {
                    initPurchaseNum = it.promoteInitialPurchasesNum
                }
            }
        }
        return initPurchaseNum
    }

    /**
     * Combination and commodity rows inflate the same outer layout. Their holder init blocks then
     * insert different inner layouts into swipe_content. Any view type other than 0 or 2 gets a
     * commodity holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_PROMOTION -> {
                val promotionItemView = Decoration.createView(
                    parent.context,
                    R.layout.item_cart_commodity_group_promition,
                    parent,
                    false
                )
                holder = CartCommodityPromotionViewHolder(promotionItemView)
            }
            TYPE_COMBINATION -> {
                //组合购view
                val combinationItemView = Decoration.createView(
                    parent.context,
                    R.layout.item_cart_commodity_group,
                    parent,
                    false
                )
                holder = CartCombinationViewHolder(combinationItemView)
            }
            else -> {
                //普通商品view
                val commodityItemView = Decoration.createView(
                    parent.context,
                    R.layout.item_cart_commodity_group,
                    parent,
                    false
                )
                holder = CartCommodityViewHolder(commodityItemView)
            }
        }
        return holder
    }

    /**
     * The size of the list produced by dealData in the constructor.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * One linear helper for the whole section, with the Decoration.getDp15 padding on the left and
     * right and none on the top or bottom.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        var padding: Int = Decoration.getDp15()
        helper.setPadding(padding, 0, padding, 0)
        return helper
    }

    /**
     * 促销
     * @param holder
     * @param position
     * @param cartItemsBean
     */
    private fun dealOnBindCartCommodityPromotionViewHolder(
        context: Context,
        holder: RecyclerView.ViewHolder,
        position: Int,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        // A row without promotionTitle only hides ll_parent. The header itself is shown only when
        // promotionId is positive, though the description, tag and click handler are still set.
        if (cartItemsBean?.promotionTitle != null) {

            val promotionBean = cartItemsBean.promotionTitle

            //促销标题
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent).visibility =
                if (promotionBean.promotionId > 0) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(R.id.desc).text = promotionBean.promotionDesc

            // Types 2, 3 and 11 share one tag text, and any type not listed gets the fallback
            // text.
            when (promotionBean.promotionType) {
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "折扣"
                }
                2, 3, 11 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "满减"
                }
                9 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "一口价"
                }
                12 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "助力"
                }
                7 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "买赠"
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                        "暂无标签"
                }
            }

            // The listener is replaced on every bind and captures this row's promotionBean, so a
            // recycled view never navigates with an earlier row's data.
            holder.itemView.findViewById<TextView>(R.id.guang_guang).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    // Navigation covers types 2, 3, 9 and 11 (promotion page) and 7 (special
                    // commodity page). Types 1 and 12 have tag texts above but do nothing here.
                    when (promotionBean.promotionType) {
                        2, 3 -> {
                            UIHelper.startToPromotionPage(
                                context,
                                promotionBean.promotionId.toString() + "",
                                promotionBean.promotionDesc,
                                sharePicUrl,
                                promotionBean.promotionName,
                                promotionBean.promotionType
                            )
                        }
                        // Fixed arguments are passed, so this target does not depend on the row's
                        // promotion data.
                        7 -> {
                            DecorationClickProxy.getInstance()
                                .jumpSpecialCommodity(
                                    context,
                                    1,
                                    "",
                                    false,
                                    0
                                )
                        }
                        9, 11 -> {
                            UIHelper.startToPromotionPage(
                                context,
                                promotionBean.promotionId.toString() + "",
                                promotionBean.promotionDesc,
                                sharePicUrl,
                                promotionBean.promotionName,
                                promotionBean.promotionType
                            )
                        }
                        else -> {
                        }
                    }

                    // The tracking event is sent on every tap, including types that navigate
                    // nowhere.
                    BPSDK.getInstance().track(context, "cart_promotion_click")
                }
            })

        } else {
            // Recycled header views are hidden when the bean carries no promotion title.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent).visibility = View.GONE
        }
    }

    /**
     * 检测数据
     */
    fun checkData() {
        // Called after each per-item selection change so the listener can recompute totals from
        // selectItem or selectIds.
        if (null != selectListener) {
            selectListener?.onSelect()
        }
    }


    /**
     * 修改商品数量
     */
    fun modifyCartShopCount(itemId: String?, num: Int, storeId: Int) {
        // Only packages the request and passes it to the presenter with true. This method changes
        // neither mList nor the row's displayed number.
        val module = ModityCartShopModule()
        module.itemId = itemId
        module.quantity = num
        module.storeId = storeId
        cartNPresenter?.changeShopItemCount(module, true)
    }

    private fun dealCommodityPic(
        context: Context,
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        // Rounded-corner size comes from the dp_6 dimension resource.
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(
                        CenterCrop(),
                        RoundedCorners(
                            Decoration.getDistance(R.dimen.dp_6)
                        )
                    )

        }

        Decoration.dealPic(
            context,
            cartItemsBean?.picUrl,
            holder.itemView.findViewById<ImageView>(R.id.commodityPic),
            picHw,
            picHw,
            requestOptions,
            null
        )

        // Only the style is set here. The text is set later in the commodity bind by setContent.
        holder.itemView.findViewById<DecorationTextView>(R.id.commodityName).setMaxLines(2)
            .setTextSize(
                15f,
                11f
            ).setTextColor(
                R.color.dk_color_333333,
                R.color.white
            ).boldContent().create()
    }

    private fun dealCommodityQuantity(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        // The displayed number is also the base that the add button's listener parses and
        // increments, so it must hold a plain integer.
        holder.itemView.findViewById<TextView>(R.id.tv_item_num).text = cartItemsBean!!.quantity.toString();
        holder.itemView.findViewById<TextView>(R.id.tv_item_num)
            .setOnClickListener(QuantityClickListener(this, holder, cartItemsBean))
    }

    /**
     * 处理指定购买商品数量
     */
    private fun dealCommodityPromotionText(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?,
        position: Int
    ) {
        // Only the first prompt text is shown. When one exists it takes over the row's bottom
        // divider, using buyingNumLine instead of parentBottomLine.
        val promptTexts = cartItemsBean?.promptTexts
        if (!ListUtils.isEmpty(promptTexts)) {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).text = promptTexts!![0]
        } else {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).visibility = View.GONE
        }

        // 最后一个子项下的文案的分割线去除掉
        if (position == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = View.GONE
        }
    }

    /**
     * The badge is shown as soon as any promotion entry has isMultiplyCoupon false. Later entries
     * are not inspected after that break.
     */
    private fun dealCommodityUserCoupon(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        val promotionInfos = cartItemsBean?.promotionInfos
        holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = View.GONE
        if (!ListUtils.isEmpty(promotionInfos)) {
            for (infosBean in promotionInfos!!) {
                //若不可用优惠券需要显示不可用卷标记的条件为：存在一个商品促销信息不合并使用同时使用不合并使用优惠券，则停止当前循环。
                if (!infosBean.isMultiplyCoupon) {
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).text = "不可用券"
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = View.VISIBLE
                    break
                } else {
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = View.GONE
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = View.GONE
        }
    }

    private fun dealCommoditySku(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        // Empty or null spec text hides the description so a recycled view shows no stale spec.
        if (StringUtils.isEmpty(cartItemsBean?.specDesc)) {
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).visibility = View.VISIBLE
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).text = cartItemsBean?.specDesc
        }
        // The config is shared by all rows. Both text sizes are re-applied on every bind.
        if (priceConfig == null) {
            priceConfig = PriceConfig()
        }
        priceConfig?.originalPriceUnderlineTextSize = 13f
        priceConfig?.originalPriceTextSize = 12f
        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setPriceSize(14, 19, 14)
    }

    private fun dealCommodityPrice(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?,
        isDiscount: Boolean
    ) {
        // The price branch is picked by the logged-in user's vipType. Types 2, 3 and 1 each call
        // their own ShopPriceCenter routine. Any other value keeps the plain sales and posted
        // prices set just below. isDiscount affects only type 1.
        val customerInfo: LoginResult.CustomerInfoBean = LoginManager.getInstance().userInfo
        val curType: Int = customerInfo.vipType.vipType

        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setText(cartItemsBean?.priceMap?.salesPrice)
        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setSourceText(cartItemsBean?.priceMap?.postedPrice)

        when (curType) {
            2 -> ShopPriceCenter.getInstance().dealBJ(
                cartItemsBean?.priceMap?.salesPrice,
                cartItemsBean?.priceMap?.postedPrice,
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                priceConfig
            )
            3 -> ShopPriceCenter.getInstance().dealHJ(
                cartItemsBean?.priceMap?.salesPrice,
                cartItemsBean?.priceMap?.postedPrice,
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                priceConfig
            )
            1 -> ShopPriceCenter.getInstance().dealOrdinary(
                cartItemsBean!!.isIsPromotion,
                cartItemsBean.priceMap?.salesPrice,
                cartItemsBean.priceMap?.postedPrice,
                cartItemsBean.priceMap?.platinumVipPrice,
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                isDiscount,
                priceConfig
            )
        }
    }

    /**
     * Writes one state into three stores: the list row at position, StatusHelper and selectMap.
     * false removes the key so selectMap only ever holds checked ids. position must index the same
     * bean as cartItemsBean.
     */
    fun dealCommodityCheckInternal(
        position: Int,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean,
        isChecked: Boolean
    ) {
        mList[position].isCheck = isChecked
        StatusHelper.getInstance().put(cartItemsBean.itemId, isChecked)
        selectMap[cartItemsBean.itemId] = isChecked
        if (!isChecked) selectMap.remove(cartItemsBean.itemId)
        checkData()
    }

    /**
     * The old listener is removed before setting isChecked, so restoring a recycled row's state
     * does not fire the previous row's callback.
     */
    private fun dealCommodityCheck(holder: CartCommodityViewHolder, cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?, position: Int) {
        holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.check).isChecked = cartItemsBean!!.isCheck
        //验证商品起购数量是否可用
        val initPurchasesNum: Int = dealInitPurchasesNum(cartItemsBean)
        // Example: a minimum of 0, or a minimum of 2 with quantity 2, lets the box be toggled
        // here. A minimum of 3 with quantity 2 hands control to CommodityCheckListener instead.
        if (initPurchasesNum <= 0 || initPurchasesNum <= cartItemsBean.quantity) {
            (holder.itemView.findViewById<CheckBox>(R.id.check)).setButtonDrawable(R.drawable.check_main)
            holder.itemView.findViewById<CheckBox>(R.id.check)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        // The newcomer limit is consulted on every toggle, including unchecks. A
                        // blocked toggle leaves the item unchecked in all three stores.
                        if (!checkNewPersonLimit(cartItemsBean, false)) {
                            dealCommodityCheckInternal(position, cartItemsBean, isChecked)
                        } else {
                            mList[position].isCheck = false
                            StatusHelper.getInstance().put(cartItemsBean.itemId, false)
                            if (null != selectMap) {
                                // Setting then removing the key leaves no entry for this item.
                                selectMap[cartItemsBean.itemId] = false
                                selectMap.remove(cartItemsBean.itemId)
                            }
                            // Rebinding the row pushes the forced unchecked state back onto the
                            // check box the user just changed.
                            notifyItemChanged(position)
                        }
                    }
                })
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.check)
                .setOnCheckedChangeListener(CommodityCheckListener(holder))
        }
    }

    private fun dealCommodityGift(
        context: Context,
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        // 购物车隐藏赠品状态、赠品单价、调整赠品信息展示形式
        // 如果赠品库存为0，展示赠品库存不足状态标签
        holder.itemView.findViewById<ImageView>(R.id.commodityGifStatus).visibility = View.GONE
        // All gift extras are hidden first so recycled rows start clean. Only the first gift in
        // giftDetailVos is ever shown.
        holder.itemView.findViewById<TextView>(R.id.giftStockEmptyTip).visibility = View.GONE
        //赠品数量
        holder.itemView.findViewById<TextView>(R.id.quantity).visibility = View.GONE
        //赠品价格
        holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).visibility = View.GONE
        val giftDetailVos = cartItemsBean?.giftDetailVos

        //购买有赠品
        if (!ListUtils.isEmpty(giftDetailVos)) {
            val giveawayBean = giftDetailVos!![0]
            if (giveawayBean != null) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem)
                    .setOnClickListener(GiftClickListener(giveawayBean, context))
                //赠品名称标签
                holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName).setMaxLines(2)
                    .setTextSize(15f, 11f)
                    .setTextColor(R.color.dk_color_333333, R.color.white).boldContent()
                    .create()

                CommodityDealProxy.getDefault().hookDealDecorationText(holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName), giveawayBean.label)
                holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName).setContent(
                        giveawayBean.label,
                        giveawayBean.giftName
                    )

                //赠品图片
                val url: String? = giveawayBean.pictureUrl
                Decoration.dealPic(
                    context,
                    url,
                    holder.itemView.findViewById<ImageView>(R.id.commodityGifPic),
                    picHw,
                    picHw,
                    null,
                    null
                )

                //赠品库存为0时，展示赠品库存不足状态标签,数量以及价格都不展示
                if (giveawayBean.quantity == 0) {
                    holder.itemView.findViewById<ImageView>(R.id.commodityGifStatus).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.giftStockEmptyTip).visibility = View.VISIBLE
                    // With zero stock, only the stock-empty markers are shown. The amount and
                    // price stay hidden because of this early return.
                    return
                }

                //赠品数量
                holder.itemView.findViewById<TextView>(R.id.quantity).visibility = View.VISIBLE
                //赠品价格
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).visibility = View.VISIBLE
                // Example: an amount of 2 shows as x2.
                holder.itemView.findViewById<TextView>(R.id.quantity).text =
                    "x" + giveawayBean.amount

                //赠品价格样式
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice)
                    .setTextSize(14f,14,19,14)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice)
                    .setOrientation(LinearLayout.VERTICAL)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice)
                    .setOriginalPriceMargin(0, 0, 0, 0)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setText(giveawayBean.finalPrice)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setVipNormal()

                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setSourceText(giveawayBean.sourcePrice)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).sourceText.getPaint()
                    .setAntiAlias(true)
                // setFlags replaces the paint's flags, so the source price is drawn struck through
                // with anti-aliasing.
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).sourceText.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                return
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility = View.GONE
        }
    }
    /**
     * The add button parses the displayed number and adds 1. If a limit of at least 1 is exceeded,
     * the request is still sent after a warning when over-limit buying is allowed, and refused
     * otherwise. Within the limit, the new quantity is checked against maxStock. Example: limit 2
     * and a shown quantity of 2 gives 3, which exceeds the limit.
     */
    private fun dealCommodityAddSubtract(
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?,
        finalPurchase: Int,
        finalIsOverLimitAvailable: Boolean,
        finalInitPurchasesNum: Int
    ) {
        // The stock check runs only in the within-limit branch. The over-limit path sends the
        // count without comparing maxStock.
        holder.itemView.findViewById<ImageView>(R.id.iv_item_add)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val quantity: Int = holder.itemView.findViewById<TextView>(R.id.tv_item_num).text.toString().toInt() + 1
                if (1 <= finalPurchase && quantity > finalPurchase) {
                    //变更数量超出限购数量 且支持超出限购数量可购
                    if (finalIsOverLimitAvailable) {
                        ToastCenter
                            .init().showCenter("已超过限购数量\n超出部分将按原价计算")
                        cartItemsBean?.let {
                            modifyCartShopCount(it.itemId, quantity, it.storeId)
                        }
                    } else {
                        ToastCenter.init().showCenter("当前商品限购${finalPurchase}件")
                        return
                    }
                } else {
                    cartItemsBean?.let {
                        if ( quantity > it.maxStock ) {
                            ToastCenter.init().showCenter("库存不足")
                        } else {
                            modifyCartShopCount(cartItemsBean.itemId, quantity, cartItemsBean.storeId)
                        }
                    }
                }
            }
        })
        // Decrementing is delegated to AddSubtractClickListener together with the minimum purchase
        // number computed during binding.
        holder.itemView.findViewById<ImageView>(R.id.iv_item_subtract)
            .setOnClickListener(AddSubtractClickListener(this, holder, finalInitPurchasesNum, cartItemsBean))
    }

    /**
     * The last row's background depends on shippingInfoDesc: with one present it gets the same
     * backgrounds as middle rows, and without one a radius-6 drawable. Rows found in a
     * positive-key mHashMap group get the promotion drawable. The others get a white background.
     */
    private fun dealItemBg(
        context: Context,
        position: Int,
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {
        val parentViewHolderHasPromotion: Boolean =
            commodityHasPromotion(cartItemsBean!!)

        if (position == mList.size - 1) {
            if (parentViewHolderHasPromotion) {
                // 该商品有赠品
                // 有配送信息时不做圆角处理，否则做圆角处理
                if (mShoppingCartBean.shippingInfoDesc != null) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item)
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item_radius6)
                }
            } else {
                // 该商品无关联赠品
                if (mShoppingCartBean.shippingInfoDesc != null) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(context.resources.getColor(R.color.white))
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
                }
            }
        } else {
            if (parentViewHolderHasPromotion) {
                // 该商品有赠品
                holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item)
            } else {
                // 该商品无关联赠品
                holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(context.resources.getColor(R.color.white))
            }
        }
    }

    /**
     * 商品
     */
    private fun dealOnBindCartCommodityViewHolder(
        context: Context,
        position: Int,
        holder: CartCommodityViewHolder,
        cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?
    ) {

        //商品是否有赠品标志
        dealItemBg(context, position, holder, cartItemsBean)

        // Row click is handed to CommodityDetailClickListener with this bean. The steps below run
        // in order, so the quantity text is set before the add handler that reads it is attached.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item)
            .setOnClickListener(CommodityDetailClickListener(context, cartItemsBean))

        //处理商品图片
        dealCommodityPic(context, holder, cartItemsBean)

        //数量
        dealCommodityQuantity(holder, cartItemsBean)

        //处理商品文案信息
        dealCommodityPromotionText(holder, cartItemsBean, position)

        //处理用户优惠券
        dealCommodityUserCoupon(holder, cartItemsBean)

        //自带的赠品标签
        //商品限购
        //折扣标签和 添加减号
        //处理商品折扣标签、限购标签隐藏
        holder.itemView.findViewById<TextView>(R.id.giftTag).visibility = View.GONE
        // Tags are hidden up front and re-shown only by the promotion loop or the stock check, so
        // recycled rows drop stale labels.
        holder.itemView.findViewById<TextView>(R.id.discount).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.purchase).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = View.GONE

        //商品限购以及检测是否显示超出限购
        var isOverLimitPurchasesAvailable: Boolean = false

        //是否有折扣
        var isDiscount = false;
        // -1 means no purchase limit. The promotion loop overwrites it with the last positive
        // limitBuyNum, and the no-promotion branch uses the item's own limit.
        var purchase = -1
        //起购数量
        var initPurchasesNum = -1

        //已展示的标签数量
        var showLabel = 0
        // Set when a type 4, 5 or 6 entry writes the name with its corner label. Otherwise the
        // plain name is written after the loop.
        var hasLimitPurchases = false
        //根据不同促销类型，展示对应不同类型的促销标签
        if (!ListUtils.isEmpty(cartItemsBean?.promotionInfos)) {
            // Carried across entries, so a later entry without a limit still reuses the last
            // positive value in the purchase-label call.
            var limitBuyNum = 0
            for (promotionInfosBean in cartItemsBean!!.promotionInfos) {
                // The last entry with a positive limit decides both the limit and whether buying
                // beyond it is allowed.
                if (promotionInfosBean.limitBuyNum > 0 ) {
                    limitBuyNum = promotionInfosBean.limitBuyNum
                    purchase = limitBuyNum;
                    isOverLimitPurchasesAvailable = promotionInfosBean.isOverLimitAvailable;
                }
                val promotionType: Int = promotionInfosBean.promotionType

                if (promotionInfosBean.promotionType == 7) {
                    //赠品标签
                    holder.itemView.findViewById<TextView>(R.id.giftTag).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.giftTag).text = promotionInfosBean.promotionTag;
                    showLabel++
                }

                if (promotionInfosBean.promotionType == 1) {
                    //处理折扣标签
                    if (TextUtils.isEmpty(promotionInfosBean.cornerLabel)) {
                        holder.itemView.findViewById<TextView>(R.id.discount).visibility = View.GONE
                    } else {
                        val cornerLabel: String = promotionInfosBean.cornerLabel
                        // Labels beginning with "10" stay hidden. Other non-empty labels are shown
                        // and counted.
                        if (cornerLabel.startsWith("10")) {
                            holder.itemView.findViewById<TextView>(R.id.discount).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.discount).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.discount).text = cornerLabel
                            showLabel++
                        }
                    }
                }

                // Any single entry of type 1 or in CommodityConfig.SPECIAL_TYPE marks the whole
                // row as discounted for the price routine.
                if (promotionInfosBean.promotionType == 1 || CommodityConfig.SPECIAL_TYPE.contains(
                        promotionInfosBean.promotionType
                    )
                ) {
                    isDiscount = true
                }

                // At most three labels are shown. The purchase label is refreshed for each entry
                // while fewer than three are visible. A limit of 0 still calls dealPurchase but
                // does not count as a label. Example: the first entry with limit 3 raises
                // showLabel to 1.
                if (limitBuyNum >= 0 && showLabel < 3) {
                    if (limitBuyNum > 0) {
                        showLabel++
                    }
                    ShopPriceCenter.getInstance().dealPurchase(
                        limitBuyNum,
                        promotionType,
                        isOverLimitPurchasesAvailable,
                        holder.itemView.findViewById<TextView>(R.id.purchase)
                    )
                }

                // The corner label returned by the proxy is placed in front of the commodity name.
                if (promotionInfosBean.promotionType == 5 || promotionInfosBean.promotionType == 6 || promotionInfosBean.promotionType == 4) {
                    holder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                        .setContent(
                            CommodityDealProxy.getDefault().hookDealDecorationText(holder.itemView.findViewById<DecorationTextView>(R.id.commodityName), promotionInfosBean.cornerLabel),
                            cartItemsBean.commodityName
                        )
                    hasLimitPurchases = true;
                }


                // The last positive promotional minimum wins and drives the start-purchase label
                // and the subtract handler.
                if (promotionInfosBean.promoteInitialPurchasesNum > 0) {
                    initPurchasesNum = promotionInfosBean.promoteInitialPurchasesNum;

                }
            }
        } else {
            //商品限购以及是否超出限购标记
            if (cartItemsBean != null) {
                // Without promotions, the item's own limit and minimum purchase number are used.
                purchase = cartItemsBean.commodityLimitBuyNum
            }

            //起购数量
            if (cartItemsBean != null) {
                initPurchasesNum = cartItemsBean.initPurchasesNum
            }


            //展示商品限购
            if (ShopPriceCenter.getInstance().dealNoPromotionPurchase(
                    cartItemsBean?.commodityLimitBuyNum!!,
                    holder.itemView.findViewById<TextView>(R.id.purchase)
                )
            ) {
                // A shown item-level limit label counts as the row's only label so far.
                showLabel = 1
            }

        }

        //勾选框选中
        dealCommodityCheck(holder, cartItemsBean, position)

        // A positive minimum shows the start-purchase label. A checked row whose quantity falls
        // short is unchecked in all three stores, and the listener is notified.
        if (initPurchasesNum > 0) {
            //起购数量
            holder.itemView.findViewById<TextView>(R.id.startPurchase).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.startPurchase).text =
                "${initPurchasesNum}件起购"
            //当前处于选中起购数量不足状态，自动取消勾选
            if (cartItemsBean?.isCheck!! && initPurchasesNum > cartItemsBean!!.quantity) {
                mList[position].isCheck = false
                StatusHelper.getInstance().put(cartItemsBean.itemId, false)
                selectMap[cartItemsBean.itemId] = false
                selectMap.remove(cartItemsBean.itemId)
                checkData()
            }
            // Counted in either case, so it can keep the low-stock label below from appearing.
            showLabel++
        } else {
            holder.itemView.findViewById<TextView>(R.id.startPurchase).visibility = View.GONE
        }

        // Low stock means a maxStock of 1 to 5 with fewer than three labels already shown.
        // Example: maxStock 4 with two labels shows the remaining count, while three labels hide
        // it.
        if (1 <= cartItemsBean?.maxStock!! && 5 >= cartItemsBean!!.maxStock && showLabel < 3) {
            //商品库存较少时展示剩余数量
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).text =
                "仅剩${cartItemsBean.maxStock}件"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = View.GONE
        }

        //未设置促销角标时直接显示商品名称
        if (!hasLimitPurchases) {
            // The empty prefix replaces any corner label left by a recycled row.
            holder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                .setContent("", cartItemsBean?.commodityName)
        }

        //商品规格
        dealCommoditySku(holder, cartItemsBean)

        //处理商品价格
        dealCommodityPrice(holder, cartItemsBean, isDiscount)

        //商品添加按钮 根据限购设置颜色
        if (purchase > 0 && purchase <= cartItemsBean?.quantity!!
            && !isOverLimitPurchasesAvailable
        ) {
            // The add icon is greyed out once the quantity reaches a positive limit that does not
            // allow over-limit buying. Example: limit 2 and quantity 2. The click handler still
            // runs and shows the limit toast.
            holder.itemView.findViewById<ImageView>(R.id.iv_item_add)
                .setImageResource(R.drawable.icon_cart_add_false_new)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_add)
                .setImageResource(R.drawable.icon_cart_add_true)
        }

        //处理 + - 按钮
        dealCommodityAddSubtract(holder, cartItemsBean, purchase, isOverLimitPurchasesAvailable, initPurchasesNum)

        //购买赠品
        dealCommodityGift(context, holder, cartItemsBean)

        //商品角标
        CommodityDealProxy.getDefault().dealSubscript(holder.itemView.findViewById<SubscriptView>(R.id.commodityPicSub), cartItemsBean!!.commodityTags)

    }


    /**
     * Ensures a delete dialog exists, then dispatches on the holder class. A combination row is
     * bound only when mCombinationItems has a non-empty group under its combinationId. Otherwise
     * its view keeps whatever it showed before.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        if (mCartDeleteDialog == null) {
            mCartDeleteDialog = ShopCartDeleteDialog(context)
        }

        if (mList != null) {
            val itemBean = mList[position]
            if (holder is CartCommodityPromotionViewHolder) {
                dealOnBindCartCommodityPromotionViewHolder(context, holder, position, itemBean)
            } else if (holder is CartCommodityViewHolder) {
                dealOnBindCartCommodityViewHolder(context, position, holder, itemBean)
            } else if (holder is CartCombinationViewHolder) {
                val combinationView =
                    holder.itemView.findViewById<CartCombinationView>(R.id.cart_combination_view)
                // Binding looks groups up by combinationId as the map key, unlike the selection
                // helpers, which match on the first member's itemId.
                val partPromotionItemsBeans = mCombinationItems[itemBean.combinationId]
                if (partPromotionItemsBeans != null && !partPromotionItemsBeans.isEmpty()) {
                    combinationView.setNewData(position, mCartDeleteDialog!!, cartNPresenter, this, partPromotionItemsBeans)
                }
            }
        }
    }

    /**
     * Only commodity and combination rows, whose outer layout is a SwipeMenuLayout, get a delete
     * menu. The menu is rebuilt on each bind for the current position before super passes control
     * to the two-argument bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (holder is CartCommodityViewHolder || holder is CartCombinationViewHolder) {
            if (holder.itemView is SwipeMenuLayout) {
                val layout = holder.itemView as SwipeMenuLayout
                // A recycled view may still show an open menu from another row. It is closed
                // unless this position is the one recorded as open.
                if (layout.isMenuOpen && curDeleteOpenItemPos != position) {
                    layout.smoothCloseMenu()
                }
                // Keeps one menu open at a time. Example: with row 2 open, opening row 5 calls
                // notifyItemChanged(2), and that rebind sees 2 is not 5 and closes row 2's menu.
                layout.setItemDragListener(object : SwipeMenuLayout.ItemDragListener {
                    override fun onMenuOpen() {
                        if (curDeleteOpenItemPos != -1 && curDeleteOpenItemPos != position) {
                            notifyItemChanged(curDeleteOpenItemPos)
                        }
                        curDeleteOpenItemPos = position
                    }

                    override fun onMenuClose() {}
                })

                val rightMenu: SwipeMenu
                val contentView = holder.itemView as SwipeMenuLayout
                val context: Context = contentView.context
                // 创建菜单：
                var deleteItem: SwipeMenuItem? = initDeleteMenu(context)
                if (deleteItem == null) {
                    return
                }
                rightMenu = SwipeMenu(contentView)
                rightMenu.addMenuItem(deleteItem) // 添加菜单到右侧。


                // The listener captures this holder and position for the delete action.
                val menuClickListener: OnItemMenuClickListener = ItemMenuClickListener(
                    this, context, holder, position
                )
                // 右侧菜单。
                val rightMenuView =
                    contentView.getChildAt(1) as SwipeMenuView
                // One item is always added just above, so the menu is created, and the else branch
                // only clears leftovers.
                if (rightMenu.hasMenuItems()) {
                    rightMenuView.orientation = rightMenu.orientation
                    rightMenuView.createMenu(
                        holder,
                        rightMenu,
                        contentView,
                        -1,
                        menuClickListener
                    )
                } else {
                    if (rightMenuView.childCount > 0) {
                        rightMenuView.removeAllViews()
                    }
                }
            }
        }
        // Also reached for promotion headers, so every row type ends in the two-argument bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The bean's itemType is returned unchanged, so it must match the companion constants that
     * onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList != null) {
            val itemBean = mList[position]
            return if (itemBean != null) {
                itemBean.itemType
            } else super.getItemViewType(position)
        }
        return super.getItemViewType(position)
    }


    /**
     * The item width comes from the dp_70 dimension resource and its margin from dp_10.
     */
    private fun initDeleteMenu(context: Context): SwipeMenuItem {
        val width =
            context.resources.getDimensionPixelSize(R.dimen.dp_70)
        val dp10 =
            context.resources.getDimensionPixelSize(R.dimen.dp_10)

        return SwipeMenuItem(context)
            .setBackground(R.drawable.bg_cart_delete_item)
            .setImage(R.drawable.icon_msg_dele_new)
            .setWidth(width)
            .setHeight(-1)
            .setMargin(dp10)
    }

    /**
     * The commodity layout is inflated once per holder into swipe_content, so every bind finds its
     * child views through itemView.findViewById without inflating again.
     */
    class CartCommodityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            //可以侧滑删除的布局
            val swipeContent = itemView.findViewById<FrameLayout>(R.id.swipe_content)
            val subView =
                Decoration.createView(
                    swipeContent.context, R.layout.item_cart_commodity,
                    swipeContent, false
                )
            swipeContent.addView(subView)

        }
    }

    /**
     * Uses the header layout from onCreateViewHolder as is, with no swipe content.
     */
    class CartCommodityPromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Same swipe container as commodity rows, filled with the combination layout that holds the
     * cart_combination_view looked up during binding.
     */
    class CartCombinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            //可以侧滑删除的布局
            val swipeContent = itemView.findViewById<FrameLayout>(R.id.swipe_content)
            val subView = Decoration.createView(
                swipeContent.context, R.layout.item_cart_item_combination,
                swipeContent, false
            )
            swipeContent.addView(subView)
        }
    }


}
