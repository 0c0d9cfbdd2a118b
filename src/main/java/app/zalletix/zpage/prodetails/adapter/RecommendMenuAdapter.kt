/*
 * Shows a recommended menu as a list with two kinds of rows. Type 0 is a recipe card filled from
 * the EatData given to setEatData, and type 1 is a commodity row filled from its list item.
 * convert builds one shared Glide RequestOptions, then dispatches on the holder's view type, so
 * the card ignores its own list item and depends only on mEatData. Commodity rows hand the item to
 * CommodityDealProxy, which wires the add-to-cart button, the start-shop view and the price.
 * Clicks open either the recipe's second-level page or the product page and send tracking events.
 */
package app.zalletix.zpage.prodetails.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.EatData
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy
import app.zalletix.zpage.decoration.DecorationSecondActivity

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BPSDK
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendMenuAdapter(
        data: List<CategoryCommoditiesResult.ListBean>

) : BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder>(data) {

    private val picHw = 200
    /**
     * Stays null until setEatData is called; until then the recipe card still binds but loads no
     * image or text.
     */
    private var mEatData: EatData? = null

    /**
     * Built on the first convert call and shared by both row types.
     */
    private var requestOptions: RequestOptions? = null
    fun setEatData(eatData: EatData) {
        mEatData = eatData
    }

    init {
        addItemType(0, R.layout.view_decoration_eat)
        addItemType(1, R.layout.view_recommend_menu_commodity)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: CategoryCommoditiesResult.ListBean) {

        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(
                    CenterCrop(),
                    RoundedCorners(
                            Decoration.getDistance(R.dimen.dp_6)))
        }
        // Any view type other than 0 is bound as a commodity row.
        when (baseViewHolder.itemViewType) {
            0 -> {
                dealEatItem(baseViewHolder)
            }
            else -> {
                dealCommodity(baseViewHolder, item)
            }
        }
    }

    /**
     * The image width is fixed at the dp_122 distance, and its height follows imgUrlType. Values
     * 2, 8 and any unlisted value keep it square, and 8 also shows videoMark. Value 9 makes it 5/4
     * as tall using integer division, so a 122px distance gives 152px.
     */
    private fun dealEatItem(baseViewHolder: BaseViewHolder) {
        val eatImage = baseViewHolder.getView<ImageView>(R.id.eatImage)
        val eatDes = baseViewHolder.getView<TextView>(R.id.eatDes)

        val personHead = baseViewHolder.getView<ImageView>(R.id.personHead)
        val personName = baseViewHolder.getView<TextView>(R.id.personName)

        val eatParent = baseViewHolder.getView<ConstraintLayout>(R.id.eatParent)

        val videoMark = baseViewHolder.getView<ImageView>(R.id.videoMark)

        // Head and name are INVISIBLE rather than GONE, so they still take up their space in the
        // layout.
        personHead.visibility = View.INVISIBLE
        personName.visibility = View.INVISIBLE

        eatParent.setBackgroundResource(R.drawable.bg_cook_book_eat)

        val params = eatImage.layoutParams as ConstraintLayout.LayoutParams

        params.width = Decoration.getDistance(R.dimen.dp_122)
        mEatData?.apply {

            Decoration.dealPic(mContext, imgUrl, eatImage, picHw, picHw, requestOptions, null)
            eatDes.text = subHead

            when (imgUrlType) {
                2 -> {
                    videoMark.visibility = View.GONE
                    params.height = Decoration.getDistance(R.dimen.dp_122)
                }
                8 -> {
                    videoMark.visibility = View.VISIBLE
                    params.height = Decoration.getDistance(R.dimen.dp_122)
                }

                9 -> {
                    videoMark.visibility = View.GONE
                    params.height = Decoration.getDistance(R.dimen.dp_122) * 5 / 4
                }
                else -> {
                    videoMark.visibility = View.GONE
                    params.height = Decoration.getDistance(R.dimen.dp_122)
                }
            }

        }

        // Reassigned after the height is chosen, so the view lays out again with the new size.
        eatImage.layoutParams = params

        baseViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                // The page id is cached before the activity starts. If mEatData is null, nothing
                // is cached, but the activity still opens with pageTag 1.
                mEatData?.apply { Constants.cachePageId(pageId.toString()) }
                intent.setClass(baseViewHolder.itemView.context, DecorationSecondActivity::class.java)
                intent.putExtra("pageTag", 1)
                baseViewHolder.itemView.context.startActivity(intent)
            }

        })

    }

    @SuppressLint("SetTextI18n")
    private fun dealCommodity(baseViewHolder: BaseViewHolder, item: CategoryCommoditiesResult.ListBean) {
        val pic = baseViewHolder.getView<ImageView>(app.eldatix.hongtong.R.id.commodityPic)
        val nameView = baseViewHolder.getView<DecorationTextView>(app.eldatix.hongtong.R.id.commodityName)
        val priceView = baseViewHolder.getView<PriceTagsView>(app.eldatix.hongtong.R.id.commodityPrice)
        val addCart = baseViewHolder.getView<ImageView>(app.eldatix.hongtong.R.id.addCommodityToCart)
        val startShop = baseViewHolder.getView<TextView>(app.eldatix.hongtong.R.id.startShop)

        baseViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DecorationClickProxy.getInstance().jumpProDetail(baseViewHolder.itemView.context, item.storeCommodityId?.toString() + "")
                BPSDK.getInstance().track(App.getContext(), "good-detail_menu_gonds-detail_click")
            }

        })

        Decoration.dealPic(mContext, item.commodityUrl, pic, picHw, picHw, requestOptions, null)
        //名称

        var hasCornerLabel = false
        // Promotion types 5, 6, 4 and 8 give the name a corner label. Each match calls setContent
        // again, so when several match, the label of the last one is shown.
        if (!item.promotionSummaryInfos.isNullOrEmpty()) {
            item.promotionSummaryInfos?.forEach { promotionInfo ->
                if (promotionInfo.promotionType == 5
                        || promotionInfo.promotionType ==  6
                        || promotionInfo.promotionType ==  4
                        || promotionInfo.promotionType ==  8) {
                    hasCornerLabel = true
                    nameView.setContent(CommodityDealProxy.getDefault().hookDealDecorationText(nameView, promotionInfo.cornerLabel), item.commodityName)
                }
            }

        }

        // With no matching promotion, including a null or empty list, the name is set without a
        // label.
        if (!hasCornerLabel){
            nameView.setContent("", item.commodityName)
        }

        nameView.setMaxLines(2)
                .setTextSize(15f, 10f)
                .setTextColor(R.color.dk_color_333333, R.color.white)
                .boldContent()
                .create()
        // Uses the same 14/18/14 sizes as CombinationAdapter uses for its price, and is set before
        // dealPrice runs below.
        priceView.setPriceSize(14, 18, 14)

        // The calls in this block run on the object that loadData returns for this item.
        with(CommodityDealProxy.getDefault().with(mContext).loadData(item)) {

            // The observer sends the add-to-cart tracking event in onNext, after the default
            // handling in super.onNext.
            addDefaultAddCartClick(addCart, pic, item, null, true, object : BaseObserver<Boolean>() {

                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    BPSDK.getInstance().track(mContext, "goods-detail_menu_goods-add_click")
                }

            })

            dealStartShop(item, startShop, addCart, pic)
            dealPrice(priceView, false, 1)

        }

    }

}
