/*
 * Shows the result screen after a checkout, a points redemption or a coupon-package purchase, and
 * uses the launch extras to choose the title, the header layout and what the two header buttons
 * do. initView reads the extras and builds a two-column product grid whose header holds a list of
 * follow-up action rows, and onDataPrepare fills the grid page by page through SearchPresenter.
 * For a single order number, initData starts a chain: the lottery result may add a lottery row,
 * then the coupon-package result decides whether the red-envelope dialog shows, and only when it
 * does not is a store-specific coupon request sent, whose result adds a coupon row. The action
 * rows, the cached share bitmap and the stored coupon entity are shared state read later by the
 * row click handler.
 */
package app.zalletix.zpage.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.ext.ListExtKt;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.dialog.LotteryGifDialog;
import app.zalletix.dialog.PaySuccessSpecifyCouponDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.DistributeCouponsEntity;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LotteryEntity;
import app.zalletix.entity.resulte.PaySuccessBehaviorEntity;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchContact;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.coupon.CouponNewActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.adapter.PaySuccessBehaviorAdapter;
import app.zalletix.zpage.pay.contact.LotteryContact;
import app.zalletix.zpage.pay.contact.PaySuccessContact;
import app.zalletix.zpage.pay.presenter.PaySuccessPresenter;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several presenter view contracts, so the presenters call back into the result methods
 * below; the grid, its adapter and the paging fields come from BaseRefreshRecActvity.
 */
public class PaySuccessActivity extends BaseRefreshRecActvity implements SearchContact.View, View.OnClickListener, PaySuccessContact.View, LotteryContact.View {
    /**
     * Intent extra keys written by the launchers below and read back in initView, so both sides
     * must use the same keys.
     */
    public static String ORDER_DATA = "order_data";
    public static String PAY_COUPON_PACKAGE_BUY = "buyCouponPackage";
    public static String PAY_SUCCESS_ORDER_NO = "orderNo";
    public static String PAY_SUCCESS_PICURL = "picUrl";
    public static String PAY_SUCCESS_TAG = "success_tag";

    private String picUrl;
    private ConfirmSuccessBean successBean;
    LinearLayout llHint;
    private SearchPresenter searchPresenter;
    private String mTradeNo;
    private String orderNo;
    private String tag;
    TextView textView3;
    @BindView(R.id.tv_call)
    TextView ivShare;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    @BindView(R.id.tv_title)
    TextView title;
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();

    /**
     * True while the current scroll gesture has not yet moved the floating envelope icon; it is
     * reset when scrolling goes idle.
     */
    private boolean canAnimateMove = true;
    /**
     * Request body shared by requestCouponPackage and requestSpecifyCoupon, so keys put by one are
     * still in the map when the other sends it.
     */
    private HashMap<String, Object> map;
    private ShareGiveDialog giveDialog;
    private LoginResult.CustomerInfoBean userInfo;
    private PaySuccessPresenter presenter;
    /**
     * Order image used by the share row; it stays null until onMainPicSuccess delivers it, and it
     * is only requested when picUrl is set.
     */
    private Bitmap mainPic;
    private boolean isBuyCouponPackage;
    private List<LotteryEntity> lotteryEntities;
    private LotteryGifDialog lotteryGifDialog;
    private PaySuccessBehaviorAdapter paySuccessBehaviorAdapter;
    private PaySuccessSpecifyCouponDialog paySuccessSpecifyCouponDialog;
    private LotteryPresenter lotteryPresenter;
    /**
     * Coupons returned after payment, kept so a click on the coupon row can choose between the
     * coupon list and the first coupon.
     */
    private DistributeCouponsEntity distributeCouponsEntity;

    /**
     * Launches with only a tag; any non-empty tag other than "integral" or "6" gives the
     * unknown-result title and header.
     */
    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_TAG, tag);
        context.startActivity(intent);
    }

    /**
     * Coupon-package launch with no tag, so the normal success header is used with the order
     * button relabelled, and the action list gets the my-coupons row instead of the share row.
     */
    public static void startCouponPackageBuy(Context context, String orderNo) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_COUPON_PACKAGE_BUY, true);
        intent.putExtra(PAY_SUCCESS_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    /**
     * Carries the order number and image URL; a non-empty picUrl makes initData download the
     * bitmap used for sharing.
     */
    public static void start(Context context, String orderNo, String picUrl, int type) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_ORDER_NO, orderNo);
        intent.putExtra(PAY_SUCCESS_PICURL, picUrl);
        context.startActivity(intent);
    }

    /**
     * 支付成功
     *
     * @param context
     */
    public static void start(Context context, int tag, String tradeNo, ConfirmSuccessBean successBean) {
        // The int tag is turned into a string here, e.g. 6 becomes "6", which is the form initView
        // and onClick compare against; the bean is needed later by the pay-again button.
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_TAG, tag + "");
        intent.putExtra("tradeNo", tradeNo);
        if (successBean != null) {
            intent.putExtra(ORDER_DATA, successBean);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to the base class setup.
        onCreate(savedInstanceState, R.layout.activity_pay_success, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tag = getIntent().getStringExtra(PAY_SUCCESS_TAG);
        orderNo = getIntent().getStringExtra(PAY_SUCCESS_ORDER_NO);
        picUrl = getIntent().getStringExtra(PAY_SUCCESS_PICURL);
        // Stays null when the launcher passed no bean; the pay-again path checks for that before
        // using it.
        successBean = (ConfirmSuccessBean) getIntent().getSerializableExtra(ORDER_DATA);
        isBuyCouponPackage = getIntent().getBooleanExtra(PAY_COUPON_PACKAGE_BUY, false);
        // The view event is logged only when an order number was passed, with that number as the
        // OrderID property.
        if (orderNo != null) {
            Map map = MapFactory.ofObjectMap();
            map.put("OrderID", orderNo);
            BPSDK.getInstance().track(this, "pay-complete_view", map);
        }

        //设置页面标题
        if (!TextUtils.isEmpty(tag)) {
            if ("integral".equals(tag)) {
                title.setText("兑换成功");
            } else if ("6".equals(tag)) {
                title.setText("支付结果");
            } else {
                title.setText(getString(R.string.pay_result_unknown));
            }
        } else {
            //支付成功
            title.setText("支付成功");
        }
        mTradeNo = getIntent().getStringExtra("tradeNo");
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(v -> {
            CallServiceUtils.getInstance().startService(PaySuccessActivity.this);
        });
        searchPresenter = new SearchPresenter(this);
        lotteryPresenter = new LotteryPresenter(this);
        giveDialog = new ShareGiveDialog(this);
        // Registering both presenters as lifecycle observers lets them follow this activity's
        // lifecycle.
        getLifecycle().addObserver(searchPresenter);
        getLifecycle().addObserver(lotteryPresenter);
        // Creates the grid adapter that initHeadView adds its header to, so this call has to come
        // before initHeadView.
        initGridAdapter(new MoreProductAdapter(data), 2, 1);
        initHeadView();
        addDecoration();
    }

    private void addDecoration() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_fa));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int padding = Decoration.getDp10();
                // Span index 0 gets a right gap and span 1 a left gap, 5dp each, so the two
                // columns sit 10dp apart, matching the 10dp bottom gap under every card.
                int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (index % 2 == 0) {
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                }
                outRect.bottom = padding;

            }
        });
        //红包显示消失处理
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement counts; the first non-zero dy of a gesture starts one
                // animation and clears the flag, so later scroll events in that gesture do
                // nothing.
                if (dy != 0) {
                    if (canAnimateMove) {
                        if (iv_move != null)
                            AnimUtil.clickToJavaTranslate(iv_move);
                        canAnimateMove = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the icon gets the other animation and the flag is set so
                // the next gesture can animate again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null)
                        AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    canAnimateMove = true;
                }
            }
        });

        // Tapping the envelope opens giveDialog with whatever couponPackageSuccess last set; it
        // does nothing while the dialog is already showing.
        iv_move.setOnClickListener(v -> {
            if (giveDialog != null && !giveDialog.isShowing()) {
                BPSDK.getInstance().track(this, "lucky-red-envelope_view", MapFactory.ofObjectMap());
                giveDialog.show();
            }
        });
    }

    private void initHeadView() {
        View headView;
        // Picks the header layout from the tag; both layouts must contain llHint and the two
        // button ids bound below, because those lookups run for every branch.
        if (!TextUtils.isEmpty(tag)) {
            if ("integral".equals(tag)) {
                headView = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_success, null);
                textView3 = headView.findViewById(R.id.textView3);
                textView3.setText("兑换成功");
                initPaySuccessBehavior(headView.findViewById(R.id.behaviorRecyclerView));
            } else {//支付结果未知或余额支付异常
                headView = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_unknown, null);
                TextView textView3 = headView.findViewById(R.id.textView3);
                TextView textViewSee = headView.findViewById(R.id.textView_see);
                TextView tvToOrder = headView.findViewById(R.id.tv_pay_success_activity_order);
                TextView btNext = headView.findViewById(R.id.bt_pay_success_activity_go);
                // Tag "6" keeps the unknown-result layout but rewrites its texts for a failed
                // balance payment, turning the buttons into contact-support and pay-again, which
                // onClick handles for this tag.
                if (tag.equals("6")) {
                    textView3.setText("余额支付异常！");
                    textViewSee.setText("第三方支付成功的费用，将为您原路退回");
                    tvToOrder.setText("联系客服");
                    btNext.setText("重新支付");
                }
            }
        } else {
            //正常支付
            headView = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_success, null);
            textView3 = headView.findViewById(R.id.textView3);
            textView3.setText("支付成功!");
            initPaySuccessBehavior(headView.findViewById(R.id.behaviorRecyclerView));
            //优惠券包购买成功
            if (isBuyCouponPackage) {
                TextView tvToOrder = headView.findViewById(R.id.tv_pay_success_activity_order);
                tvToOrder.setText("购券详情");

            }

        }

        llHint = headView.findViewById(R.id.llHint);
        headView.findViewById(R.id.bt_pay_success_activity_go).setOnClickListener(this);
        headView.findViewById(R.id.tv_pay_success_activity_order).setOnClickListener(this);
        adapter.addHeaderView(headView);
    }

    /**
     * 支付成功后引导营销
     *
     * @param rvBehavior
     */
    private void initPaySuccessBehavior(RecyclerView rvBehavior) {
        // Rows are dispatched by type: 1 opens the lottery page, 2 shares the order with the
        // cached bitmap, 3 opens the coupon list, 4 handles the distributed coupons. Type 2 uses
        // presenter, which is only created in initData.
        rvBehavior.setAdapter(paySuccessBehaviorAdapter = new PaySuccessBehaviorAdapter((behavior, position) -> {
            if (behavior.getType() == 1) {
                PullNewH5Activity.Companion.startLotteryPage(this);
            }
            if (behavior.getType() == 2) {
                presenter.shareClick(this, orderNo, mainPic);
            }
            if (behavior.getType() == 3) {
                CouponNewActivity.Companion.startMyCouponPager(this);
            }
            if (behavior.getType() == 4) {
                // The coupon row carries the coupon list as its extra value; with hold status 1 it
                // opens the coupon list, otherwise it jumps to the first distributed coupon.
                if (behavior.getAny() != null && behavior.getAny() instanceof List && distributeCouponsEntity != null) {
                    if (distributeCouponsEntity.getCouponHoldStatus() == 1) {
                        CouponNewActivity.Companion.startMyCouponPager(this);
                    } else {
                        CouponUtil.couponJump(this, distributeCouponsEntity.getCouponDetailResults().get(0));
                    }
                }
            }
            return null;
        }));
        // A coupon-package purchase gets the my-coupons row; otherwise a share row is added only
        // for a single order number, so "A,B" gets no share row.
        if (isBuyCouponPackage) {
            paySuccessBehaviorAdapter.addData(new PaySuccessBehaviorEntity(R.drawable.icon_pay_success_coupon_behavior,
                    R.drawable.icon_pay_success_coupon_bg, "我的优惠券",
                    "已领取的优惠券在这里哦", "去查看", 3, null));
        } else if (!TextUtils.isEmpty(orderNo) && !orderNo.contains(",")) {
            paySuccessBehaviorAdapter.addData(new PaySuccessBehaviorEntity(R.drawable.icon_pay_success_share_behavior,
                    R.drawable.icon_pay_success_share_bg, "好物一起分享",
                    "把订单分享给好友吧", "去分享", 2, null));
        }
    }


    @Override
    public void initData() {
        super.initData();

        // Kept if already created, so a repeated initData call reuses the same presenter.
        if (presenter == null) {
            presenter = new PaySuccessPresenter(this);
        }

        if (!TextUtils.isEmpty(picUrl)) {
            presenter.getMainBmp(Glide.with(this), picUrl);
        }
        // A comma marks several order numbers; then no lottery request is sent, and because the
        // coupon-package and specific-coupon requests start from its callback, neither of them
        // runs either.
        if (!TextUtils.isEmpty(orderNo) && !orderNo.contains(",")) {
            lotteryPresenter.getLottery(orderNo);
        }
    }

    private void requestCouponPackage() {
        if (map == null)
            map = new HashMap<>();
        if (userInfo == null)
            userInfo = LoginManager.getInstance().getUserInfo();
        map.put("channelNo", getResources().getString(R.string.easy_channel_no));
        map.put("orderNo", orderNo);
        // userInfo is read from LoginManager on first use and then reused by both request methods.
        map.put("shareCustomerId", userInfo.getCustomerId());
        map.put("shareCustomerPhone", userInfo.getPhone());
        presenter.couponPackage(map);
    }

    private void requestSpecifyCoupon() {
        if (map == null)
            map = new HashMap<>();
        if (userInfo == null)
            userInfo = LoginManager.getInstance().getUserInfo();
        HomePageEntity.MatchedStore matchedStore = MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo();
        // With no saved matched store, storeId is still sent, as an explicit null value.
        if (matchedStore != null && matchedStore.getStoreId() != null) {
            map.put("storeId", matchedStore.getStoreId());
        } else {
            map.put("storeId", null);
        }
        map.put("orderNo", orderNo);
        presenter.paySuccessGetSpecifyCoupons(map);
    }

    @Override
    protected void onDataPrepare(boolean isReload) {
        // Builds a fresh query for each page from the app-wide store id and the base class paging
        // fields pageSize and indexPage.
        GoodsSearchModule searchModule = new GoodsSearchModule();
        searchModule.setStoreId(App.getContext().storeId);
        searchModule.setPageSize(pageSize);
        searchModule.setPageIndex(indexPage);
        searchPresenter.getGoodsList(searchModule, this);
    }

    @Override
    public void onGoodsListSuccess(CategoryCommoditiesResult result) {
        // The hint above the products shows only when this page has items; an empty list hides it.
        llHint.setVisibility(ListUtils.isEmpty(result.getList()) ? View.GONE : View.VISIBLE);
        executeOnLoadDataSuccess(result.getList(), totalCount, isDrawDown);
        // After a pull-down refresh the list jumps back to the top so the header and first page
        // are visible.
        if (isDrawDown) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBeans) {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back://返回按钮
                finishAnimation();
                break;
            case R.id.bt_pay_success_activity_go://继续购物/继续兑换/重新支付
                // "integral" returns to the points mall, "6" retries payment with the saved bean
                // (skipped if there is none), any other tag goes home; in every case the page
                // closes and the continue click is logged.
                if ("integral".equals(tag)) {
                    startActivity(new Intent(this, IntegralActivity.class), false);
                } else if ("6".equals(tag)) {
                    if (successBean != null) {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("successBean", successBean);
                        startActivity(intent);
                    }
                } else {
                    UIHelper.startHome(this);
                }
                finishAnimation();
                BPSDK.getInstance().track(PaySuccessActivity.this, "pay_complete_continue_click");
                break;
            case R.id.tv_pay_success_activity_order://查看订单
                // The tracking call below runs only for ordinary orders; the redemption and "6"
                // branches log nothing.
                if ("integral".equals(tag)) {
                    startActivity(new Intent(this, IntegralOrderListActivity.class), true);
                } else if ("6".equals(tag)) {
                    // For tag "6" this button was relabelled as contact support, so it opens the
                    // hint dialog with this fixed number.
                    ConfirmHelp.getInstance().showHintDialog("4000000000", this);
                } else {
                    if (isBuyCouponPackage) {
                        finishAnimation();
                    } else {
                        startActivity(new Intent(this, OrderListActivity.class), true);
                    }
                    BPSDK.getInstance().track(PaySuccessActivity.this, "pay_complete_view_click");
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-view timer here and ends it in onPause, so each visible period is timed
        // separately.
        BPSDK.getInstance().startTrack("pay-complete_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BPSDK.getInstance().endTrack("pay-complete_view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getLotterySuccess(List<LotteryEntity> lotteryEntities) {
        this.lotteryEntities = lotteryEntities;
        // The row and the dialog appear only if at least one entry has status 0; the count shown
        // is the full list size, e.g. three entries with one at status 0 read as three chances.
        if (lotteryEntities.size() > 0 && ListExtKt.kotFilter(lotteryEntities, entity -> entity.getStatus() == 0).size() > 0) {
            paySuccessBehaviorAdapter.addData(new PaySuccessBehaviorEntity(R.drawable.icon_pay_success_lottery_behavior,
                    R.drawable.icon_pay_success_lottery_bg, lotteryEntities.size() + "次抽奖机会已入账",
                    "抽奖乐翻天", "去抽奖", 1, null));
            lotteryGifDialog = new LotteryGifDialog(this, "恭喜获得" + this.lotteryEntities.size() + "次抽奖机会");
            lotteryGifDialog.show();
        }
        // Runs whether or not a lottery row was added, continuing the post-payment chain.
        requestCouponPackage();

    }

    @Override
    public void couponPackageSuccess(CouponPackageBean bean) {
        // The floating envelope icon is shown only when a coupon package came back.
        iv_move.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        // The envelope entry opens giveDialog with this packet, also when the lottery dialog shows first.
        giveDialog.setData(bean);
        // Because && binds tighter than ||, this branch runs when the lottery dialog is showing or
        // the bean has a name. Example: lottery dialog up and bean null, nothing opens and no
        // coupon request is made; no lottery dialog and a named bean, giveDialog opens.
        if (lotteryGifDialog != null && lotteryGifDialog.isShowing() || bean != null && bean.getName() != null) {//如果抽奖dialog弹出他优先级在红包前优先显示
            if (giveDialog != null && !giveDialog.isShowing()) {
                if (lotteryGifDialog == null || !lotteryGifDialog.isShowing()) {
                    giveDialog.show();
                    BPSDK.getInstance().track(this, "lucky-red-envelope_view", MapFactory.ofObjectMap());
                }
            }
        } else {
            // Only reached when no lottery dialog is showing and the bean is null or has no name,
            // so at most one of the envelope and the specific-coupon dialog opens in this step.
            requestSpecifyCoupon();
        }

    }

    @Override
    public void paySuccessGetSpecifyCoupons(DistributeCouponsEntity distributeCouponsEntity) {
        // A null or empty result changes nothing: no dialog, no row, and the stored entity keeps
        // its previous value.
        if (distributeCouponsEntity == null || distributeCouponsEntity.getCouponDetailResults().isEmpty()) return;
        this.distributeCouponsEntity = distributeCouponsEntity;
        // The dialog is created once and refilled on later results.
        if (paySuccessSpecifyCouponDialog == null) {
            paySuccessSpecifyCouponDialog = new PaySuccessSpecifyCouponDialog(this);
        }
        paySuccessSpecifyCouponDialog.initData(distributeCouponsEntity);
        paySuccessSpecifyCouponDialog.show();
        List<CouponNewVo> couponVoList = distributeCouponsEntity.getCouponDetailResults();
        // Hold status 1 gives a view button and any other status a use button; the same status
        // picks the target when the row is clicked.
        String buttonText = distributeCouponsEntity.getCouponHoldStatus() == 1 ? "去查看" : "去使用";
        String behaviorContentText = "";
        if (couponVoList.size() != 1) {
            behaviorContentText = "下单优惠多多";
        } else {
            CouponNewVo coupon = couponVoList.get(0);
            // A single coupon's rule text uses "0" as the threshold when none is given, while
            // several coupons get a fixed line instead.
            String requiredMoney = coupon.getRequiredMoney() == null ? "0" : coupon.getRequiredMoney();
            behaviorContentText = CouponUtil.dealRuleOfDiscount(requiredMoney, coupon.getDiscountMoney(), true);
        }
        paySuccessBehaviorAdapter.addData(new PaySuccessBehaviorEntity(R.drawable.img_pay_success_specify_coupon,
                R.drawable.icon_pay_success_lottery_bg, dealTitle(distributeCouponsEntity), behaviorContentText, buttonText, 4, couponVoList));
    }

    /**
     * Called only after the empty check, so the list has at least one coupon: two coupons give
     * "2张优惠券已入账", a single type 3 coupon uses its discount value, type 4 its money as a freight
     * coupon, and any other type its money amount.
     */
    private String dealTitle(DistributeCouponsEntity distributeCouponsEntity) {
        if (distributeCouponsEntity.getCouponDetailResults().size() > 1) {
            return distributeCouponsEntity.getCouponDetailResults().size() + "张优惠券已入账";
        } else {
            CouponNewVo couponNewVo = distributeCouponsEntity.getCouponDetailResults().get(0);
            if (couponNewVo.getType() == 3) {
                return couponNewVo.getDiscount() + "折优惠券已入账";
            } else if (couponNewVo.getType() == 4) {
                return couponNewVo.getDiscountMoney() + "元运费券已入账";
            } else {
                return couponNewVo.getDiscountMoney() + "元优惠券已入账";
            }
        }
    }


    @Override
    public void onMainPicSuccess(Bitmap bitmap) {
        // Only stores the bitmap; the share row reads it when clicked.
        mainPic = bitmap;
    }
}
