/*
 * Sends the "me" page's network requests through NetFactory.SERVICE_API and passes each successful
 * result to the View given to the constructor. Every method subscribes a BSuccessObserver built
 * with this presenter and overrides only onSuccess, so no failure handling happens in this class.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class MePresenter extends BaseNPresenter implements MeContact.Presenter {

    /**
     * Set once by the constructor; every success callback calls it, so it must be non-null before
     * any request method runs.
     */
    private MeContact.View mView;

    public MePresenter(MeContact.View view){
        this.mView = view;
    }

    @Override
    public void getMyGroupOrder(int page) {
        // The page number is sent to the service unchanged, and the list is passed on as received.
        NetFactory.SERVICE_API.getMyGroupOrder(page)
                .subscribe(new BSuccessObserver<List<GroupBuyMeBean>>(this) {
            @Override
            public void onSuccess(List<GroupBuyMeBean> list) {
                mView.showMyGroupOrder(list);
            }
        });
    }

    @Override
    public void getRoleApplyConfig(String channelId,  String roleId) {
        NetFactory.SERVICE_API.getApplyImage(channelId, roleId)
                .subscribe(new BSuccessObserver<RoleConfigVo>(this) {
            @Override
            public void onSuccess(RoleConfigVo configVo) {
                mView.onConfigSuccess(configVo);
            }
        });
    }

    @Override
    public void getFinalPayList() {
        NetFactory.SERVICE_API.getFinalPayList()
                .subscribe(new BSuccessObserver<List<FinalPayVo>>(this) {
            @Override
            public void onSuccess(List<FinalPayVo> list) {
                mView.onFinalPayList(list);
            }
        });
    }

    @Override
    public void getClassifyAdPic(String channelId) {
        // The second argument is a fixed value sent with every call; only the channel id varies.
        NetFactory.SERVICE_API.getMyAdPage(channelId, "27")
                .subscribe(new BSuccessObserver<DecorationEntity>(this) {

                    @Override
                    public void onSuccess(DecorationEntity data) {
                        mView.onAdPicSuccess(data);
                    }

                });

    }
}
