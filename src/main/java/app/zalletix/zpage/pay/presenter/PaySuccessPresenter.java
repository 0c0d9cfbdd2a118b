/*
 * Backs the pay-success screen. Two methods request coupon data from NetFactory services and hand
 * the results to the view given to the constructor. shareClick shows a bottom share popup and
 * builds a share message with an order-specific path. getMainBmp loads a bitmap through BmpCenter
 * and delivers it to view.onMainPicSuccess.
 */
package app.zalletix.zpage.pay.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.DistributeCouponsEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.pay.contact.PaySuccessContact;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;

public class PaySuccessPresenter extends BaseNPresenter implements PaySuccessContact.Presenter {
    /**
     * Receives every result callback; it is set once in the constructor.
     */
    private PaySuccessContact.View view;

    public PaySuccessPresenter(PaySuccessContact.View view) {
        this.view = view;
    }

    /**
     * 进入支付成功页面获取支付后开放领取优惠券
     */
    @Override
    public void couponPackage(HashMap<String, Object> map) {
        NetFactory.SERVICE_API_2.couponPackage(map).subscribe(new BSuccessObserver<BaseResultEntity<CouponPackageBean>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CouponPackageBean> entity) {
                // Only a response with code "0" reaches the view; any other code is ignored here.
                if ("0".equals(entity.getCode())) {
                    view.couponPackageSuccess(entity.getData());
                }
            }
        });
    }

    /**
     * Unlike couponPackage, this forwards the whole entity without checking a code, and it uses
     * SERVICE_API rather than SERVICE_API_2.
     */
    public void paySuccessGetSpecifyCoupons(HashMap<String, Object> map) {
        // 付款成功后获取优惠券
        NetFactory.SERVICE_API.paySuccessGetSpecifyCoupons(map).subscribe(new BSuccessObserver<DistributeCouponsEntity>(this) {
            @Override
            public void onSuccess(DistributeCouponsEntity entity) {
                view.paySuccessGetSpecifyCoupons(entity);
            }
        });
    }


    public void shareClick(Activity activity, String mOrderNo, Bitmap bitmap) {
        SharePopDialog dialog = new SharePopDialog(activity, R.style.PopAnim);
        // The activity itself is passed as the dismiss listener, so it must be of the listener
        // type that setOnDismissListener expects.
        dialog.setOnDismissListener(activity);
        if (!dialog.isShowing()) {
            dialog.showAtLocation(
                    activity.getWindow().getDecorView(),
                    Gravity.BOTTOM,
                    0,
                    0
            );
        }
        // Example: order "A1" and avatar "x" give
        // "/pages/stores-list/stores-list?shareOrderNo=A1&shareHeaderImg=x"; both values are
        // joined in as they are.
        String url = "/pages/stores-list/stores-list?shareOrderNo=" + mOrderNo+"&shareHeaderImg="+LoginManager.getInstance().getUserInfo().getAvatarUrl();
        // With a null bitmap the popup is still shown, but no share message is built.
        if (bitmap != null) {
            dialog.buildWxMsg("", url, "这些超值好物推荐给你，大家一起买", bitmap);
        }
    }

    /**
     * The bitmap arrives through the observer's onNext; the base onNext runs first, then the view
     * is notified.
     */
    public void getMainBmp(RequestManager manager,String mainPic){
        BmpCenter.getBmpByUrl(manager, mainPic, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                view.onMainPicSuccess(bitmap);
            }
        });
    }
}
