/*
 * Runs the after-sale request form for one order: it loads refund reasons, lets the user pick one
 * in a popup, attaches up to three photos and submits an OrderApplyRefundsModel. Intent extras
 * give the order number, coupon, refund amount and optional returned items; items make it a
 * return-and-refund request, otherwise a refund-only one. Each picked photo is uploaded through
 * UploadPresenter, and the URL it returns is collected in upLoadList, which also backs the grid;
 * deletes go through DeleteImgPresenter and pendingDelList. initView creates the presenters, so it
 * must run before initData asks for the reasons. A successful submit opens ServiceCenterActivity.
 */
package app.zalletix.zpage.me.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.order.OrderApplyRefundsPresenter;
import app.zalletix.presenter.order.OrderApplyRefundsView;
import app.zalletix.presenter.order.OrderRefundsReasonPresenter;
import app.zalletix.presenter.order.OrderRefundsReasonView;
import app.zalletix.presenter.upload.DeleteImgPresenter;
import app.zalletix.presenter.upload.DeleteImgView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.controls.picselector.FullyGridLayoutManager;
import app.zalletix.view.controls.picselector.GridImageAdapter;
import app.zalletix.view.controls.picselector.PictureMimeType;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BPSDK;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyAfterSaleActivity extends BaseActivity implements View.OnClickListener, OrderRefundsReasonView, UploadView, DeleteImgView, OrderApplyRefundsView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_selector_pic)
    RecyclerView rc_selector_pic;
    @BindView(R.id.root_sc)
    LinearLayout root_sc;
    @BindView(R.id.et_change_num)
    ChangeNumEditView et_change_num;
    @BindView(R.id.et_mark)
    EditText et_mark;
    @BindView(R.id.tv_refund_name)
    TextView tv_refund_name;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    private OrderRefundsReasonPresenter refundsReasonPresenter;
    /**
     * Null until the reasons arrive; the reason popup stays closed while it is null or empty.
     */
    private List<RefundReasonBean> beanList;
    /**
     * Key of the chosen reason, set by the popup listener; submit is refused while it is empty.
     */
    private String backReasonId;
    private String couponId;
    public static final String ORDERNO = "orderNo";//订单号
    public static final String COUPONID = "couponId";
    private String orderNo;
    public static final String AFTER_SALES_AMOUNT = "after_sales_amount";
    public static final String BACKCOMMODITIES = "backCommodities";//退货
    private String after_sales_amount;
    /**
     * Items chosen for return; null or empty means a refund without goods.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> backCommodities;
    //图片选择
    private GridImageAdapter adapter;
    /**
     * Created before super.onCreate so that initPhoto hands the grid a non-null list; each picker
     * result later overwrites it.
     */
    private List<LocalMedia> selectList;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Total photo cap. The picker opens with only the remaining slots, so with 1 photo uploaded it
     * allows 2.
     */
    private int maxSelectNum = 3;

    private UploadPresenter mUploadPresenter;
    private DeleteImgPresenter deleteImgPresenter;
    private OrderApplyRefundsPresenter refundsPresenter;
    /**
     * Server URLs of uploaded photos, stored as LocalMedia paths. After the first upload the grid
     * shows this list, and its paths are sent on submit.
     */
    private List<LocalMedia> upLoadList = new ArrayList<LocalMedia>();
    /**
     * Photos whose server delete is pending, in request order.
     */
    private List<LocalMedia> pendingDelList = new ArrayList<LocalMedia>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectList = new ArrayList<>();
        Intent intent = getIntent();
        // All extras are read before the base onCreate runs; any missing one stays null.
        after_sales_amount = intent.getStringExtra(AFTER_SALES_AMOUNT);
        backCommodities = intent.getParcelableArrayListExtra(BACKCOMMODITIES);
        orderNo = intent.getStringExtra(ORDERNO);
        couponId = intent.getStringExtra(COUPONID);
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_apply_after_sale, R.layout.title_default);
    }

    private void initPresenter() {
        refundsReasonPresenter = new OrderRefundsReasonPresenter(this, this);
        mUploadPresenter = new UploadPresenter(this, this);
        deleteImgPresenter = new DeleteImgPresenter(this, this);
        refundsPresenter = new OrderApplyRefundsPresenter(this, this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请售后");
        et_change_num.setFocusable(true);
        if (!StringUtils.isEmpty(after_sales_amount)) {
            tv_refund_amount.setText(after_sales_amount + "元");
        }
        initPhoto();
        initPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        refundsReasonPresenter.getRefundsReason();
    }

    @OnClick({R.id.rl_refund_reason, R.id.btn_after_sales})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund_reason://退款/退货原因
                if (beanList != null && beanList.size() > 0) {
                    RefundReasonPopWindow popWindow = PopUtils.getInstance().getRefundReasonPopWindow(this, R.style.PopAnim);
                    // The popup instance comes from a shared helper, so the listener and show call
                    // run only when it is not already on screen. setData refreshes its list either
                    // way and receives tv_refund_name.
                    if (!popWindow.isShowing()) {
                        // The listener stores the reason id at the tapped position, indexing the
                        // same beanList passed to setData.
                        popWindow.setItemOnClickInterface((v1, position) -> backReasonId = beanList.get(position).getId());
                        popWindow.showAtLocation(root_sc, Gravity.BOTTOM, 0, 0);
                    }
                    popWindow.setData(beanList, tv_refund_name);
                }
                break;
            case R.id.btn_after_sales://申请售后
                if (StringUtils.isEmpty(backReasonId)) {
                    ToastUtils.init().show("请选择退款/退货原因");
                    return;
                }
                OrderApplyRefundsModel refundsModel = new OrderApplyRefundsModel();
                // applyBackType 0 marks a return with goods and carries one entry per item, with
                // ids converted to strings; 1 marks a refund only, with no item list.
                if (!ListUtils.isEmpty(backCommodities)) {
                    List<OrderApplyRefundsModel.RefundOrderNewItem> dataList = new ArrayList<>();
                    for (OrderRefundableBeanRequest.RefundOrderItem requestBean : backCommodities) {
                        OrderApplyRefundsModel.RefundOrderNewItem item = new OrderApplyRefundsModel.RefundOrderNewItem();
                        item.setCount(requestBean.getCount());
                        item.setStoreCommodityId("" + requestBean.getStoreCommodityId());
                        item.setStoreCommoditySkuId(requestBean.getStoreCommoditySkuId());
                        item.setOrderDetailId("" + requestBean.getOrderDetailId());
                        OrderRefundableBeanRequest.RefundOrderItem gift = requestBean.getRefundableGift();
                        // A returnable gift tied to the item is sent as its applyGift.
                        if (gift != null) {
                            OrderApplyRefundsModel.RefundOrderGift refundOrderGift = new OrderApplyRefundsModel.RefundOrderGift();
                            refundOrderGift.setCount(gift.getCount());
                            refundOrderGift.setOrderDetailId("" + gift.getOrderDetailId());
                            refundOrderGift.setOrderGiftId(gift.getOrderGiftId());
                            item.setApplyGift(refundOrderGift);
                        }
                        dataList.add(item);
                    }
                    refundsModel.setApplyBackType(0);
                    refundsModel.setBackCommodities(dataList);
                } else {
                    refundsModel.setApplyBackType(1);
                }
                // Photo URLs are joined with a trailing comma, so uploads a and b give "a,b,".
                // With no uploads the field is left unset.
                if (!upLoadList.isEmpty()) {
                    StringBuffer urlStr = new StringBuffer();
                    for (int i = 0; i < upLoadList.size(); i++) {
                        urlStr.append(upLoadList.get(i).getPath());
                        urlStr.append(",");
                    }
                    refundsModel.setOrder_back_url(urlStr.toString());
                }
                if (!StringUtils.isEmpty(couponId)) {
                    refundsModel.setCouponId(couponId);
                }
                refundsModel.setOrderNo(orderNo);
                refundsModel.setRemark(et_mark.getText().toString());
                refundsModel.setBackReason(backReasonId);
                // The request is sent before the analytics event; its result arrives later in
                // orderRefundsSuccess.
                refundsPresenter.ordersRefunds(refundsModel);

                HashMap<String, Object> objectMap = MapFactory.ofObjectMap();
                objectMap.put("商品ID", backIds());
                objectMap.put("退货原因", tv_refund_name.getText().toString());
                // The refund-mode label checks only for null, while applyBackType above also
                // treats an empty list as refund only.
                objectMap.put("退款方式", backCommodities != null ? "退货退款" : "退款");
                objectMap.put("退货说明", et_mark.getText().toString());
                BPSDK.getInstance().track(this, "refund_edit_click", objectMap);
                break;
        }
    }

    /**
     * Joins the commodity ids of the returned items with a trailing comma, so ids 5 and 8 give
     * "5,8,". With no items it returns an empty string.
     */
    private String backIds() {
        StringBuilder backIds = new StringBuilder();
        if (backCommodities != null) {
            for (int i = 0; i < backCommodities.size(); i++) {
                backIds.append(backCommodities.get(i).getCommodityId()).append(",");
            }
        }
        return backIds.toString();
    }

    @Override
    public void orderRefundsReasonSuccess(List<Map<String, String>> list) {
        beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String mapKey = entry.getKey();
                String mapValue = entry.getValue();
                RefundReasonBean bean = new RefundReasonBean();
                bean.setId(mapKey);
                bean.setName(mapValue);
                beanList.add(bean);
            }
        }
    }

    @Override
    public void orderRefundsSuccess(String result) {
        // Only a non-empty result leads on to the service center; otherwise the form stays open.
        if (!StringUtils.isEmpty(result)) {
            startActivity(new Intent(this, ServiceCenterActivity.class), true);
        }
    }

    private GridImageAdapter.OnPicClickListener onAddPicClickListener = new GridImageAdapter.OnPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker is limited to the free slots and returns to onActivityResult with request
            // code 188.
            PictureSelector.create(ApplyAfterSaleActivity.this)
                    .openGallery(chooseMode)
                    .maxSelectNum(maxSelectNum - upLoadList.size())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .videoMaxSecond(15)
                    .videoMinSecond(10)
                    .isDragFrame(false)// 是否可拖动裁剪框(固定)
                    .forResult(188);//结果回调onActivityResult code
        }

        @Override
        public void onDelPicClick(int position) {
            // The delete callback only receives a URL, so the photo is kept here for removal.
            pendingDelList.add(upLoadList.get(position));
            // Only the request is sent here; the photo stays in upLoadList until deleteImg
            // answers.
            deleteImgPresenter.deleteImg(upLoadList.get(position).getPath());
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTrack in onPause, so view time is counted for each visible period.
        BPSDK.getInstance().startTrack("refund_edit_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BPSDK.getInstance().endTrack("refund_edit_view");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled; cancels and other codes are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            Log.i(TAG, "裁剪---->" + media.getCutPath());
                            // Each selected photo is uploaded by its original path in its own
                            // request, and each success arrives separately in getUpload.
                            mUploadPresenter.getUpload(this, media.getPath());
                        }
                        break;
                }
                break;
        }
    }

    private void initPhoto() {
        // Four-column grid that starts on the empty selectList.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rc_selector_pic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rc_selector_pic.setAdapter(adapter);
        // If storage write permission is granted, the picker cache directory is cleared. A refusal
        // only shows a toast, and errors are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            PictureFileUtils.deleteCacheDirFile(ApplyAfterSaleActivity.this);
                        } else {
                            Toast.makeText(ApplyAfterSaleActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUpload(String url) {
        // The returned URL becomes the path of a new entry, added in arrival order, so the grid
        // and submit use uploaded URLs rather than local files.
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        upLoadList.add(media);
        adapter.setList(upLoadList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteImg(String url) {
        // Removes an entry only once a delete has been requested, matching the URL when possible,
        // else the latest request (a failed delete never answers).
        LocalMedia target = null;
        // For example, with pending [A, B], a callback for A removes A, and a URL matching neither
        // removes B.
        for (LocalMedia m : pendingDelList) {
            if (url != null && url.equals(m.getPath())) {
                target = m;
                break;
            }
        }
        if (target == null && !pendingDelList.isEmpty()) {
            target = pendingDelList.get(pendingDelList.size() - 1);
        }
        // With nothing pending, the callback changes nothing. Otherwise the entry leaves both
        // lists and the grid is redrawn.
        if (upLoadList != null && target != null) {
            pendingDelList.remove(target);
            upLoadList.remove(target);
            adapter.setList(upLoadList);
            adapter.notifyDataSetChanged();
        }
    }
}
