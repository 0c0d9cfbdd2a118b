/*
 * Requests promotions and a promotion's commodities from the service API using a PromotionModule,
 * and reports the results to a PromotionView. Both calls subscribe with a BSuccessObserver bound
 * to this presenter. On failure, each sends the message to the view's onError and then defers to
 * the observer's default handling. Only the list call shows a loading dialog, and it hides that
 * dialog on both success and failure.
 */
package app.zalletix.presenter.ac;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.remote.NetFactory;

/**
 * 活动专区（限时折扣、满减、预售等）：活动列表与活动商品
 * 页面把本 Presenter 注册为 Lifecycle 观察者，页面销毁时取消未完成的请求。
 */
public class PromotionPresenter extends BaseNPresenter {

    private PromotionView mView;

    public PromotionPresenter(PromotionView view) {
        this.mView = view;
    }

    /**
     * 活动列表（一个活动一页）
     */
    public void getPromotionList(PromotionModule module) {
        // Shown before subscribing; each outcome below calls hintLoadingDialog so the dialog does
        // not stay up.
        mView.showLoadingDialog();
        NetFactory.SERVICE_API.getActivePromotionList(module)
                .subscribe(new BSuccessObserver<PromotionResult>(this) {
                    @Override
                    public void onSuccess(PromotionResult result) {
                        mView.hintLoadingDialog();
                        mView.getPromotionList(result);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mView.hintLoadingDialog();
                        mView.onError(msg);
                        return super.onFail(code, msg);
                    }
                });
    }

    /**
     * 某个活动的商品（按 module 的 promotionId、pageIndex、pageSize 分页）
     */
    public void getPromotionCommodityList(PromotionModule module) {
        // Unlike getPromotionList, no dialog is shown or hidden here.
        NetFactory.SERVICE_API.getActivePromotionCommodityList(module)
                .subscribe(new BSuccessObserver<PromotionListResult>(this) {
                    @Override
                    public void onSuccess(PromotionListResult result) {
                        mView.getPromotionCommodityList(result);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mView.onError(msg);
                        return super.onFail(code, msg);
                    }
                });
    }
}
