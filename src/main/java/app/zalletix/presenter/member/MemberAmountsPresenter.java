/*
 * Loads the member's aggregate amounts with no parameters and passes the returned bean to
 * MemberAmountsView. The request goes through a BDialogObserver built with the activity from
 * construction. Only success is overridden, so failures are left to that observer.
 */
package app.zalletix.presenter.member;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.MemberAggregateAmountsBean;
import app.zalletix.remote.NetFactory;

public class MemberAmountsPresenter extends BaseNPresenter {
    private MemberAmountsView mView ;
    private Activity mActivity ;

    public MemberAmountsPresenter(MemberAmountsView mView, Activity mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;
    }

    public void getMemberAggregateAmounts(){
        NetFactory.SERVICE_API.getMemberAggregateAmounts().subscribe(new BDialogObserver<MemberAggregateAmountsBean>(this ,mActivity) {
            @Override
            public void onSuccess(MemberAggregateAmountsBean memberAggregateAmountsBean) {
                mView.getMemberAmountsSuccess(memberAggregateAmountsBean);
            }
        });
    }
}
