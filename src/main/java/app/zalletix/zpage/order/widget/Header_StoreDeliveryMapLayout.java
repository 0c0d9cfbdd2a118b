/*
 * Shows an order page's store and delivery header: a map occupying half the screen, plus the store
 * name, a notice, courier info and delivery-time texts. The owner builds it with the Activity and
 * the order, calls initMapView to get the AMap and register a map-loaded callback, then calls
 * bindData to set visibility by order status. When the map loads, status 3 centers the map on the
 * store and status 5 runs dealDelivery. dealDelivery either asks PositionPresenter for the courier
 * position or asks OrderDetailsPresenter for third-party info. dealThirdDeliveryInfo renders a
 * ThirdDeliveryInfoBean and may redraw the map. drawMarkers and drawMarkersError clear the map and
 * place two markers.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.zpage.address.view.LocationView;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class Header_StoreDeliveryMapLayout extends FrameLayout {
    @BindView(R.id.mv_activity_map)
    MapView mapView;
    @BindView(R.id.iv_refresh_map)
    ImageView ivRefreshMap;
    @BindView(app.eldatix.hongtong.R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_delivery_deadline_time)
    TextView tvDeliveryDeadlineTime;
    @BindView(R.id.tv_courier_phone)
    TextView tvCourierPhone;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.activity_order_rl)
    RelativeLayout activityOrderRl;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    /**
     * Only the Activity constructor sets this. It is the context for courier phone calls and for
     * LocationView.
     */
    private Activity mActivity;
    /**
     * Read by the map-loaded callback, drawMarkers, getStoreMentionType and dealTimeLyOrderUI.
     * Only the Activity constructor sets it, so the orders passed to bindData and dealDelivery
     * never replace it.
     */
    private OrderDetailsBeanRequest orderDetails;
    private String mCourierPhone;//配送员电话
    /**
     * Delivery id of the courier found by dealDelivery. The refresh button does nothing while it
     * is empty.
     */
    private String mDeliveryId;
    /**
     * Set by initMapView and used by dealDelivery to request third-party delivery info.
     */
    private OrderDetailsPresenter mDetailPresenter;
    /**
     * Set by dealThirdDeliveryInfo. It gates the track link in drawMarkers and the marker-click
     * jump to the tracking page.
     */
    private String mTrackUrl;//三方配送实时跟踪页

    public Header_StoreDeliveryMapLayout(Activity mActivity, OrderDetailsBeanRequest orderDetails) {
        super(mActivity);
        this.mActivity = mActivity;
        this.orderDetails = orderDetails;
        init();
    }

    public Header_StoreDeliveryMapLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Header_StoreDeliveryMapLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds item_map under this FrameLayout, so binding
        // against headView finds the views by id.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_map, this, true);
        ButterKnife.bind(this, headView);
    }

    /**
     * Sets visibility and texts from the given order's status. Only statuses 3 and 5 keep the map
     * area; any other status hides it and returns before the refresh button is wired.
     */
    public void bindData(OrderDetailsBeanRequest orderDetails, PositionPresenter presenter) {
        //只有状态为3和5时才显示配送信息和地图
        if (orderDetails.getOrderStatus() != 3 && orderDetails.getOrderStatus() != 5) {
            activityOrderRl.setVisibility(GONE);
            return;
        }
        ivRefreshMap.setOnClickListener(view -> {
            // mDeliveryId is filled only when dealDelivery finds a named courier, so taps before
            // that are ignored.
            if (TextUtils.isEmpty(mDeliveryId)) return;
            presenter.getPosition(mDeliveryId);
        });

        //订单页面底部公告提示
        if (!StringUtils.isEmpty(Constants.getNotice())) {
            // The notice is stored as JSON and re-parsed on each bind. When the notice is empty,
            // tvDiscount keeps its current state.
            NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
            if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                tvDiscount.setVisibility(GONE);
            } else {
                tvDiscount.setVisibility(VISIBLE);
                tvDiscount.setText(noticeResult.getOrderPagePoint());
            }
        }

        // Falls back to a placeholder name when the order has no store.
        if (orderDetails.getStore()!=null){
            tv_store_name.setText(orderDetails.getStore().getName());
        }else {
            tv_store_name.setText("暂无门店信息");
        }


        // Status 3 hides the courier row and may show an adjusted delivery time; status 5 shows
        // the courier row.
        switch (orderDetails.getOrderStatus()) {
            case 3:
                rlDelivery.setVisibility(GONE);
                dealTimeLyOrderUI();
                break;
            case 5:
                rlDelivery.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // The refresh button is shown for status 5 alone, the only status whose map load requests
        // a courier position.
        if (orderDetails.getOrderStatus()!=5) {
            ivRefreshMap.setVisibility(GONE);
        } else {
            ivRefreshMap.setVisibility(VISIBLE);
        }
    }

    /**
     * 处理配送时间调整提示
     */
    private void dealTimeLyOrderUI() {
        // Reads the orderDetails field, not the bindData argument, and handles only delivery type
        // "2" at status 3.
        if (orderDetails.getOrderStatus() != 3 || !orderDetails.getDeliveryType().equals("2")) {
            return;
        }
        if (ListUtils.isEmpty(orderDetails.getOrderSplits())) {
            tv_delivery_time.setVisibility(GONE);
            return;
        }
        // Only the first split decides. The adjusted time is its city delivery info's bespoke end
        // time, formatted by TimerHelper.
        OrderDetailsBeanRequest.OrderSplit orderSplit = orderDetails.getOrderSplits().get(0);
        if (orderSplit.isTimeLyOrder() && orderSplit.isTimeLyOperation()) {
            String deliveryTime = TimerHelper.getInstance().parseTimeStyle1(orderSplit.getCityDeliveryInfo().getBespokeTimeTo());
            tv_delivery_time.setText("您的预计配送时间已调整为" + deliveryTime);
            tv_delivery_time.setVisibility(VISIBLE);
        } else {
            tv_delivery_time.setVisibility(GONE);
        }
    }

    /**
     * Acts only for delivery type "2". Third-party orders request delivery info once the last
     * split's outbound status is 3. Other orders walk every split, and for each one with a named
     * courier they fill the texts, store the phone and delivery id, and request the courier
     * position. Later splits overwrite what earlier ones wrote.
     */
    public void dealDelivery(OrderDetailsBeanRequest orderDetails, PositionPresenter presenter) {
        if (orderDetails == null) {
            return;
        }
        if (StringUtils.isEquals(orderDetails.getDeliveryType(), "2")) {
            if (orderDetails.isThirdDelivery()) {//三方配送
                //最后一个拆单完成拣货后，调用三方配送信息接口
                if (orderDetails.getOrderSplits() == null || orderDetails.getOrderSplits().size() <= 0)
                    return;
                // Only the last split's outbound status is checked; earlier splits are ignored.
                if (orderDetails.getOrderSplits().get(orderDetails.getOrderSplits().size() - 1).getOutboundStatus() == 3) {
                    // Uses the presenter stored by initMapView, so that method must have run
                    // first.
                    mDetailPresenter.getThirdDeliveryInfo(orderDetails.getOrderNo());
                }
            } else {//非三方配送
                for (int i = 0; i < orderDetails.getOrderSplits().size(); i++) {
                    OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo cityDeliveryInfo = orderDetails.getOrderSplits().get(i).getCityDeliveryInfo();
                    if (cityDeliveryInfo != null) {
                        if (StringUtils.isEmpty(cityDeliveryInfo.getCourierName())) {
                            tvInfo.setText("配送员正在为您配送");
                            tvCourierPhone.setVisibility(GONE);
                        } else {
                            // A positive minute count selects the highlighted ETA text; otherwise
                            // the view shows a prompt to contact the courier.
                            int minutes = orderDetails.getOrderSplits().get(i).getLaseMinutes();
                            String lastMessage = orderDetails.getOrderSplits().get(i).getLaseMessage();

                            // Repeats the type check and adds status 5; in any other case the ETA
                            // line is hidden.
                            if (orderDetails.getDeliveryType().equals("2") && orderDetails.getOrderStatus() == 5) {
                                if (minutes > 0) {
                                    SpannableString spanString;
                                    int indexLength;
                                    if (TextUtils.isEmpty(lastMessage)) {
                                        spanString = new SpannableString("预计" + minutes + "分钟内送达");
                                        // indexLength marks the end of the highlighted value: 2
                                        // for the prefix plus the inserted text. Example: minutes
                                        // 25 gives "预计25分钟内送达" with indexLength 4, so chars 2 to 4
                                        // ("25") turn orange. With lastMessage "1小时", indexLength
                                        // is 5.
                                        indexLength = String.valueOf(minutes).length()+2;
                                    } else {
                                        spanString = new SpannableString("预计" + lastMessage + "内送达");
                                        indexLength = String.valueOf(lastMessage).length()+2;
                                    }
                                    // The three spans meet at 2 and indexLength, so together they
                                    // color the prefix, the value and the rest of the string.
                                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_222_two)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), 2, indexLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_222_two)), indexLength, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvDeliveryDeadlineTime.setText(spanString);
                                } else {
                                    tvDeliveryDeadlineTime.setText("如有疑问，请联系配送员哦～");
                                    // This branch sets a plain text color because no spans are
                                    // applied.
                                    tvDeliveryDeadlineTime.setTextColor(getResources().getColor(R.color.color_orange));
                                }
                                tvDeliveryDeadlineTime.setVisibility(VISIBLE);
                            } else {
                                tvDeliveryDeadlineTime.setVisibility(GONE);
                            }
                            mCourierPhone = cityDeliveryInfo.getCourierPhone();
                            mDeliveryId = cityDeliveryInfo.getDeliveryId();
                            tvCourierPhone.setVisibility(VISIBLE);
                            // The listener reads mCourierPhone at tap time, so a later split or
                            // dealThirdPhone changes the number dialed.
                            tvCourierPhone.setOnClickListener(v ->
                                    CallServiceUtils.getInstance().startCallPhone(mActivity, mCourierPhone));
                            tvInfo.setText("配送员 " + cityDeliveryInfo.getCourierName() + " 正在为您配送");
                            // Each split with a named courier triggers its own position request.
                            presenter.getPosition(cityDeliveryInfo.getDeliveryId());
                        }
                    }
                }
            }
        }
    }

    //处理三方配送时，配送员电话
    public void dealThirdPhone(Activity activity, String phone) {
        // Unlike the dealDelivery listener, the one below dials the phone captured here and uses
        // the given activity.
        this.mCourierPhone = phone;
        tvCourierPhone.setVisibility(VISIBLE);
        tvCourierPhone.setOnClickListener(v ->
                CallServiceUtils.getInstance().startCallPhone(activity, phone));
    }

    public void dealThirdDeliveryInfo(ThirdDeliveryInfoBean result) {
        // The text depends first on the tracking URL: with no URL it reads as still waiting for
        // pickup, even when a name is present. Otherwise it depends on whether a courier name is
        // known.
        String name = result.getName();
        String phone = result.getPhone();
        mTrackUrl = result.getTrackUrl();
        if (TextUtils.isEmpty(mTrackUrl)) {
            tvInfo.setText("备货已完成，正在等待配送");
        } else if (StringUtils.isEmpty(name)) {
            tvInfo.setText("配送员正在为您配送");
        } else {
            tvInfo.setText("配送员 " + name + " 正在为您配送");
        }

        if (StringUtils.isEmpty(phone)) {
            tvCourierPhone.setVisibility(GONE);
        } else {
            tvCourierPhone.setVisibility(VISIBLE);
            tvCourierPhone.setOnClickListener(v ->
                    CallServiceUtils.getInstance().startCallPhone(mActivity, phone));
        }
        //需要判断是否加载配送地图
        if (!StringUtils.isEmpty(mTrackUrl) && getStoreMentionType() == 5) {
            initMap(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
        }
    }

    /**
     * 获取自提类型
     * 优先取最后一个拆单的类型，没有时取订单的类型
     */
    private int getStoreMentionType() {
        // -1 means no split was found. A negative type on the last split also falls back to the
        // order's own type.
        int storeMentionType = -1;
        if (orderDetails.getOrderSplits() != null && orderDetails.getOrderSplits().size() > 0) {
            storeMentionType = orderDetails.getOrderSplits().get(orderDetails.getOrderSplits().size() - 1).getStoreMentionType();
        }
        return storeMentionType < 0 ? orderDetails.getStoreMentionType() : storeMentionType;
    }

    public void setLayout() {
        int height = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = activityOrderRl.getLayoutParams();
        // The map area takes half the screen height; for example, 1920 px gives 960 px.
        layoutParams.height = height / 2;
        activityOrderRl.setLayoutParams(layoutParams);
    }

    /**
     * Must run before anything draws. It fetches the AMap, stores the detail presenter and
     * registers the map-loaded callback that starts the first drawing by status.
     */
    public void initMapView(Bundle savedInstanceState, RecyclerView mRecyclerView, PositionPresenter mPresenter, OrderDetailsPresenter mDetailPresenter) {
        this.mDetailPresenter = mDetailPresenter;
        // Reuses an existing AMap on repeated calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //关闭地图默认按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        setLayout();
        // Drawing waits for the map to load. orderDetails is null when the view comes from an XML
        // constructor, so nothing is drawn in that case.
        aMap.setOnMapLoadedListener(() -> {
            if (orderDetails != null) {
                switch (orderDetails.getOrderStatus()) {
                    case 3:
                        if (orderDetails.getStore() != null) {
                            initMap(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
                        }
                        break;
                    case 5://配送中
                        dealDelivery(orderDetails, mPresenter);
                        break;
                }
            }
        });
        // LocationView is given the same AMap and MapView; onDestroy forwards to it.
        mLocationView = new LocationView(savedInstanceState, aMap, mapView, mActivity, mRecyclerView, 3);
        mLocationView.setFirstLoc(false);
    }


    private AMap aMap;

    /**
     * Coordinates are strings parsed with Double.parseDouble, which throws on null or non-numeric
     * input. The camera centers at zoom 15 with no tilt or rotation, then the markers are drawn.
     * Nothing happens until initMapView has set aMap.
     */
    public void initMap(String storeLa, String storeLn) {
        Double aDouble = Double.parseDouble(storeLa);
        Double lnDouble = Double.parseDouble(storeLn);
        if (aMap != null) {
            CameraUpdate mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(
                            new CameraPosition(
                                    new LatLng(aDouble, lnDouble),
                                    15f,
                                    0,//倾斜角度
                                    0//方向角0-360
                            ));
            aMap.moveCamera(mCameraUpdate);
            drawMarkers(storeLa, storeLn);
        }
    }

    /**
     * Same camera move as initMap, but it draws with drawMarkersError, which hides the distance
     * texts during delivery.
     */
    public void initMapError(String storeLa, String storeLn) {
        Double aDouble = Double.parseDouble(storeLa);
        Double lnDouble = Double.parseDouble(storeLn);
        if (aMap != null) {
            CameraUpdate mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(
                            new CameraPosition(
                                    new LatLng(aDouble, lnDouble),
                                    15f,
                                    0,
                                    0
                            ));
            aMap.moveCamera(mCameraUpdate);
            drawMarkersError(storeLa, storeLn);
        }
    }

    private LocationView mLocationView;

    /**
     * Only LocationView is released here.
     */
    public void onDestroy() {
        if (mLocationView != null) {
            mLocationView.onDestroy();
        }
    }

    /**
     * The second marker's view is prepared first because BitmapDescriptorFactory.fromView renders
     * it into the icon, so all visibility and text must be set before that call. Before status 5
     * the marker sits at the store and shows ll_a. At status 5 it sits at the passed coordinates
     * and shows the distance from the customer address.
     */
    public void drawMarkers(String storeLa, String storeLn) {
        View customInfoWindow = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        LinearLayout ll_a = customInfoWindow.findViewById(R.id.ll_a);
        RelativeLayout ll_come = customInfoWindow.findViewById(R.id.ll_come);
        View ll_distance = customInfoWindow.findViewById(R.id.ll_distance);//配送距离
        TextView tv_mack = customInfoWindow.findViewById(R.id.tv_mack);//配送标志
        TextView tv_transporter_track = customInfoWindow.findViewById(R.id.tv_transporter_track);//配送实时跟踪
        ImageView iv_come = customInfoWindow.findViewById(R.id.iv_come);
        TextView tv_distance = customInfoWindow.findViewById(R.id.tv_distance);
        Double aDouble;
        Double lnDouble;

        if (orderDetails.getOrderStatus() != 5) {//非配送中
            aDouble = Double.valueOf(orderDetails.getStore().getLatitude());
            lnDouble = Double.valueOf(orderDetails.getStore().getLongitude());
            ll_a.setVisibility(VISIBLE);
            ll_come.setVisibility(GONE);
            // Status 3 uses the business icon; other statuses below 5 use the courier icon.
            if (orderDetails.getOrderStatus() == 3) {
                iv_come.setImageResource(R.drawable.icon_business_map);
            } else iv_come.setImageResource(R.drawable.icon_courier_map);

        } else {//配送中
            ll_a.setVisibility(GONE);
            ll_come.setVisibility(VISIBLE);
            // The track link needs mention type 5 and a URL, so it appears only after
            // dealThirdDeliveryInfo has set mTrackUrl.
            if (getStoreMentionType() == 5 && !StringUtils.isEmpty(mTrackUrl)) {//如果三方配送且有配送实时跟踪
                tv_transporter_track.setVisibility(VISIBLE);
            }
            LatLng init = new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude()));//起点经纬度
            LatLng end = new LatLng(Double.valueOf(storeLa), Double.valueOf(storeLn));//终点
            // Straight-line metres from the customer address to the passed point.
            float distance = AMapUtils.calculateLineDistance(init, end);//距离米
            // Truncated to whole metres for the threshold: 999.6 m becomes 999 and shows "999m".
            int meters =(int) distance;
            if ( meters < 1000) {

                tv_distance.setText( meters + "m");
            } else {
                BigDecimal b2 = new BigDecimal(distance);
                BigDecimal b3 = new BigDecimal(1000);
                // Rounds up to one decimal in km: 1234.5 m gives 1.2345, shown as "1.3km".
                BigDecimal bigDecimal = b2.divide(b3, 1, BigDecimal.ROUND_UP);
                tv_distance.setText(bigDecimal + "km");
            }
            if (orderDetails.isThirdDelivery()) {//如果是三方配送，还需要调整部分文案
                tv_mack.setText("三方配送已接单");
                // Third-party orders change the tag text and hide the distance row.
                ll_distance.setVisibility(GONE);
            }
            aDouble = Double.valueOf(storeLa);
            lnDouble = Double.valueOf(storeLn);
        }
        // Clearing first leaves exactly the two markers added below on each redraw.
        aMap.clear();
        //用户收获地址点
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude())))
                .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getContext()).inflate(R.layout.custom_info, null)))
                .draggable(true);
        // The first marker is the customer address; the second is the store or the passed point.
        aMap.addMarker(markerOption).showInfoWindow();

        MarkerOptions markerOption2 = new MarkerOptions()
                .position(new LatLng(aDouble, lnDouble))
                .icon(BitmapDescriptorFactory.fromView(customInfoWindow))
                .draggable(true);
        aMap.addMarker(markerOption2).showInfoWindow();
        //标志点点击事件
        aMap.setOnMarkerClickListener(marker -> {
            dealMarkerClickEvent(marker.getId());
            return true;
        });
    }

    /**
     * 处理标志点击事件
     * 因为有两个标志点，只处理配送中标志点
     */
    private void dealMarkerClickEvent(String markerId) {
        if (StringUtils.isEmpty(markerId)) return;
        // Example: "Marker2" splits into "" and "2". An id with nothing after "Marker" gives a
        // single element and is ignored.
        String[] id = markerId.split("Marker");
        if (id == null || id.length < 2)
            return;
        //标志点id存在规律：奇数（用户），偶数（自提点或配送员）
        int markId = BaseParser.parseInt(1, id[1]);
        // Even ids take the tracking branch, and only for third-party orders of mention type 5.
        if (markId % 2 == 0) {//配送中标志点处理逻辑
            if (orderDetails.isThirdDelivery() && getStoreMentionType() == 5)//三方配送的配送点，跳转到实时跟踪界面
                goToRealTimePage();
        }

    }

    private void goToRealTimePage() {
        if (StringUtils.isEmpty(mTrackUrl)) return;
        // Returns without opening the page when FastClickAvoider reports a fast click.
        if (new FastClickAvoider().isFastClick()) {
            return;
        }
        new WebPageHandlePresenter(getContext()).startPage(mTrackUrl, true);
    }

    /**
     * 绘制标志点，配送中时不显示距离
     */
    public void drawMarkersError(String storeLa, String storeLn) {
        // Same layout and marker placement as drawMarkers. At status 5 it hides tv_distance and
        // tv_ni, skips the distance and the track link, and registers no marker click listener.
        View customInfoWindow = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        LinearLayout ll_a = customInfoWindow.findViewById(R.id.ll_a);
        RelativeLayout ll_come = customInfoWindow.findViewById(R.id.ll_come);
        ImageView iv_come = customInfoWindow.findViewById(R.id.iv_come);
        TextView tv_distance = customInfoWindow.findViewById(R.id.tv_distance);
        TextView tv_ni = customInfoWindow.findViewById(R.id.tv_ni);
        Double aDouble;
        Double lnDouble;

        if (orderDetails.getOrderStatus() != 5) {//非配送中
            aDouble = Double.valueOf(orderDetails.getStore().getLatitude());
            lnDouble = Double.valueOf(orderDetails.getStore().getLongitude());
            ll_a.setVisibility(VISIBLE);
            ll_come.setVisibility(GONE);
            if (orderDetails.getOrderStatus() == 3) {
                iv_come.setImageResource(R.drawable.icon_business_map);
            } else iv_come.setImageResource(R.drawable.icon_courier_map);

        } else {//配送中
            ll_a.setVisibility(GONE);
            ll_come.setVisibility(VISIBLE);
            tv_distance.setVisibility(GONE);
            tv_ni.setVisibility(GONE);
            aDouble = Double.valueOf(storeLa);
            lnDouble = Double.valueOf(storeLn);
        }
        // Clearing also removes markers drawn earlier by drawMarkers.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude())))
                .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getContext()).inflate(R.layout.custom_info, null)))
                .draggable(true);
        aMap.addMarker(markerOption).showInfoWindow();

        MarkerOptions markerOption2 = new MarkerOptions()
                .position(new LatLng(aDouble, lnDouble))
                .icon(BitmapDescriptorFactory.fromView(customInfoWindow))
                .draggable(true);
        aMap.addMarker(markerOption2).showInfoWindow();

    }


}
