/*
 * Fetches commission-detail and sales-detail pages from the shared service API and passes each
 * result to the one view given at construction. Each request subscribes a BSuccessObserver built
 * with this presenter, and only its onSuccess path is handled here.
 */
package app.zalletix.zpage.commission.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金明细、销售明细
 */
public class CommissionDetailPresenter extends BaseNPresenter implements CommissionDetailContact.Presenter {

    private CommissionDetailContact.View view;

    public CommissionDetailPresenter(CommissionDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void getCommissionDetail(int pageIndex, String keyWord) {
        NetFactory.SERVICE_API.getCommissionDetail(pageIndex, keyWord)
                .subscribe(new BSuccessObserver<List<CommissionDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<CommissionDetailBean> model) {
                        // A null response becomes an empty list, so showCommissionDetail never
                        // receives null from this path.
                        view.showCommissionDetail(model == null ? new ArrayList<>() : model);
                    }
                });
    }

    @Override
    public void getSaleDetail(int pageIndex, String keyWord, String startTime, String endTime) {
        // Page index, keyword and both times go to the API as given; empty values are not filtered
        // here.
        NetFactory.SERVICE_API.getSaleDetail(pageIndex, keyWord, startTime, endTime)
                .subscribe(new BSuccessObserver<List<SaleDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<SaleDetailBean> model) {
                        view.showSaleDetail(model);
                    }
                });
    }
}
