/*
 * Pairs a guide user id with the guide's name; both are required.
 */
package app.zalletix.entity.resulte

data class DisTributeCouponGuideInfo(
    //导购用户id
    val storeUserId:String,
    //导购员名字
    val guideName:String
)
