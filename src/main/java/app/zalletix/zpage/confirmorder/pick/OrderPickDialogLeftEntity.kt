/*
 * Left-column pick item holding its text, its strategy text and optional children; getChildList
 * turns a null childList into an empty list, so callers always receive a list.
 */
package app.zalletix.zpage.confirmorder.pick

import app.zalletix.zpage.confirmorder.pick.base.IPickDialogLeftData

data class OrderPickDialogLeftEntity(
    private val content: String,
    private val strategyContent: String,
    private val childList: List<OrderPickDialogRightEntity>? = null
) : IPickDialogLeftData{
    override fun realContent(): String {
        return content
    }

    override fun strategyContent(): String {
        return strategyContent
    }

    override fun getChildList(): List<OrderPickDialogRightEntity> {
        return childList ?: emptyList()
    }
}
