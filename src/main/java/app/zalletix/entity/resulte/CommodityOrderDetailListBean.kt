/*
 * Holds one page of OrderDetailBarrageBean items together with pageIndex, pageSize, pages and
 * total counts.
 */
package app.zalletix.entity.resulte

data class CommodityOrderDetailListBean(
    val list: List<OrderDetailBarrageBean>,
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
