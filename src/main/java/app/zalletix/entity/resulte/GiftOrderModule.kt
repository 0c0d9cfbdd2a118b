/*
 * Gift card order request: line items, preset order type and source codes, and a store id read
 * from Constants at construction.
 */
package app.zalletix.entity.resulte

import app.zalletix.common.Constants

class GiftOrderModule {
    var orderItems : List<OrderItemsBean>? =null
    var orderType = "13"
    var orderSource = "4"
    var storeId = Constants.getStoreId()
    class OrderItemsBean {
        var giftCardTemplateId: String? = null
        var giftCardPic: String? = null
        var giftCardMoney: String? = null
        var giftCardPrice: String? = null
        var quantity = 0
    }
}
