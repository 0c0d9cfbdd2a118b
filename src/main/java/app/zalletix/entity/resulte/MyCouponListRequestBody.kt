package app.zalletix.entity.resulte

import app.zalletix.common.App

data class MyCouponListRequestBody(
    val couponUseTypes: ArrayList<Int>? = null,//优惠券使用类型 0立即领取 8限新人使用 1满减券 4抵用券 5折扣券 9购物车即领券 12周期购 15加价购
    val status: Int = 0,//优惠券状态1未使用 2使用中（包含未告知库存的选货券） 3无效的 4全部
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val channelId: String = App.getContext().channelId ?: "0",
    val storeId: String = App.getContext().storeId ?: "0"
)
