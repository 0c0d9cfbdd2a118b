/*
 * Looks up lottery info for one or more order numbers in a single request and passes the resulting
 * list to the view.
 */
package app.zalletix.zpage.pay

import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.LotteryBody
import app.zalletix.entity.resulte.LotteryEntity
import app.zalletix.entity.resulte.LotteryOrderQueryDto
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.pay.contact.LotteryContact

class LotteryPresenter(private val view: LotteryContact.View) : BaseNPresenter() {

    fun getLottery(vararg orderNo: String) {
        val requestParam = ArrayList<LotteryOrderQueryDto>()
        // Each order number becomes its own query entry; with no numbers the request still goes
        // out with an empty list.
        for (no in orderNo) {
            requestParam.add(LotteryOrderQueryDto(no))
        }
        NetFactory.SERVICE_API_2.getLotteryInfo(LotteryBody(requestParam))
                .subscribe(object : SuccessObserver<BaseResultEntity<List<LotteryEntity>>>() {
                    override fun onSuccess(model: BaseResultEntity<List<LotteryEntity>>) {
                        // Null data is reported to the view as an empty list.
                        view.getLotterySuccess(model.data ?: emptyList())
                    }
                })
    }
}
