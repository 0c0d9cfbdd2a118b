/*
 * Binds each FeedInfo into the item_my_feedback layout, registered as view type 1. Feedback time,
 * content and reply time are always set. isReply then chooses between showing the merchant's reply
 * and showing the no-reply text.
 */
package app.zalletix.zpage.me.adapter

import android.view.View
import android.widget.TextView

import app.zalletix.R
import app.zalletix.entity.resulte.FeedInfo
import app.draleria.bussinessutils.utils.StringUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyFeedBackListAdapter(items: MutableList<FeedInfo>?) : BaseMultiItemQuickAdapter<FeedInfo, BaseViewHolder>(items) {

    var list = items

    init {
        addItemType(1, R.layout.item_my_feedback)

        // Loads the same list that was given to the super constructor.
        setNewData(list)
    }

    /**
     * The holder is nullable and every lookup is null-safe, so a null holder binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: FeedInfo) {
        val tvReplyContent = helper?.getView<TextView>(R.id.tv_reply_content)
        val tvMyFeedback = helper?.getView<TextView>(R.id.tv_my_feedback)
        val tvFeedBackTime = helper?.getView<TextView>(R.id.tv_feed_back_time)
        val tvReplyTime = helper?.getView<TextView>(R.id.tv_replyTime_time)
        val tvNoneReplyContent = helper?.getView<TextView>(R.id.tv_none_reply_content)

        //反馈时间
        tvFeedBackTime?.text = item.feedbackTime

        //我的反馈
        tvMyFeedback?.text = item.content

        //回复时间
        tvReplyTime?.text = item.replyTime

        if (item.isReply) {
            tvReplyContent?.visibility = View.VISIBLE

            //商家的回复
            tvReplyContent?.text = item.replyContent.toString()

            tvNoneReplyContent?.visibility = View.GONE

            // A non-empty reply time also makes its view visible; an empty one only rewrites the
            // text.
            if (!StringUtils.isEmpty(item.replyTime)) {
                tvReplyTime?.let {
                    it.visibility = View.VISIBLE

                    it.text = item.replyTime
                }
            } else tvReplyTime?.text = item.replyTime

        } else {
            // Unreplied entries hide the reply text and show the no-reply view instead.
            tvNoneReplyContent?.visibility = View.VISIBLE

            tvReplyContent?.visibility = View.GONE
        }
    }
}
