/*
 * Binds each GiftCardItem to a card tile. Each tile shows a rounded cover image, the template
 * name, the face amount through GiftPriceView, and a single line of label tags. Tapping a tile
 * opens the gift card detail screen and sends a tracking event. Pixel sizes are read once when the
 * adapter is built, and createTagItemView uses them for every tag. The tag row is cleared and
 * rebuilt on each bind, so a recycled holder never keeps labels from its earlier card.
 */
package app.zalletix.zpage.giftscard.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.GiftCardItem
import app.zalletix.view.customeview.TAGFlowLayout
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.giftscard.activity.GiftsCardDetailActivity
import app.zalletix.zpage.giftscard.view.GiftPriceView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BPSDK

/**
 * function : 礼品卡 适配器
 */
class GiftCardItemAdapter(private var mContext: Context, private var mDatas: List<GiftCardItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The placeholder is created lazily, on the first bind that loads an image. That one drawable
     * is then shared by every tile.
     */
    private val  placeholderDrawable by lazy { Decoration.createPlaceholderDrawable(mContext) }
    /**
     * These sizes are read once and reused for each tag's padding and right margin.
     */
    private val dp2=Decoration.getDistance(R.dimen.dp_2)
    private val dp4=Decoration.getDistance(R.dimen.dp_4)
    private val dp10=Decoration.getDistance(R.dimen.dp_10)

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_gifts_card_mall, viewGroup, false)
        return GiftCardItemHolder(layoutView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // RecyclerView only asks for positions from 0 until mDatas.size, so this lookup stays in
        // range.
        val data=  mDatas[position]

        // cardCover may hold several comma-separated URLs, and only the first is loaded. split
        // always returns at least one entry, so coverUrls[0] exists even for an empty string.
        val coverUrls=data.cardCover.split(",")
        // 设置样板图
        if (holder.itemView.context != null) {
            val ivCard = holder.itemView.findViewById<ImageView>(R.id.iv_card)
            // The image load is skipped if the layout has no iv_card view.
            ivCard?.let {
                val round = Decoration.getDistance(R.dimen.dp_8) //自定义圆角大小
                val options = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(round))
                // The image is center-cropped first and then rounded with the dp_8 radius. The
                // placeholder shows while loading.
                Decoration.dealPic(holder.itemView.context, coverUrls[0], ivCard, 0, 0, options, placeholderDrawable)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_card).text = data.cardTemplateName

        holder.itemView.findViewById<GiftPriceView>(R.id.tv_price)
                .setText(data.cardFaceAmount, false)
        // The listener is set again on every bind, so a recycled view opens the card it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener {
            GiftsCardDetailActivity.start(mContext, data.cardTemplateId)

            // The event is recorded after the detail screen is started, once per tap.
            BPSDK.getInstance().track(mContext,"gift-card-mall_card_click")//礼品卡商城 礼品卡独立卡片点击
        }

        // Tags from the holder's previous card are removed here. Without this step, labels would
        // pile up as views are recycled.
        holder.itemView.findViewById<TAGFlowLayout>(R.id.commodityTag).removeAllViews()
        holder.itemView.findViewById<TAGFlowLayout>(R.id.commodityTag).setSingleLine(true)
        // Each non-empty comma-separated label becomes its own tag view, in the order given.
        data.cardLabel.split(",").filter { it.isNotEmpty() }.forEach { labelStr ->
            createTagItemView(holder.itemView.findViewById<TAGFlowLayout>(R.id.commodityTag),labelStr)
        }
    }

    /**
     * Builds one ellipsized, single-line label view with a rounded background and appends it to
     * the tag row.
     */
    private fun createTagItemView(commodityTag: TAGFlowLayout, labelStr: String) {

        val labelView = TextView(mContext)
        labelView.maxLines = 1
        // The width is capped at half the tag row's current width. maxEms 4 adds a second cap
        // measured in characters.
        labelView.maxWidth = commodityTag.width / 2
        labelView.ellipsize = TextUtils.TruncateAt.END
        labelView.maxEms = 4
        labelView.setPadding(dp4, dp2, dp4, dp2)
        labelView.text = labelStr
        labelView.textSize = 13F
        // Each tag gets its own GradientDrawable, so one label's background is never shared with
        // another.
        var gd = GradientDrawable()
        gd.setColor(mContext.resources.getColor(R.color.support_color2))
        gd.cornerRadius =Decoration.getDistance(R.dimen.dp_3).toFloat()
        labelView.background=gd
        labelView.setTextColor(mContext.resources.getColor(R.color.color_ff5400))
        // Only the right margin is set (dp10), which puts a gap after each tag.
        val params = createTextLayoutParams(0, 0, dp10 ,0)
        commodityTag.addView(labelView, params)
    }

    /**
     * Margins are read as left, top, right, bottom, and any not passed stay 0. For example, (0, 0,
     * dp10, 0) sets only the right margin, which spaces tags apart.
     */
    private fun createTextLayoutParams(vararg margins: Int): ViewGroup.MarginLayoutParams {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        if (margins.isNotEmpty()) {
            params.leftMargin = margins[0]
        }
        if (margins.size > 1) {
            params.topMargin = margins[1]
        }
        if (margins.size > 2) {
            params.rightMargin = margins[2]
        }
        if (margins.size > 3) {
            params.bottomMargin = margins[3]
        }
        return params
    }

    class GiftCardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
