/*
 * Shows the header for a store delivery order as a map. initHeader only keeps the saved state and
 * creates the position presenter. The map layout itself is built in bindHeader, once per details
 * load, from the bean it is given. Position results and errors from the position presenter, and
 * third-party phone and rider info from the details presenter, are passed to whichever map layout
 * is current. Each callback does nothing while no layout exists yet. onDestroy destroys the
 * current layout before the activity's own teardown.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.presenter.order.PositionContract;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.zpage.order.widget.Header_StoreDeliveryMapLayout;

/**
 * 门店配送订单详情：顶部是配送地图（待发货看门店，配送中看配送员位置），可联系配送员；
 * 三方配送时查三方配送员信息。
 */
public class OrderDetailsStoreDeliveryActivity extends OrderDetailsBaseActivity implements PositionContract.View {
    private PositionPresenter positionPresenter;
    private Header_StoreDeliveryMapLayout mapLayout;
    private Bundle savedInstanceState;

    @Override
    protected void initHeader(Bundle savedInstanceState) {
        // The saved state is kept so that each rebuilt map view can be started with it in
        // bindHeader.
        this.savedInstanceState = savedInstanceState;
        positionPresenter = new PositionPresenter(this);
        getLifecycle().addObserver(positionPresenter);
    }

    @Override
    protected void bindHeader(OrderDetailsBeanRequest bean) {
        // header 在构造时拿订单，所以每次拉到详情都重建
        if (mapLayout != null) {
            // The previous layout's onDestroy runs before its view is removed, so a replaced map
            // is torn down and not just detached.
            mapLayout.onDestroy();
            flHeader.removeAllViews();
        }
        mapLayout = new Header_StoreDeliveryMapLayout(this, bean);
        flHeader.addView(mapLayout);
        mapLayout.initMapView(savedInstanceState, new RecyclerView(this), positionPresenter, detailsPresenter);
        mapLayout.bindData(bean, positionPresenter);
        // The third-party rider's phone is fetched only for third-party delivery with order status
        // 5. The answer arrives in onThirdPhoneSuccess.
        if (bean.isThirdDelivery() && bean.getOrderStatus() == 5) {
            detailsPresenter.getThirdPhone(bean.getOrderNo());
        }
    }

    @Override
    public void dealPositionResult(PostionResulte result) {
        // A result with a missing latitude or longitude leaves the map unchanged.
        if (mapLayout != null && result.getLat() != null && result.getLng() != null) {
            mapLayout.initMap(result.getLat(), result.getLng());
        }
    }

    @Override
    public void onError(String msg) {
        // 位置查不到时只标出门店
        if (mapLayout != null && orderDetails != null && orderDetails.getStore() != null) {
            mapLayout.initMapError(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
        }
    }

    @Override
    public void onThirdPhoneSuccess(String res) {
        if (mapLayout != null) {
            mapLayout.dealThirdPhone(this, res);
        }
    }

    @Override
    public void onThirdDeliveryInfoSuccess(ThirdDeliveryInfoBean res) {
        if (mapLayout != null) {
            mapLayout.dealThirdDeliveryInfo(res);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy.
        if (mapLayout != null) {
            mapLayout.onDestroy();
        }
        super.onDestroy();
    }
}
