/*
 * Presenter behind an order-details screen. Each public method sends one request through
 * NetFactory.SERVICE_API and hands the result to the view given at construction, so the view is
 * called only on success and decides what to render. getOrderDetails also starts a download of the
 * first order item's thumbnail and keeps the bitmap in mainPicBmp. shareClick later reads that
 * field to attach a picture to the share message. The two methods are linked only through this
 * field, so a share carries a picture only if the download finished before sharing was started.
 */
package app.zalletix.presenter.order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.App;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.remote.NetFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

public class OrderDetailsPresenter extends BaseNPresenter implements OrderDetailContact.Presenter {

    /**
     * Receives every success callback. It is set once in the constructor and never replaced.
     */
    private OrderDetailContact.View orderDetailView;
    /**
     * Written asynchronously by getMainBmp and read by shareClick. It stays null until a download
     * delivers a bitmap.
     */
    private Bitmap mainPicBmp;

    public OrderDetailsPresenter(OrderDetailContact.View orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    @Override
    public void getOrderDetails(String orderNo, Activity activity) {
        // An empty or null order number ends the call with no request and no callback.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        NetFactory.SERVICE_API.getOrderDetails(orderNo)
                .subscribe(new BDialogObserver<OrderDetailsBeanRequest>(this, activity) {
                    @Override
                    public void onSuccess(OrderDetailsBeanRequest data) {
                        orderDetailView.onOrderDetailsSuccess(data);
                        // getOrderItems must be non-null here. With an empty list no thumbnail is
                        // fetched, so shareClick later skips building the message.
                        if (data.getOrderItems().size() > 0) {
                            // Only the first item's picture is used as the share image, and Glide
                            // is bound to the activity passed in.
                            getMainBmp(Glide.with(activity), data.getOrderItems().get(0).getPicUrl());
                        }
                    }
                });
    }

    /**
     * Sends the same request and calls the same view method as getOrderDetails, but loads no
     * thumbnail, so mainPicBmp keeps whatever value it already had.
     */
    public void getVipCadOrderDetails(String orderNo, Activity activity) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        NetFactory.SERVICE_API.getOrderDetails(orderNo)
                .subscribe(new BDialogObserver<OrderDetailsBeanRequest>(this, activity) {
                    @Override
                    public void onSuccess(OrderDetailsBeanRequest data) {
                        orderDetailView.onOrderDetailsSuccess(data);
                    }
                });
    }

    @Override
    public void getSelfPickBackTime(String orderNo) {
        // An empty or null order number sends nothing.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        NetFactory.SERVICE_API.getSelfPickBackTime(orderNo)
                .subscribe(new BSuccessObserver<SelfPickBackTimeVo>(this) {
                    @Override
                    public void onSuccess(SelfPickBackTimeVo data) {
                        orderDetailView.onPickBackTimeSuccess(data);
                    }
                });
    }

    @Override
    public void getWriteList(String channelId, String storeNo, String difIndusMerchantId, String commodityId, Activity activity, int pageIndex, int pageSize) {
        // Builds the store-list query. The customer's coordinates come from the application
        // context rather than from the arguments. Example: storeNo "" and difIndusMerchantId "M7"
        // give a map with channelId, commodityId, lng, lat, pageIndex, pageSize and
        // difIndusMerchantId, and no storeNo key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("commodityId", commodityId);
        map.put("lng", App.getContext().customerLng);
        map.put("lat", App.getContext().customerLat);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Optional filters are added only when non-empty, so a blank value leaves the key out
        // entirely instead of sending it empty.
        if (storeNo != null && !storeNo.isEmpty()) {
            map.put("storeNo", storeNo);
        }
        if (difIndusMerchantId != null && !difIndusMerchantId.isEmpty()) {
            map.put("difIndusMerchantId", difIndusMerchantId);
        }
        NetFactory.SERVICE_API.getStoreList(map)
                .subscribe(new BDialogObserver<WriteStoreVo>(this, activity) {
                    @Override
                    public void onSuccess(WriteStoreVo data) {
                        // Only getList() of the response reaches the view.
                        orderDetailView.onWriteListSuccess(data.getList());
                    }

                });
    }


    @Override
    public void getThirdPhone(String orderNo) {

        NetFactory.SERVICE_API.thirdPhone(orderNo)
                .subscribe(new BSuccessObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        orderDetailView.onThirdPhoneSuccess(data);
                    }
                });
    }


    @Override
    public void deleteOrder(String orderNo, Activity activity) {
        // On success the view is told only that deletion finished; the Boolean result is not
        // inspected.
        NetFactory.SERVICE_API.deleteOrder(orderNo).subscribe(new BDialogObserver<Boolean>(this, activity) {
            @Override
            public void onSuccess(Boolean data) {
                orderDetailView.onDeleteOrderSuccess();
            }
        });
    }

    @Override
    public void getThirdDeliveryInfo(String orderNo) {

        NetFactory.SERVICE_API.getThirdDeliveryInfo(orderNo)
                .subscribe(new BSuccessObserver<ThirdDeliveryInfoBean>(this) {
                    @Override
                    public void onSuccess(ThirdDeliveryInfoBean data) {
                        // A null body is dropped, and the view is not called at all.
                        if (data != null) {
                            orderDetailView.onThirdDeliveryInfoSuccess(data);
                        }

                    }
                });
    }

    /**
     * 获取缩略图，作为分享图
     * */
    public void getMainBmp(RequestManager requestManager, String url) {
        // The superclass onNext runs first, then the delivered bitmap replaces any earlier one in
        // mainPicBmp.
        BmpCenter.getBmpByUrl(requestManager, url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }
        });
    }

    /**
     * 分享
     * */
    public void shareClick(Activity activity, View rootView, String orderNo) {
        SharePopDialog popDialog = new SharePopDialog(activity, R.style.PopAnim);
        popDialog.setOnDismissListener(activity);
        if (!popDialog.isShowing()) {
            popDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        // Needs a logged-in user, because getUserInfo() is dereferenced directly. Example: order
        // "N1" with avatar value "av" yields
        // "/pages/stores-list/stores-list?shareOrderNo=N1&shareHeaderImg=av".
        String urlPath = "/pages/stores-list/stores-list?shareOrderNo=" + orderNo + "&shareHeaderImg=" + LoginManager.getInstance().getUserInfo().getAvatarUrl();

        // The dialog is already shown at this point. The message is attached only if the thumbnail
        // has arrived; otherwise the dialog stays open without one.
        if (mainPicBmp != null) {
            popDialog.buildWxMsg("", urlPath, "这些超值好物推荐给你，大家一起买", mainPicBmp);
        }
    }


    public void getDepositInfo(String orderNo, Activity activity) {
        // An empty or null order number returns before any request is made.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        NetFactory.SERVICE_API.getDepositInfo(orderNo)
                .subscribe(new BDialogObserver<DepositInfoBean>(this, activity) {
                    @Override
                    public void onSuccess(DepositInfoBean data) {
                        orderDetailView.onDepositInfoBeanSuccess(data);
                    }
                });
    }
}
