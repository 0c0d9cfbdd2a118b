/*
 * Loads one page of the signed-in user's balance records and passes it to the view. The phone and
 * channel number come from LoginManager at call time. A BDialogObserver tied to the given activity
 * watches the request. On success the page goes to dealResult; on failure the view gets onError
 * first, then the base failure handling runs.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.remote.NetFactory;

public class BalanceDetailPresenter extends BaseNPresenter implements BalanceDetailContract.Presenter {

    private BalanceDetailContract.View view;

    public BalanceDetailPresenter(BalanceDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getBalanceDetail(int pageIndex, int pageSize, Activity activity, String startTime, String endTime) {
        // Read on every call instead of being cached, so it reflects whoever is logged in right
        // now.
        LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
        // A fixed 10 comes before pageSize and pageIndex in the argument list. Note that pageSize
        // is passed before pageIndex here, which is the reverse of this method's parameter order.
        NetFactory.SERVICE_API.getBalanceList(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(), 10, pageSize, pageIndex, startTime, endTime)
        .subscribe(new BDialogObserver<PageInationEntity<BalanceDetailEntity>>(this,activity){

            @Override
            public void onSuccess(PageInationEntity<BalanceDetailEntity> pageInationEntity) {
                view.dealResult(pageInationEntity);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                view.onError(msg);
                // The view is told first; then the base observer's own failure handling supplies
                // the returned flag.
                return super.onFail(code, msg);
            }
        });
    }

}
