/*
 * Fetches the VIP card list from the second service using caller-supplied query parameters. The
 * loading dialog is shown before the request and hidden on both success and error. On success the
 * view receives the data list unwrapped from BaseResultEntity; on error it receives the
 * throwable's message.
 */
package app.zalletix.presenter.login.bindcard;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.remote.NetFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class VipCardPresenter extends BaseNPresenter {

    private VipCardView mView;

    public VipCardPresenter(BaseView view){
        mView = (VipCardView) view;

    }

    public void getVipCardList(HashMap<String,String> map){
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getCardList(map).subscribe(new BSuccessObserver<BaseResultEntity<ArrayList<VipCardBean>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<VipCardBean>> arrayListBaseResultEntity) {
                mView.hintLoadingDialog();
                mView.onCardListSuccess(arrayListBaseResultEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // onError is overridden without calling super, so only these two view calls run on
                // failure.
                mView.onError(e.getMessage());
                mView.hintLoadingDialog();
            }
        });
    }
}
