/*
 * Query payload that carries only the order number being looked up.
 */
package app.zalletix.entity.resulte

data class LotteryOrderQueryDto(val orderNo: String)
