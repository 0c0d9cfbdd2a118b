/*
 * Wraps one page of GroupCommodity results with its paging counters.
 */
package app.zalletix.entity

data class GroupCommodityEntity(
    val list: List<GroupCommodity>,
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
