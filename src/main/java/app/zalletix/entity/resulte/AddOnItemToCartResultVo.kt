/*
 * Holds add-on cart totals as strings, each defaulting to "0".
 */
package app.zalletix.entity.resulte

data class AddOnItemToCartResultVo(
    val totalRealAmount:String? = "0",//优惠后金额
    val totalLackAmount:String? = "0",//差额
    val currentRealAmount:String? = "0"//优惠后的单品真实价格
)
