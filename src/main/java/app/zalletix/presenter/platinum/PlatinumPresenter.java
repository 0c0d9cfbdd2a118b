/*
 * Loads the data for the platinum membership screen and submits its purchase order, handing each
 * result to one PlatinumView callback. Each method starts its own request on SERVICE_API or
 * SERVICE_API_2, and none depends on another's result, so they can be called in any order. Only
 * the order submission uses BDialogObserver, which also receives the calling Activity; the rest
 * use BSuccessObserver with just this presenter.
 */
package app.zalletix.presenter.platinum;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;

import java.util.List;

/**
 * 铂金会员
 */

public class PlatinumPresenter extends BaseNPresenter {
    private PlatinumView mPlatinumView;

    /**
     * The view is stored as given; every success callback below reports to it.
     */
    public PlatinumPresenter(PlatinumView mPlatinumView) {
        this.mPlatinumView = mPlatinumView;
    }

    /**
     * 铂金会员列表
     */
    public void getDistrict(DistrictVipModule module) {
        NetFactory.SERVICE_API.getDistrictVip(module)
                .subscribe(new BSuccessObserver<DistrictResult>(this) {
                    @Override
                    public void onSuccess(DistrictResult result) {
                        mPlatinumView.getPlatinum(result);
                    }
                });
    }

    /**
     * 铂金会员页面时间
     */
    public void getPlatinumDay(){
        NetFactory.SERVICE_API_2.getPlatinumDay()
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        // Only a response whose code equals "0" reaches the view with its data;
                        // any other code, for example "1", shows the response message as a centred
                        // toast instead. A null code would throw NullPointerException on equals.
                        if (entity.getCode().equals("0")){
                            mPlatinumView.getPlatinumDay(entity.getData());
                        }else {
                            ToastCenter.init().showCenter(entity.getMsg());
                        }
                    }
                });
    }

    //支付
    public void openPlatinumMember(List<PayPlatinumModule> list, final Activity activity) {
        // The whole list goes out in a single submitPlatinumOrder call, and the activity is passed
        // to the observer alongside the presenter.
        NetFactory.SERVICE_API
                .submitPlatinumOrder(list)
                .subscribe(new BDialogObserver<ConfirmSuccessBean>(this, activity) {
                    @Override
                    public void onSuccess(ConfirmSuccessBean bean) {
                        mPlatinumView.getPayMsgSuccess(bean);
                    }
                });
    }

    /**
     * Fetches the member card types and passes the list to showMemberCardList unchanged.
     */
    public void getIntegralInfo(){
        NetFactory.SERVICE_API.getIntegralInfo()
                .subscribe(new BSuccessObserver<List<MemberCardTypeBean>>(this){
                    @Override
                    public void onSuccess(List<MemberCardTypeBean> list) {
                        mPlatinumView.showMemberCardList(list);
                    }
                });
    }

    /**
     * 获取会员客户数据
     */
    public void getInfo(){
        NetFactory.SERVICE_API.getCustomersInfo()
                .subscribe(new BSuccessObserver<CustomersInfoResult>(this){
                    @Override
                    public void onSuccess(CustomersInfoResult result) {
                        mPlatinumView.showInfo(result);
                    }
                });
    }
}
