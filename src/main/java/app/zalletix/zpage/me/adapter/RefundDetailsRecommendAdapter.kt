/*
 * Shows recommended items under a refund's details as square images sized once from the screen
 * width; a click opens that item's product page by id.
 */
package app.zalletix.zpage.me.adapter

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.prodetails.ProDetailsActivity
import app.draleria.bussinessutils.utils.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**商品退款详情相关推荐菜品*/
class RefundDetailsRecommendAdapter(context: Context) : BaseQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder>(R.layout.item_refund_shop_recommend_list){
    /**
     * 85dp is only a start value; init always replaces it.
     */
    private var itemWidthAndHeight: Int = DisplayUtils.dp2px(85f)
    private val requestOptions = Decoration.createRequestOptions()
    private val picW = 170
    init {
        val width = (ScreenUtils.getScreen(context)[0] - DisplayUtils.dp2px(15f) - DisplayUtils.dp2px(10f) * 3).toDouble()
        // If the screen is 1080px wide and dp2px gives 45 for 15dp and 30 for 10dp, width is 1080
        // - 45 - 90 = 945 and the side is 945 / 3.85, truncated to 245.
        itemWidthAndHeight = (width / 3.85).toInt()
    }

    override fun convert(baseViewHolder: BaseViewHolder?, item: CategoryCommoditiesResult.ListBean?) {
        baseViewHolder?.let {
          it.getView<ImageView>(R.id.imgLogo).apply {
                layoutParams = ConstraintLayout.LayoutParams(itemWidthAndHeight, itemWidthAndHeight)
                // The picture is requested at a fixed 170 by 170 whatever the view size; a null
                // item loads an empty URL.
                Decoration.dealPic(context,item?.commodityUrl ?: "", this, picW, picW, requestOptions, null)
                it.setText(R.id.tvContent,item?.commodityName ?: "")
            }
          it.itemView.setOnClickListener {
              ProDetailsActivity.startWithCommodityId(it.context, item?.commodityId ?: "")
          }
        }
    }

}
