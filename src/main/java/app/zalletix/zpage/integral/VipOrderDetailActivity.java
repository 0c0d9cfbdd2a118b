/*
 * Shows the details of one points-redeemed VIP card order. `start` puts the order number into the
 * launch intent, and `initView` reads it back and asks `OrderDetailsPresenter` for that order.
 * `initView` also wires the copy and call buttons and builds the shared image options. The
 * presenter reports back through `onOrderDetailsSuccess`, which fills the views from the first
 * order item and the first payment entry. The other `OrderDetailContact.View` callbacks have empty
 * bodies.
 */
package app.zalletix.zpage.integral;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.order.OrderDetailContact;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VipOrderDetailActivity extends BaseActivity implements OrderDetailContact.View {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView title;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(app.eldatix.hongtong.R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tv_call)
    TextView tv_call;


    private OrderDetailsPresenter orderDetailsPresenter;
    private RequestOptions requestOptions;
    private OrderDetailsBeanRequest orderDetails;


    /**
     * The "orderNo" extra key must match the key that `initView` reads; if the extra is missing,
     * `initView` gets null.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, VipOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and a separate title layout to the `BaseActivity` overload,
        // right after the framework `onCreate`.
        onCreate(savedInstanceState, R.layout.activity_vip_order, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("订单详情");

        // The copy listener below captures this local, so it copies the number the screen was
        // opened with, not the one the server returns.
        String orderNo = getIntent().getStringExtra("orderNo");
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        orderDetailsPresenter.getVipCadOrderDetails(orderNo, this);

        tvCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); // 得到粘贴板
            cmb.setText(orderNo);
            ToastUtils.init().show("复制成功!");
        });

        // Built once per activity instance. The same center-crop plus rounded-corner (dp_6)
        // options are applied to both the network image and the fallback drawable in
        // `onOrderDetailsSuccess`.
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        tv_call.setOnClickListener(v -> {
            CallServiceUtils.getInstance().startService(this);
        });

    }

    @Override
    public void onThirdPhoneSuccess(String thirdPhone) {

    }

    @Override
    public void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetails) {
        // A null result is ignored, so every view keeps its layout defaults.
        if (orderDetails != null) {
            this.orderDetails = orderDetails;

            // The status text is a fixed string; no field of `orderDetails` is read for it.
            String orderStatus = "兑换完成";
            tvStatus.setText(orderStatus);
            tvOrderNo.setText("订单编号:  " + orderDetails.getOrderNo());

            List<OrderItem> orderItems = orderDetails.getOrderItems();
            // Only the first item is shown. A null or empty list leaves the name, points and image
            // views untouched.
            if (!ListUtils.isEmpty(orderItems)) {
                OrderItem item = orderItems.get(0);
                tvName.setText(item.getName());
                // For example, an integral of 500 gives "消耗:  500积分".
                tvNumber.setText("消耗:  " + item.getIntegral() + "积分");
                String picUrl = item.getPicUrl();
                // With no picture URL, the bundled VIP card drawable is loaded instead, using the
                // same rounded options.
                if (!StringUtils.isEmpty(picUrl)) {
                    Decoration.dealPic(this, picUrl, ivImg, 0, 0, requestOptions, null);
                } else {
                    Glide.with(this)
                            .load(R.drawable.img_integral_vip)
                            .apply(requestOptions)
                            .into(ivImg);
                }
            }

            tvTime.setText("下单时间:  " + orderDetails.getCreateTime());
            List<OrderDetailsBeanRequest.OrderPayInfosBean> orderPayInfos = orderDetails.getOrderPayInfos();
            // Only the first payment entry's type name is used; with no entries, `tvWay` keeps its
            // previous text.
            if (!ListUtils.isEmpty(orderPayInfos)) {
                tvWay.setText("支付方式: " + orderPayInfos.get(0).getPayTypeName());
            }
        }
    }

    @Override
    public void onWriteListSuccess(List<WriteStoreVo.ListBean> addressList) {

    }

    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean info) {

    }

    @Override
    public void onDeleteOrderSuccess() {

    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo backTimeVo) {

    }

    @Override
    public void onThirdDeliveryInfoSuccess(ThirdDeliveryInfoBean infoBean) {

    }
}
