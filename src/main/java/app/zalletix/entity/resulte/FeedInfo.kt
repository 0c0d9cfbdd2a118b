/*
 * Holds one feedback entry with its reply state, and reports item type 1 for a multi-type list
 * adapter.
 */
package app.zalletix.entity.resulte

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 意见反馈
 */
data class FeedInfo(
    val content: String,
    val feedbackTime: String,
    val isReply: Boolean,
    val replyContent: String,
    val replyTime: String
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
