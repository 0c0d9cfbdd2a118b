package app.zalletix.entity.resulte

import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper

// Channel, store and customer default to the saved matched store and the logged-in user
data class LotteryBody(val orderQueryDtos: List<LotteryOrderQueryDto>,//权限资格list
                       val channelId: String = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId ?: "0",
                       val storeId: String = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.storeId ?: "0",
                       val customerId: Int = LoginManager.getInstance().userInfo.customerId)
