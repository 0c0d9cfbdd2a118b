/*
 * Callback the order search presenter uses to deliver each loaded page.
 */
package app.zalletix.zpage.order.contact

import app.zalletix.entity.resulte.OrderBeanRequest

interface OrderSearchContact {

    fun searchResult(orderBeanRequests: OrderBeanRequest)

}
