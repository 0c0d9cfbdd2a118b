/*
 * Drives a goods detail page through six requests. Two detail lookups differ only in their
 * endpoint. An H5 url lookup and a checkout go to the second API service, followed by order
 * submission and integral payment. H5 and checkout treat any code other than "0" in a delivered
 * response as failure: checkout shows the server message and H5 does nothing. Detail lookups and
 * checkout pass the per-call Activity to their dialog observer, while payment uses the Activity
 * given to the constructor.
 */
package app.zalletix.zpage.integral.presenter;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.ProIntegralContact;

import java.util.List;

public class ProIntegralPresenter extends BaseNPresenter implements ProIntegralContact.Presenter {

    private ProIntegralContact.View mProView;
    private Activity mActivity;

    public ProIntegralPresenter(ProIntegralContact.View view, Activity mActivity) {
        this.mProView = view;
        this.mActivity = mActivity;
    }

    @Override
    public void getGoodsDetails(String goodsId, String channelId, Activity mActivity) {
        // Sends both the global channel id from Constants and the channelId parameter, in that
        // order around goodsId.
        NetFactory.SERVICE_API.getGoodsIntegralDetails(Constants.getChannelId(),goodsId,channelId).subscribe(new BDialogObserver<ProIntegralDetailVo>(this,mActivity) {
            @Override
            public void onSuccess(ProIntegralDetailVo data) {
                mProView.showProIntegral(data);
            }
        });
    }

    @Override
    public void getGoodsDetailsCoupon(String goodsId, String channelId, Activity mActivity) {
        // Same request shape as getGoodsDetails, sent to the coupon endpoint, with the result
        // going to the same view callback.
        NetFactory.SERVICE_API.getGoodsIntegralDetailsCoupon(Constants.getChannelId(),goodsId,channelId).subscribe(new BDialogObserver<ProIntegralDetailVo>(this,mActivity) {
            @Override
            public void onSuccess(ProIntegralDetailVo data) {
                mProView.showProIntegral(data);
            }
        });
    }

    @Override
    public void getH5(String url) {
        NetFactory.SERVICE_API_2.getH5(url).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                // Only code "0" counts as success; any other code is dropped without telling the
                // view.
                if (entity.getCode().equals("0")){
                    mProView.onH5Success(entity.getData());
                }
            }
        });
    }

    @Override
    public void checkout(BuyShopNowModule shopNowModule, Activity mActivity) {
        NetFactory.SERVICE_API_2.checkout(shopNowModule).subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, mActivity) {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> entity) {
                // A non-"0" code shows the server's msg through ToastCenter instead of calling the
                // view.
                if (entity.getCode().equals("0")){
                    mProView.onCheckoutSuccess(shopNowModule, entity.getData());
                }else{
                    ToastCenter.init().showCenter(entity.getMsg());
                }
            }
        });
    }

    @Override
    public void sumitOrders(List<PayPlatinumModule> list) {
        // Uses the same endpoint as VipCadDetailPresenter.openPlatinumMember, and the confirmation
        // goes to onOrderSuccess.
        NetFactory.SERVICE_API.submitPlatinumOrder(list).subscribe(new BSuccessObserver<ConfirmSuccessBean>(this) {
            @Override
            public void onSuccess(ConfirmSuccessBean confirmSuccessBean) {
                mProView.onOrderSuccess(confirmSuccessBean);
            }
        });
    }

    @Override
    public void getPayIntegral(PayModule payModule, String orderId) {
        // Payment needs the constructor's activity; when it is null, the call returns without any
        // request or view callback.
        if (mActivity == null) {
            return;
        }
        NetFactory.SERVICE_API.getPayIntegral(orderId,payModule).subscribe(new BDialogObserver<WxPayParamsBean>(this, mActivity) {

            @Override
            public void onSuccess(WxPayParamsBean entity) {
                // The returned WxPayParamsBean is not used; the view is only told that payment
                // succeeded.
                mProView.onIntegralPaySuccess();
            }

        });
    }

}
