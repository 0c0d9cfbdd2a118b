/*
 * Defines the contract between the pay-success screen and its presenter. The presenter takes a
 * request map and fetches a coupon package. The view receives results as callbacks: a coupon
 * package, distributed coupons and a main picture bitmap.
 */
package app.zalletix.zpage.pay.contact;

import android.graphics.Bitmap;

import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.DistributeCouponsEntity;

import java.util.HashMap;

public interface PaySuccessContact {
    interface View {
        void couponPackageSuccess(CouponPackageBean bean);

        void paySuccessGetSpecifyCoupons(DistributeCouponsEntity resultsBean);

        void onMainPicSuccess(Bitmap bitmap);
    }

    interface Presenter {
        void couponPackage(HashMap<String, Object> map);
    }
}
