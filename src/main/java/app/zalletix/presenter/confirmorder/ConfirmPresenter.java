/*
 * Runs the order check-out validation and routes the reply to ConfirmView. checkOrder sends a
 * ConfirmSubmitModule through SERVICE_API_2.orderCheckOut. A code of "0" with a non-empty data
 * list leads to orderCheck, while a non-"0" code or an onFail leads to onError. A null entity or
 * an empty list reaches the view not at all, and the specialDeal flag is only carried through to
 * orderCheck.
 */
package app.zalletix.presenter.confirmorder;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

public class ConfirmPresenter extends BaseNPresenter {
    public static final String ERROR_GIFT = "MS082008";
    private ConfirmView mView;

    private Activity activity;

    public ConfirmPresenter(ConfirmView view, Activity activity) {
        mView = view;
        this.activity = activity;
    }

    /**
     * Same as checkOrder(module, false).
     */
    public void checkOrder(ConfirmSubmitModule module) {
        checkOrder(module, false);
    }

    public void checkOrder(ConfirmSubmitModule module, final boolean specialDeal) {
        NetFactory.SERVICE_API_2
                .orderCheckOut(module)
                .subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> listBaseResultEntity) {
                        if (listBaseResultEntity != null) {
                            if ("0".equals(listBaseResultEntity.getCode())) {
                                // Stays empty unless the message starts with
                                // CartNPresenter.MS_MSG; with no dash, indexOf returns -1, so the
                                // substring starts at 0 and the whole message becomes the reason.
                                String checkOrderReason = "";
                                if (!TextUtils.isEmpty(listBaseResultEntity.getMsg())) {
                                    String msg = listBaseResultEntity.getMsg();
                                    // message has the form "MS102020-reason"
                                    if (msg.startsWith(CartNPresenter.MS_MSG)) {
                                        checkOrderReason = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }

                                // A null or empty data list suppresses the view call entirely, so
                                // the screen gets neither orderCheck nor onError.
                                if (!ListUtils.isEmpty(listBaseResultEntity.getData())) {
                                    mView.orderCheck(listBaseResultEntity.getData(), checkOrderReason, specialDeal);
                                }
                            } else {
                                mView.onError(listBaseResultEntity.getMsg());
                            }

                        }
                    }

                    @Override
                    protected boolean onFail(String code, String error) {
                        mView.onError(error);
                        return false;
                    }
                })
        ;
    }


}
