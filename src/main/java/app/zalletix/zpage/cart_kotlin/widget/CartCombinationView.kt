/*
 * Builds one vertical block for a single combination in the cart, with one inflated row per item
 * in the list passed to setNewData. The first item is read for the whole combination: its name,
 * promotion text, check state, minimum and limit counts, set quantity and combined price. The
 * first row inflates a title stub with a checkbox, and the last row inflates a bottom stub with
 * the total price and the quantity stepper. Every quantity change is sent through CartNPresenter
 * as one batch covering every item in the combination, with the same set count for each.
 */
package app.zalletix.zpage.cart_kotlin.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ShopPriceCenter
import app.zalletix.center.ToastCenter
import app.zalletix.center.PictureDealCenter
import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean.CartItemsBean
import app.zalletix.presenter.shopcart.ModityCartShopModule
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.cartnew.widget.CartNumDialog
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy
import app.zalletix.zpage.shopcart.StatusHelper

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CartCombinationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Index of this combination in the adapter's mList. It is used to uncheck that entry and is
     * passed back through dealCommodityCheckInternal.
     */
    private var mPosition: Int = 0
    private var mCartDeleteDialog: ShopCartDeleteDialog? = null
    private var mCartNPresenter: CartNPresenter? = null

    //组合中商品
    private var mCartItemsBean: List<CartItemsBean>? = null

    /**
     * Assigned in setNewData before initView runs, so the row builders and click handlers need
     * setNewData to have been called first.
     */
    private lateinit var mCartCommodityAdapter: CartCommodityAdapter
    /**
     * Sizes in dp for the currency sign, the integer part and the decimal part in
     * getSpannableString. For example, "¥12.50" shows "¥" at 14, "12" at 19 and ".50" at 14.
     */
    private val priceSizeArray: List<Int> = mutableListOf(
        14, 19, 14
    )
    /**
     * Built once per view and shared by every dealTotalCommodityPrice call. Only the two text
     * sizes are set, so its margins keep PriceConfig's own values.
     */
    private val totalPriceConfig: PriceConfig by lazy {
        PriceConfig().also {
            it.originalPriceUnderlineTextSize = 14f
            it.originalPriceTextSize = 14f
        }
    }
    /**
     * Glide options for commodity thumbnails: center crop first, then corners rounded by the dp_6
     * distance.
     */
    private val requestOptions: RequestOptions by lazy {
        PictureDealCenter.createRequestOptions(CenterCrop(), RoundedCorners(Decoration.getDistance(R.dimen.dp_6)))
    }
    /**
     * Width and height passed to Decoration.dealPic for every thumbnail.
     */
    private val picHw = 200

    //组合中第一个商品
    private lateinit var mCombinationFirstCartItem: CartItemsBean

    /**
     * Vertical, so the rows added in initEachItem stack top to bottom.
     */
    init {
        orientation = VERTICAL
    }

    /**
     * Called on each bind. It replaces all stored references and then rebuilds the rows.
     */
    fun setNewData(
        position: Int,
        cartDeleteDialog: ShopCartDeleteDialog?,
        cartNPresenter: CartNPresenter?,
        cartCommodityAdapter: CartCommodityAdapter,
        cartItemsBean: ArrayList<CartItemsBean>
    ) {
        mPosition = position
        mCartDeleteDialog = cartDeleteDialog
        mCartNPresenter = cartNPresenter
        mCartItemsBean = cartItemsBean
        mCartCommodityAdapter = cartCommodityAdapter
        // Rows are appended with addView, so clearing first keeps a rebind from stacking a second
        // copy of the rows.
        removeAllViews()
        initView()
    }

    private fun initView() {
        // A null or empty list hides the whole view and returns. No row builder runs, so the
        // unassigned first-item field is never read.
        if (mCartItemsBean == null || mCartItemsBean?.isEmpty() == true) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The first element is stored before its row is built, because initTitleItem and the price
        // and quantity code read it.
        mCartItemsBean?.forEachIndexed { index, cartItemsBean ->
            if (index == 0) {
                mCombinationFirstCartItem = cartItemsBean
            }
            initEachItem(index, cartItemsBean)
        }
    }

    /**
     * Chooses the stubs for each row from its index. With a single item, that row gets the title,
     * the commodity and the bottom. Otherwise the title goes only on the first row and the bottom
     * only on the last. For three items: row 0 is title plus commodity, row 1 is commodity only,
     * and row 2 is commodity plus bottom.
     */
    private fun initEachItem(index: Int, cartItemsBean: CartItemsBean) {
        // Runs on the stored list, so size below is the item count, not this layout's child count.
        mCartItemsBean?.run {
            val combinationView = createItemView()
            if (size == 1) {
                initTitleItem(
                    combinationView
                )
                initCommodityItem(
                    cartItemsBean, combinationView
                )
                initBottomItem(
                    combinationView
                )
            } else {
                if (index == 0) {
                    initTitleItem(
                        combinationView
                    )
                    initCommodityItem(cartItemsBean, combinationView)
                } else if (index == size - 1) {
                    initCommodityItem(cartItemsBean, combinationView)
                    initBottomItem(combinationView)
                } else {
                    initCommodityItem(cartItemsBean, combinationView)
                }
            }
            // Each row fills the width and wraps its height.
            addView(
                combinationView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * Every row gets a fresh, unattached view. This lets each ViewStub in it be inflated once, as
     * ViewStub.inflate requires.
     */
    private fun createItemView(): View {
        return Decoration.createView(
            context,
            R.layout.item_cart_item_combination_commodity,
            null,
            false
        )
    }

    private fun initTitleItem(combinationView: View) {
        val titleContainer =
            combinationView.findViewById<ViewStub>(R.id.rl_title_container).inflate()
        val checkBox = titleContainer.findViewById<CheckBox>(R.id.check)
        val layoutTitle = titleContainer.findViewById<RelativeLayout>(R.id.rl_title)
        val title = titleContainer.findViewById<TextView>(R.id.tv_title)
        val promotionT = titleContainer.findViewById<TextView>(R.id.tv_promotion)
        layoutTitle.setBackgroundResource(R.drawable.bg_cart_combination_title)
        title.text = mCombinationFirstCartItem.combinationName
        // An empty result hides the promotion line. Otherwise the joined text from dealPromotion
        // is shown.
        val promotion = dealPromotion()
        if (TextUtils.isEmpty(promotion)) {
            promotionT.visibility = View.GONE
        } else {
            promotionT.visibility = View.VISIBLE
            promotionT.text = promotion
        }

        //起购数量 > 组合数量：如果不达起购，无法进入结算列表
        dealInitPurchasesNum()

        // Runs after dealInitPurchasesNum, which may have changed adapter state but not the
        // checkbox value read here.
        dealCommodityCheck(checkBox)
    }

    /**
     * Applies only when the first item's isCheck is true and its initPurchaseNum exceeds
     * combinationQuantity. In that case the adapter entry is unchecked, false is recorded in
     * StatusHelper, the itemId is dropped from selectMap and checkData is called. For example, a
     * minimum of 3 with 2 sets held triggers all of this.
     */
    private fun dealInitPurchasesNum() {
        //起购数量 > 组合数量：如果不达起购，无法进入结算列表
        if (mCombinationFirstCartItem.isCheck) {
            val initPurchaseNum = mCombinationFirstCartItem.initPurchaseNum
            if (initPurchaseNum > mCombinationFirstCartItem.combinationQuantity) {
                mCartCommodityAdapter.mList.get(mPosition).isCheck = false
                StatusHelper.getInstance()
                    .put(mCombinationFirstCartItem.itemId, false)
                if (mCartCommodityAdapter.selectMap != null) {
                    // The put followed by remove leaves the itemId absent from selectMap.
                    mCartCommodityAdapter.selectMap
                        .put(mCombinationFirstCartItem.itemId, false)
                    mCartCommodityAdapter.selectMap
                        .remove(mCombinationFirstCartItem.itemId)
                }
                mCartCommodityAdapter.checkData()
            }
        }
    }

    private fun dealCommodityCheck(checkBox: CheckBox) {
        // The old listener is detached before isChecked is set, so restoring the state from data
        // does not fire a handler left over from a previous bind.
        checkBox.setOnCheckedChangeListener(null)
        // The displayed state comes from isChecked, a different property from the isCheck read in
        // dealInitPurchasesNum.
        checkBox.isChecked = mCombinationFirstCartItem.isChecked
        val initPurchaseNum = mCombinationFirstCartItem.initPurchaseNum
        // Below the minimum, any toggle shows a toast, forces the box back to unchecked and sets
        // the false drawable. Nothing reaches the adapter in this case.
        if (initPurchaseNum > mCombinationFirstCartItem.combinationQuantity) {
            //不达起购数量，不能结算
            checkBox.setOnCheckedChangeListener { _, _ ->
                ToastCenter.init()
                    .showCenter("存在商品未达起购数量、无法结算")
                checkBox.isChecked = false
                checkBox.setButtonDrawable(R.drawable.icon_check_false)
            }
        } else {
            checkBox.setButtonDrawable(R.drawable.check_main)
            // The adapter receives the position, the first item and the new state, and handles the
            // selection for the whole combination.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                mCartCommodityAdapter.dealCommodityCheckInternal(
                    mPosition,
                    mCombinationFirstCartItem,
                    isChecked
                )
            }
        }
    }

    /**
     * Joins up to three segments, each ending in a bar: the limit when it is over 1, the minimum
     * when it is over 1, and the remaining stock when it is 2 to 4. With limit 5 and minimum 2 it
     * builds "限购5套 | 2套起购 | ", and then only the final bar is removed. The spaces around it stay.
     */
    private fun dealPromotion(): String {
        var combinationPromotion = StringBuilder()
        if (mCombinationFirstCartItem.combinationLimitNum > 1) {
            combinationPromotion.append(
                "限购${mCombinationFirstCartItem.combinationLimitNum}" +
                        "套 | "
            )
        }
        if (mCombinationFirstCartItem.initPurchaseNum > 1) {
            combinationPromotion.append(
                "${mCombinationFirstCartItem.initPurchaseNum}" +
                        "套起购 | "
            )
        }

        // Remaining stock is shown only for 2, 3 or 4. Both 1 and 5 add nothing.
        if (2 <= mCombinationFirstCartItem.combinationRemainNum && 4 >=
            mCombinationFirstCartItem.combinationRemainNum
        ) {
            combinationPromotion.append(
                "仅剩${mCombinationFirstCartItem.combinationRemainNum}" +
                        "套 |"
            )
        }

        var str = combinationPromotion.toString()
        // lastIndexOf finds only the trailing separator. The replace deletes that one character
        // and leaves earlier bars in place. When no segment applies, the string stays empty.
        var indexOf = str.lastIndexOf("|")
        if (indexOf != -1) {
            str = combinationPromotion.replace(indexOf, indexOf + 1, "").toString()
        }
        return str
    }

    /**
     * Fills the per-item part of a row: thumbnail, name, unit price, pieces per set, the set
     * count, and a click that opens the detail page.
     */
    private fun initCommodityItem(cartItemsBean: CartItemsBean, combinationView: View) {
        val layoutCommodity = combinationView.findViewById<RelativeLayout>(R.id.rl_commodity_container)
        val mLogo = combinationView.findViewById<ImageView>(R.id.commodityPic)
        val commodityName = combinationView.findViewById<DecorationTextView>(R.id.commodityName)
        val commodityPrice = combinationView.findViewById<TextView>(R.id.commodityPrice)
        val quantity = combinationView.findViewById<TextView>(R.id.tv_quantity)
        val combinationQuantity = combinationView.findViewById<TextView>(R.id.quantity)

        layoutCommodity.setBackgroundResource(R.drawable.bg_cart_combination_commodity)

        Decoration.dealPic(
            context, cartItemsBean.picUrl, mLogo, picHw, picHw, requestOptions, null
        )
        commodityName.setMaxLines(2).setTextSize(15f, 10f).setTextColor(
            R.color.color_222, R.color.white
        ).boldContent().create()
        // The text style chain above is configured before the content is set.
        commodityName.setContent("", cartItemsBean.commodityName)
        dealCommodityPrice(commodityPrice, cartItemsBean)

        // The item's own quantity is shown per set. The next line shows the combination's set
        // count prefixed with "x".
        quantity.text = cartItemsBean.quantity.toString() + "件/套"
        quantity.visibility = View.VISIBLE
        combinationQuantity.text = "x" + cartItemsBean.combinationQuantity
        combinationQuantity.visibility = View.VISIBLE

        // The whole commodity area opens the detail page using storeCommodityId converted to a
        // string.
        layoutCommodity.setOnClickListener {
            DecorationClickProxy.getInstance().jumpProDetail(
                context, cartItemsBean.storeCommodityId.toString() + ""
            )
        }
    }

    /**
     * Shows the item's promotionPrice behind a "¥" sign, bold and sized by getSpannableString.
     */
    private fun dealCommodityPrice(
        commodityPrice: TextView,
        itemsBean: CartItemsBean
    ) {
        commodityPrice.typeface = Typeface.DEFAULT_BOLD
        commodityPrice.text = getSpannableString(
            "¥" + itemsBean.priceMap.promotionPrice
        )
    }

    /**
     * Inflated only on the last row, or on the sole row when the list has one item.
     */
    private fun initBottomItem(combinationView: View) {
        val bottomView = combinationView.findViewById<ViewStub>(R.id.rl_settle_container).inflate()
        val relativeLayout = bottomView.findViewById<RelativeLayout>(R.id.rl_bottom_container)
        val totalPrice =
            bottomView.findViewById<PriceTagsView>(R.id.commodity_price)
        val mSubtract = bottomView.findViewById<ImageView>(R.id.iv_item_subtract)
        val mNum = bottomView.findViewById<TextView>(R.id.tv_item_num)
        val mAdd = bottomView.findViewById<ImageView>(R.id.iv_item_add)

        bottomView.visibility = View.VISIBLE
        relativeLayout.setBackgroundResource(R.drawable.bg_cart_combination_bottom)
        dealTotalCommodityPrice(totalPrice)
        dealCommodityQuantity(mNum)
        // Quantity text is set before the stepper is wired, because both stepper buttons parse
        // mNum's current text.
        dealCommodityAddSubtract(mSubtract, mAdd, mNum)
    }

    //设置组合购买数量
    private fun dealCommodityQuantity(mNum: TextView) {
        // Shows the first item's combinationQuantity. A tap opens CartNumDialog seeded with the
        // number on screen. On OK, the text is updated right away and the new count is sent for
        // all items.
        mNum.text = mCombinationFirstCartItem.combinationQuantity.toString()
        mNum.setOnClickListener {
            CartNumDialog.newInstance(
                context,
                mCombinationFirstCartItem, mNum.text.toString().toInt()
            )
                .apply {
                    setOnOKClickListener(object : CartNumDialog.OnOKClickListener {
                        override fun onOkClick(num: Int) {
                            mNum.text = "$num"
                            modifyCartShopCount(num)
                        }
                    })
                }.show()
        }
    }

    /**
     * Creates one module per item in the combination. Each module carries the same set count num
     * and keeps its own per-set quantity, itemId and storeId. For example, two items with num 3
     * give two modules, both with combinationQuantity 3. The whole list is sent in one batch call
     * with false.
     */
    private fun modifyCartShopCount(num: Int) {
        val mModityCartShopModules = ArrayList<ModityCartShopModule>()
        mCartItemsBean?.forEach { bean ->
            ModityCartShopModule().let {
                it.combinationId = bean.combinationId
                it.combinationQuantity = num
                it.quantity = bean.quantity
                it.itemId = bean.itemId
                it.storeId = bean.storeId
                mModityCartShopModules.add(it)
            }
        }
        mCartNPresenter?.changeShopItemCountBatch(mModityCartShopModules, false)
    }

    private fun dealCommodityAddSubtract(
        mSubtract: ImageView,
        mAdd: ImageView,
        mNum: TextView
    ) {
        // Proposes the displayed count plus one. It is rejected with a toast when a limit other
        // than -1 is exceeded, or when the count goes above combinationRemainNum. For example,
        // with limit 2 and 2 shown, 3 is refused. mNum itself is not changed here.
        mAdd.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var cartNum = mNum.text.toString().toInt() + 1
                // A limit of -1 skips the limit check, but the stock check below still applies.
                if (mCombinationFirstCartItem.combinationLimitNum != -1 &&
                    mCombinationFirstCartItem.combinationLimitNum < cartNum
                ) {
                    ToastCenter.init()
                        .showCenter("当前商品限购${mCombinationFirstCartItem.combinationLimitNum}件")
                    return
                } else if (cartNum > mCombinationFirstCartItem.combinationRemainNum) {
                    ToastCenter.init()
                        .showCenter("库存不足")
                    return
                } else {
                    modifyCartShopCount(cartNum)
                }
            }
        })
        // Refuses to go below or to the minimum. With initPurchaseNum 1 and 1 shown, the tap only
        // shows a toast. Zero can therefore only be reached when initPurchaseNum is 0 or less.
        mSubtract.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var cartNum = mNum.text.toString().toInt()
                if (cartNum <= mCombinationFirstCartItem.initPurchaseNum) {
                    ToastCenter.init()
                        .showCenter("当前商品低于起购件数,无法减少")
                    return
                }
                cartNum = cartNum - 1
                if (cartNum >= 0) {
                    // A count of zero is not sent directly. It goes through the delete dialog, and
                    // the listener installed here sends 0 only on onDeleteClick. The isShowing
                    // check avoids calling show on a dialog that is already open.
                    if (cartNum == 0) {
                        //删除商品
                        mCartDeleteDialog?.apply {
                            setListener(object : ShopCartDeleteDialog.OnDeleteViewClickListener {
                                override fun onDeleteClick() {
                                    modifyCartShopCount(cartNum)
                                }
                            })
                            if (!isShowing) {
                                show()
                            }
                        }
                    } else {
                        modifyCartShopCount(cartNum)
                    }
                }
            }
        })
    }

    /**
     * Formats the combination's total from combinePriceMap based on the logged-in user's vipType.
     * With 1, sourcePrice is the main text and dealOrdinary is called. With 2, finalPrice is the
     * main text and dealBJ is called. With 3, only dealHJ runs. Any other value gets only the
     * layout setup above the when.
     */
    private fun dealTotalCommodityPrice(commodityPrice: PriceTagsView) {
        var loginResult = LoginManager.getInstance().userInfo
        val vipType =
            loginResult.vipType.vipType
        // The same three sizes as priceSizeArray, passed literally.
        commodityPrice.setPriceSize(14, 19, 14)
        totalPriceConfig.setOrientation(HORIZONTAL)
        commodityPrice.setOrientation(HORIZONTAL)
        commodityPrice.hideOnlyLeft()
        // Margins come from totalPriceConfig's defaults, because the lazy block sets only text
        // sizes.
        commodityPrice.setOriginalPriceMargin(
            totalPriceConfig.originalPriceLeftMargin,
            totalPriceConfig.originalPriceTopMargin,
            totalPriceConfig.originalPriceRightMargin,
            totalPriceConfig.originalPriceBottomsMargin
        )
        when (vipType) {
            1 -> {
                commodityPrice.setText(mCombinationFirstCartItem.combinePriceMap.sourcePrice)
                commodityPrice.setSourceText(mCombinationFirstCartItem.combinePriceMap.finalPrice)
                ShopPriceCenter.getInstance()
                    .dealOrdinary(
                        true,
                        mCombinationFirstCartItem.combinePriceMap?.sourcePrice,
                        mCombinationFirstCartItem.combinePriceMap?.finalPrice,
                        "",
                        commodityPrice,
                        true,
                        totalPriceConfig
                    )
            }
            2 -> {
                commodityPrice.setText(mCombinationFirstCartItem.combinePriceMap.finalPrice)
                commodityPrice.setSourceText(mCombinationFirstCartItem.combinePriceMap.sourcePrice)
                ShopPriceCenter.getInstance()
                    .dealBJ(
                        mCombinationFirstCartItem.combinePriceMap?.finalPrice,
                        mCombinationFirstCartItem.combinePriceMap?.sourcePrice,
                        commodityPrice,
                        totalPriceConfig
                    )
            }
            3 -> {
                ShopPriceCenter.getInstance()
                    .dealHJ(
                        mCombinationFirstCartItem.combinePriceMap?.finalPrice,
                        mCombinationFirstCartItem.combinePriceMap?.sourcePrice,
                        commodityPrice,
                        totalPriceConfig
                    )
            }
        }
        // Runs after every branch, so the source text ends up hidden with a light background
        // whatever the ShopPriceCenter calls did to it.
        commodityPrice.sourceText.apply {
            this.setBackgroundColor(
                context.resources.getColor(
                    R.color.color_fbfbfb
                )
            )
            this.visibility = View.GONE
        }
    }

    /**
     * Sizes the first character, then the span up to the first dot (or the end of the text), then
     * the dot and everything after it. For example, "¥12.5" gets 14 on [0,1), 19 on [1,3) and 14
     * on [3,5). If setSpan throws, the exception is printed and the string is returned with
     * whatever spans were already applied.
     */
    private fun getSpannableString(str: String): SpannableString {
        val string = SpannableString(str)
        try {
            string.setSpan(
                AbsoluteSizeSpan(
                    priceSizeArray[0],
                    true
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            var endIndex = str.length
            var sPointIndex = -1
            // indexOf uses the first dot, so any later dots fall inside the decimal span.
            if (str.contains(".")) {
                endIndex = str.indexOf(".")
                sPointIndex = endIndex
            }
            string.setSpan(
                AbsoluteSizeSpan(
                    priceSizeArray[1],
                    true
                ), 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (sPointIndex != -1) {
                string.setSpan(
                    AbsoluteSizeSpan(
                        priceSizeArray[2],
                        true
                    ), sPointIndex, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return string
    }


}
