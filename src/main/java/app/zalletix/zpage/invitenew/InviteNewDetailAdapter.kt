/*
 * Binds one joined-friend row per InviteNewJoinPeopleEntity: message, formatted join time, phone
 * and avatar image.
 */
package app.zalletix.zpage.invitenew

import android.widget.ImageView
import app.zalletix.R
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.InviteNewJoinPeopleEntity
import app.zalletix.zpage.decoration.help.TimerHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InviteNewDetailAdapter : BaseQuickAdapter<InviteNewJoinPeopleEntity, BaseViewHolder>(R.layout.item_invitenew_detail) {
    override fun convert(helper: BaseViewHolder?, item: InviteNewJoinPeopleEntity?) {
        // The base adapter's nullable parameters are guarded so that a missing holder or item
        // binds nothing.
        if (helper == null || item == null) return
        helper.setText(R.id.remark, item.msg)
        helper.setText(R.id.time, TimerHelper.getInstance().formatTimeOfUnite(item.createTime))
        helper.setText(R.id.phone, item.phone)
        GlideNUtils.loadImage(mContext, item.headerImg, helper.getView<ImageView>(R.id.avatar))
    }
}
