/*
 * Loads express companies for a name and reports them through one of two view callbacks, chosen by
 * the name that was requested.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

public class ExpressListPresenter extends BaseNPresenter {
    private ExpressListView expressListView ;
    private Activity activity ;

    public ExpressListPresenter(ExpressListView expressListView, Activity activity) {
        this.expressListView = expressListView;
        this.activity = activity;
    }

    public void getExpressList(String name) {
        NetFactory.SERVICE_API.getExpressList(name).subscribe(new BDialogObserver<List<ExpressBean>>(this ,activity) {
            @Override
            public void onSuccess(List<ExpressBean> list) {
                // The request's own name argument picks the callback. For example, a name of ""
                // goes to expressListSuccess, while "abc" goes to searchExpressListSuccess.
                if (StringUtils.isEmpty(name)) {
                    expressListView.expressListSuccess(list);
                } else {
                    expressListView.searchExpressListSuccess(list);
                }
            }
        });
    }
}
