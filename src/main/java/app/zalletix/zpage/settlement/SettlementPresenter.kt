/*
 * Loads and submits the settlement page through NetFactory and reports the results to the view.
 * Both checkout calls, from the cart and from buy-now, show the loading dialog and share one
 * observer that hides it and sorts the reply by code. The address list call hands only the count
 * to the view, and the real name lookup returns its list together with the ID card number.
 * commitOrder hides the dialog and reports the end of the submit on both success and failure.
 */
package app.zalletix.zpage.settlement

import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.AddressListBean
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.StringConstantUtils

/**
 * 结算页：购物车结算 / 立即购买结算、收货地址数量、跨境实名信息、提交订单
 */
class SettlementPresenter(private val view: ISettlementContact.IView) : BaseNPresenter() {

    /**
     * 购物车结算
     * @param isChangePick 切换自提点后的重新结算
     */
    fun getSettlementInfo(module: ConfirmSubmitModule, isChangePick: Boolean = false) {
        // isChangePick is used here only to be handed to orderCheck on success.
        view.showLoadingDialog()
        NetFactory.SERVICE_API_2.newOrderCheckOut(module)
                .subscribe(checkoutObserver(isChangePick))
    }

    /**
     * 立即购买结算
     */
    fun getSettlementInfoFromProDetail(module: ConfirmSubmitModule, isChangePick: Boolean = false) {
        view.showLoadingDialog()
        NetFactory.SERVICE_API_2.newBuyNowCheckOut(module)
                .subscribe(checkoutObserver(isChangePick))
    }

    /**
     * Built once per call, so each observer carries its own isChangePick.
     */
    private fun checkoutObserver(isChangePick: Boolean) =
            object : BSuccessObserver<BaseResultEntity<NewConfirmShopEntity>>(this) {
                override fun onSuccess(model: BaseResultEntity<NewConfirmShopEntity>?) {
                    view.hintLoadingDialog()
                    // A null reply only hides the dialog.
                    if (model == null) return
                    // Code 0 with data goes to the page, while 0 with null data does nothing. The
                    // limit code and the token error code have their own branches, and any other
                    // code shows the message as a toast.
                    when (model.code) {
                        "0" -> model.data?.let { entity ->
                            //可结算的商品全部失效
                            if (entity.modules.isEmpty() && entity.invalidItems.isNotEmpty()) {
                                // For example no modules and one invalid item ends in
                                // onAllExpiredError, while no modules and no invalid items still
                                // goes to orderCheck.
                                view.onAllExpiredError()
                            } else {
                                view.orderCheck(entity, isChangePick)
                            }
                        }
                        StringConstantUtils.LIMITING_CODE -> view.onLimitingError()
                        StringConstantUtils.TOKEN_ERR_CODE -> {
                        }
                        else -> ToastCenter.init().showCenter(model.msg)
                    }
                }

                override fun onFail(code: String?, msg: String?): Boolean {
                    // The view hears about the failure first; the base observer's handling then
                    // decides the return value.
                    view.onError(msg)
                    return super.onFail(code, msg)
                }
            }

    /**
     * 收货地址：只把数量交给页面
     */
    fun getAddressList() {
        NetFactory.SERVICE_API.addressList()
                .subscribe(object : BSuccessObserver<List<AddressListBean>>(this) {
                    override fun onSuccess(model: List<AddressListBean>?) {
                        // A null list and a failed request both reach the view as null, not as 0.
                        view.onAddressListSuccess(model?.size)
                    }

                    override fun onFail(code: String?, msg: String?): Boolean {
                        view.onAddressListSuccess(null)
                        return super.onFail(code, msg)
                    }
                })
    }

    /**
     * 跨境直邮：当前用户（customerId，请求按 token 识别）按身份证号查实名信息
     */
    fun getRealNameList(customerId: String, idCard: String) {
        NetFactory.SERVICE_API.getRealNameCdList(idCard)
                .subscribe(object : BSuccessObserver<List<RealNameResult>>(this) {
                    override fun onSuccess(model: List<RealNameResult>?) {
                        // A null list is passed as empty, and idCard is sent back with it so the
                        // view knows which number was looked up.
                        view.onSeaRealNameSuccess(model ?: emptyList(), idCard)
                    }
                })
    }

    /**
     * 提交订单
     */
    fun commitOrder(entity: NewConfirmShopEntity) {
        view.showLoadingDialog()
        NetFactory.SERVICE_API.commitOrder(entity)
                .subscribe(object : BSuccessObserver<ConfirmSuccessBean>(this) {
                    override fun onSuccess(model: ConfirmSuccessBean?) {
                        view.hintLoadingDialog()
                        // Success and failure both hide the dialog and call commitOrderResult
                        // first, so the view learns the submit has ended whatever the outcome.
                        view.commitOrderResult()
                        // A success with no body reports no order.
                        model?.let { view.onSubmitSuccess(it) }
                    }

                    override fun onFail(code: String?, msg: String?): Boolean {
                        view.hintLoadingDialog()
                        view.commitOrderResult()
                        if (StringConstantUtils.LIMITING_CODE == code) {
                            //限购
                            view.onLimitingError()
                            // The limit code stops here with false and skips the base observer's
                            // handling; every other code goes to super.
                            return false
                        }
                        return super.onFail(code, msg)
                    }
                })
    }
}
