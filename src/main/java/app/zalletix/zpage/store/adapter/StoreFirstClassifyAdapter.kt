/*
 * Binds each primary store category to a row showing its rounded, center-cropped picture and name,
 * and marks one row as selected. mSelectPos holds the selected index; convert compares it with
 * each holder's position to choose orange bold text and an icon background, or black plain text
 * and no background. setSelectPos only changes that index, so rows show the new choice once they
 * are bound again.
 */
package app.zalletix.zpage.store.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.entity.resulte.StorePrimaryClassificationBean
import app.zalletix.view.customeview.PlaceholderDrawable
import app.zalletix.zpage.decoration.Decoration

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StoreFirstClassifyAdapter(data: List<StorePrimaryClassificationBean>?) : BaseMultiItemQuickAdapter<StorePrimaryClassificationBean, BaseViewHolder>(data) {

    var placeholderDrawable: PlaceholderDrawable? = null
    var mSelectPos = 0
    var mContext: Context? = null

    init {
        // Registers the single row layout under item type 0, so items reporting type 0 are laid
        // out with it.
        addItemType(0, R.layout.item_store_classify_fragment_primary)
    }


    override fun convert(helper: BaseViewHolder?, item: StorePrimaryClassificationBean?) {
        val ivIcon: ImageView? = helper?.getView(app.eldatix.hongtong.R.id.iv_icon)
        val name: TextView? = helper?.getView(app.eldatix.hongtong.R.id.tv_name)
        val iconContainer: FrameLayout? = helper?.getView(R.id.fl_icon_container)
        val context = helper?.itemView?.context
        // A new placeholder drawable is built from the row's context on every bind and handed to
        // the picture loader.
        placeholderDrawable = Decoration.createPlaceholderDrawable(context)

        helper?.itemView?.also {
            if (it.context != null && ivIcon != null) {
                // The corner radius comes from the dp_15 dimension; the image is center-cropped
                // first and then rounded.
                val d = Decoration.getDistance(R.dimen.dp_15)
                val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(d))
                Decoration.dealPic(helper?.itemView?.context, item?.picUrl, ivIcon, 0, 0, requestOptions, placeholderDrawable)
            }
        }


        if (name != null) {
            name.text = item?.name
            // highlight the selected category
            if (helper != null && mSelectPos == helper.position) {
                helper.itemView?.context?.let { name.setTextColor(it.getColor(R.color.color_orange)) }
                name.paint.isFakeBoldText = true
            } else {
                helper?.itemView?.context?.let { name.setTextColor(it.getColor(R.color.tv_color_black)) }
                name.paint.isFakeBoldText = false
            }
        }
        if (iconContainer != null) {
            if (helper != null && mSelectPos == helper.position) {
                iconContainer.setBackgroundResource(R.drawable.store_classify_first_level_icon_bg)
            } else {
                iconContainer.background = null
            }
        }

    }


    fun setSelectPos(selectPos: Int) {
        mSelectPos = selectPos
    }

}
