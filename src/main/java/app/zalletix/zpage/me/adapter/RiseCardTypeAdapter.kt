/*
 * Shows member card types to upgrade to as square tiles. setNewData recomputes the tile side from
 * the screen width and item count. convert applies that side to each row and styles the tile by
 * the item's isSelected flag.
 */
package app.zalletix.zpage.me.adapter

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.zalletix.R
import app.zalletix.entity.resulte.MemberCardTypeBean
import app.zalletix.zpage.decoration.Decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**升级选择卡类型的 适配器*/
class RiseCardTypeAdapter : BaseQuickAdapter<MemberCardTypeBean, BaseViewHolder>(R.layout.item_rise_card_type) {
    /**
     * Stays 0 until setNewData receives a non-null list; a null list keeps the previous value.
     */
    private var itemWidth :Int = 0
    var selectedIndex = 0

    override fun setNewData(data: MutableList<MemberCardTypeBean>?) {
        super.setNewData(data)
        data?.let {
            // Screen width minus two 15dp margins and two 10dp gaps, split in three with integer
            // division: with 1080px, 45 and 30 that is (1080 - 90 - 60) / 3 = 310.
            itemWidth = (Decoration.screenWidth() - Decoration.getDp15() * 2 - Decoration.getDp10() * 2) / 3
            if (it.size > 3){
                // More than three cards take a further third of 10dp off each side, so 310 becomes
                // 300.
                itemWidth -= Decoration.getDp10()/3
            }
        }
    }
    override fun convert(helper: BaseViewHolder?, item: MemberCardTypeBean?) {
        helper?.let {
          it.getView<ConstraintLayout>(R.id.rootView).apply {
              layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
              // A null item keeps the size but leaves its texts unset.
              if (item != null) {
                  it.setText(R.id.tvTimeRange,item.cardName)
                  it.setText(R.id.tvTotalMoney,item.cardPrice)
                  it.setText(R.id.tvMoney_everyDay,"仅￥${item.everyDayMoney}元/天")

                  // Each style branch sets the background and all four text colours, so a recycled
                  // tile never keeps the other state's look.
                  if (item.isSelected){
                      it.itemView.setBackgroundResource(R.drawable.bg_maincolor_radius4)
                  }else{
                      it.itemView.setBackgroundResource(R.drawable.tv_rise_solid)
                  }
                  //设置默认颜色
                  if (!item.isSelected){
                      it.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.color_f23d3d))
                      it.setTextColor(R.id.tvTotalMoney, ContextCompat.getColor(mContext, R.color.color_f23d3d))
                      it.setTextColor(R.id.tvTimeRange, ContextCompat.getColor(mContext, R.color.tv_color_666))
                      it.setTextColor(R.id.tvMoney_everyDay, ContextCompat.getColor(mContext, R.color.tv_color_666))
                  }
                  //选中的卡类型
                  if (item.isSelected){
                      it.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.white))
                      it.setTextColor(R.id.tvTotalMoney, ContextCompat.getColor(mContext, R.color.white))
                      it.setTextColor(R.id.tvTimeRange, ContextCompat.getColor(mContext, R.color.white))
                      it.setTextColor(R.id.tvMoney_everyDay, ContextCompat.getColor(mContext, R.color.white))
                  }
              }

          }
        }
    }

}
