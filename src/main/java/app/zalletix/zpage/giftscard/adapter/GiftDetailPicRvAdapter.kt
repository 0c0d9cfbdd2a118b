/*
 * Binds gift-card picture rows: the checked item is drawn larger with a highlight background, the
 * others smaller and plain, and then the image is loaded with rounded corners. Only item.isChecked
 * decides the layout, and this adapter attaches no click listeners.
 */
package app.zalletix.zpage.giftscard.adapter

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.GiftDetailPicEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftDetailPicRvAdapter : BaseQuickAdapter<GiftDetailPicEntity, BaseViewHolder>(R.layout.item_giftdetail_pic) {

    override fun convert(helper: BaseViewHolder, item: GiftDetailPicEntity?) {
        if (item == null)
            return
        val rlContainer = helper.getView<RelativeLayout>(R.id.rl_container)
        val ivItemPic = helper.getView<ImageView>(R.id.iv_item_pic)
        val rbCheck = helper.getView<RadioButton>(R.id.rb_check)
        // Checked: 168x108 dp image in a 168 dp container, with the radio button 10 dp from the
        // top and right.
        if (item.isChecked) {
            rbCheck.isChecked = true
            ivItemPic.layoutParams.width = DisplayUtils.dip2px(168f)
            ivItemPic.layoutParams.height = DisplayUtils.dip2px(108f)
            rlContainer.layoutParams.width = DisplayUtils.dip2px(168f)
            (rbCheck.layoutParams as RelativeLayout.LayoutParams).setMargins(0, DisplayUtils.dip2px(10f), DisplayUtils.dip2px(10f), 0)
            ivItemPic.setBackgroundResource(R.drawable.bg_circle_support_color_radius8p)

        } else {
            // Unchecked: 140x90 dp image in a 140 dp container, with the radio button 15 dp from
            // the top. Both branches set every size and margin, so a recycled holder keeps none of
            // the other state.
            rbCheck.isChecked = false
            ivItemPic.layoutParams.width = DisplayUtils.dip2px(140f)
            ivItemPic.layoutParams.height = DisplayUtils.dip2px(90f)
            rlContainer.layoutParams.width = DisplayUtils.dip2px(140f)
            (rbCheck.layoutParams as RelativeLayout.LayoutParams).setMargins(0, DisplayUtils.dip2px(15f), DisplayUtils.dip2px(10f), 0)
            // Resource 0 clears the highlight left by an earlier checked bind.
            ivItemPic.setBackgroundResource(0)
        }
        // The image loads after resizing, with an 8 corner radius.
        GlideNUtils.loadRoundRectIcon(ivItemPic, item.picUrl, 8f)
    }

}
