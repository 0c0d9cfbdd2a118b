/*
 * Declares the callbacks a settlement view implements on top of BaseView: limit and all-expired
 * errors, submit success, order commit, address list total, real-name results and order checks.
 */
package app.zalletix.zpage.settlement

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean

interface ISettlementContact {
    interface IView : BaseView {
        fun onLimitingError()

        fun onAllExpiredError()

        fun onSubmitSuccess(model: ConfirmSuccessBean?)

        fun commitOrderResult()

        fun onAddressListSuccess(total: Int?)

        fun onSeaRealNameSuccess(model: List<RealNameResult>?, idCard: String)


        fun orderCheck(entity: NewConfirmShopEntity, isChangePick: Boolean)

    }
}
