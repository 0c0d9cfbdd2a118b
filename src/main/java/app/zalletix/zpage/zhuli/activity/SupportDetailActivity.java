/*
 * Shows the detail screen for a boost (助力) commodity as one refreshable RecyclerView whose
 * sections are stacked by a vlayout DelegateAdapter. The presenter is asked for the boost detail
 * on resume, on pull-to-refresh, when a countdown ends and after a boost launch. Each reply passes
 * through onBoostDetailSuccess, which rebuilds the whole section stack: an empty section, or the
 * commodity row plus detail header. Both cases end with the recommendation title and list. Header
 * buttons lead to checkout, add-to-cart, the share pop-up or a boost launch, and the presenter's
 * replies come back through the View callbacks. The cart badge follows NumHelper through a
 * listener that lives from initData to onDestroy.
 */
package app.zalletix.zpage.zhuli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BaseRefreshRecActvity2;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.zhuli.SupportActiveShareHelper;
import app.zalletix.zpage.zhuli.adapter.DetailHeaderAdapter;
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter;
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter;
import app.zalletix.zpage.zhuli.presenter.SupportDetailContact;
import app.zalletix.zpage.zhuli.presenter.SupportDetailPresenter;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BPSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 助力商品详情
 */
public class SupportDetailActivity extends BaseRefreshRecActvity2 implements
        SupportDetailContact.View, OnRefreshLoadMoreListener {
    
    /**
     * These view fields are filled by SupportDetailActivity_ViewBinding, and its unbind sets them
     * back to null, which is why the badge listener checks tv_cart_num before use.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.constraint_cart)
    ConstraintLayout constraint_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(app.eldatix.hongtong.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefresh;

    /**
     * Stacks the child adapters in order; adapterList is the ordered list handed to it, emptied
     * and refilled on every detail response.
     */
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();

    /**
     * Every section adapter is created once in initData and reused; responses only change which
     * ones are listed and in what order.
     */
    private SupportEmptyAdapter emptyAdapter;
    private SupportCommodityLinerAdapter commodityAdapter;
    private DetailHeaderAdapter detailHeaderAdapter;
    private CartForUTitleAdapter cartForUTitleAdapter;
    private CartForYouAdapter cartForYouAdapter;

    private SupportDetailPresenter detailPresenter;

    /**
     * Extra keys shared by start, pushStart, onNewIntent and initData, so all four must use the
     * same names.
     */
    private final static String KeyCommodityId = "commodityId";
    private final static String KeyPromotionBoostNo = "promotionBoostNo";
    private String commodityId;
    /**
     * Replaced by onLaunchBoostSuccess, so later detail requests ask for the newly launched boost.
     */
    private String promotionBoostNo;

    /**
     * Set from the promotion summaries on each detail response; while it is 0, pull-to-refresh
     * only closes the spinner and the launch button does nothing.
     */
    private int promotionId;
    private CategoryCommoditiesResult.ListBean detailBean;
    /**
     * Kept so the same listener instance can be unregistered in onDestroy.
     */
    private NumHelper.OnShopNumChangeListener shopNumListener;

    /**
     * Starts the page in the caller's task, so it needs an Activity context; pushStart adds
     * FLAG_ACTIVITY_NEW_TASK for other contexts.
     */
    public static void start(Context context, String commodityId, String promotionBoostNo) {
        Intent starter = new Intent(context, SupportDetailActivity.class);
        starter.putExtra(KeyCommodityId, commodityId);
        starter.putExtra(KeyPromotionBoostNo, promotionBoostNo);
        context.startActivity(starter);
    }

    /**
     * 以新任务方式启动详情页，可从非 Activity 的 context 调用
     */
    public static void pushStart(Context context, String commodityId, String promotionBoostNo) {
        Intent starter = new Intent(context, SupportDetailActivity.class);
        starter.putExtra(KeyCommodityId, commodityId);
        starter.putExtra(KeyPromotionBoostNo, promotionBoostNo);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_support_details, 0);
    }

    @Override
    protected void setOnNetWorkClick() {
        // The network prompt and the retry prompt both rerun the same initial load that initData
        // starts.
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        getData(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras; Android calls onResume after
        // onNewIntent, so the detail is then fetched with the new ids.
        setIntent(intent);
        commodityId = getIntent().getStringExtra(KeyCommodityId);
        promotionBoostNo = getIntent().getStringExtra(KeyPromotionBoostNo);

    }

    @Override
    public void initData() {
        iv_back.setOnClickListener(v -> finish());
        // Shows the current count at once; the listener below keeps it in step with later changes.
        tv_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        NumHelper.getInstance().registShopNumChangeListener(shopNumListener = (shopNum, oldNum) -> {
            if (tv_cart_num != null) {
                tv_cart_num.setText(shopNum);
            }
        });
        // Posts the cart refresh events before opening the cart page, so its list and count reload
        // on arrival.
        constraint_cart.setOnClickListener((v) -> {
            BPSDK.getInstance().track(this, "goods-assist-detail_cart_click");
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            UIHelper.startShopSecondPage(this);
        });

        commodityId = getIntent().getStringExtra(KeyCommodityId);
        promotionBoostNo = getIntent().getStringExtra(KeyPromotionBoostNo);

        DecorationAnimHeader header =  new DecorationAnimHeader(this);
        header.setBg( getResources().getColor(R.color.background_color));
        smartRefresh.setRefreshHeader(header);
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        // Load-more is switched off; only pull-to-refresh is used, and it reloads the boost
        // detail.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(false);

        // DelegateAdapter can lay out its sections only under a VirtualLayoutManager.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecycler.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        emptyAdapter = new SupportEmptyAdapter(this, SupportEmptyAdapter.STYLE_ACTIVE_OVER);
        commodityAdapter = new SupportCommodityLinerAdapter(this, false, true, null);
        detailHeaderAdapter = new DetailHeaderAdapter(this);
        cartForUTitleAdapter = new CartForUTitleAdapter();
        cartForYouAdapter = new CartForYouAdapter(this);
        // Hands the recommendation adapter to the base class, whose inherited indexPage and
        // pageSize are the paging values passed on in onDataPrepare.
        initAdapter(cartForYouAdapter, 0);

        // The presenter must exist before getData and onResume call into it.
        detailPresenter = new SupportDetailPresenter(this, this);
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, including the first one after initData and on
        // returning from the cart or checkout.
        detailPresenter.getBoostDetail(commodityId, promotionBoostNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The NumHelper singleton would otherwise keep the listener and, through it, this
        // activity.
        NumHelper.getInstance().unRegistShopNumChangeListener(shopNumListener);
        if (detailHeaderAdapter != null) {
            detailHeaderAdapter.release();
        }
    }

    @Override
    protected void onDataPrepare(boolean isLoadInit) {
        // Only the recommendation list is loaded here; the boost detail is requested separately.
        detailPresenter.getCartForU(Constants.getStoreId(), indexPage, pageSize);
    }


    private void finishRefresh() {
        // Ends the spinner only if a refresh is running, so replies started by onResume or a
        // countdown leave an idle layout alone.
        if (smartRefresh != null
                && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no promotionId or commodityId there is nothing to reload, so the spinner is closed
        // at once.
        if (promotionId != 0 && !TextUtils.isEmpty(commodityId)) {
            detailPresenter.getBoostDetail(commodityId, promotionBoostNo);
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onBoostDetailSuccess(CategoryCommoditiesResult.ListBean listBean) {
        finishRefresh();
        // Both lists are cleared so sections are not added twice when the detail arrives again.
        adapterList.clear();
        delegateAdapter.clear();

        detailBean = listBean;
        if (listBean == null) {
            // A null detail leaves only the empty section above the recommendations.
            adapterList.add(0, emptyAdapter);
        } else {
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = listBean.getPromotionBoostInfo();
            // A failReason of 3 also gets the empty section instead of the commodity sections.
            if (boostInfo != null && boostInfo.getPromotionBoost() != null
                    && boostInfo.getPromotionBoost().getFailReason() == 3) {
                adapterList.add(0, emptyAdapter);
            } else {
                List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infoList = detailBean.getPromotionSummaryInfos();
                // If several summaries have type 12, the last one sets promotionId. If none has
                // it, promotionId is 0.
                promotionId = 0;
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info : infoList) {
                    if (info.getPromotionType() == 12) {
                        promotionId = info.getPromotionId();
                    }
                }
                // The commodity row goes first, with the detail header below it.
                adapterList.add(commodityAdapter);
                adapterList.add(detailHeaderAdapter);
                // The commodity adapter takes a list, so the single detail bean is wrapped in one.
                List<CategoryCommoditiesResult.ListBean> listBeans = new ArrayList<>();
                listBeans.add(detailBean);
                commodityAdapter.setDatas(listBeans);
                detailHeaderAdapter.setData(detailBean);
            }
        }
        adapterList.add(cartForUTitleAdapter);
        adapterList.add(cartForYouAdapter);
        delegateAdapter.setAdapters(adapterList);
        // The adapter is set again on every response so the RecyclerView picks up the rebuilt
        // section list.
        mRecycler.setAdapter(delegateAdapter);

        // The listener is set again on every response; its callbacks read the detailBean field at
        // click time, so they act on the latest detail.
        detailHeaderAdapter.setOnBtnClickListener(new DetailHeaderAdapter.OnBtnClickListener() {
            @Override
            public void onBuyNowClick() {
                if (detailBean.isAvailable()) {
                    // The presenter builds the checkout parameters from the detail; a successful
                    // checkout comes back in onCheckoutSuccess.
                    BuyShopNowModule module = detailPresenter.assemblyParam(detailBean);
                    detailPresenter.checkout(module, SupportDetailActivity.this);
                } else {
                    showToast("该商品无法购买");
                }
            }

            @Override
            public void onAddCartClick() {
                if (detailBean.isAvailable()) {
                    // The cart badge view is passed as the view, with 1 as recId.
                    dealAddCart(tv_cart_num, 1);
                } else {
                    showToast("该商品不能加入购物车");
                }
            }

            @Override
            public void onInviteClick() {
                // Inviting needs an existing boost number; without one the click is ignored.
                if (detailBean != null && detailBean.getPromotionBoostInfo() != null
                        && detailBean.getPromotionBoostInfo().getPromotionBoost() != null) {
                    launchBoostInvitePop(detailBean.getPromotionBoostInfo().getPromotionBoost().getPromotionBoostNo());
                }
            }

            @Override
            public void onLaunchBoostClick() {
                // A launch needs the promotionId found in the summaries; success comes back in
                // onLaunchBoostSuccess.
                if (promotionId != 0 && !TextUtils.isEmpty(commodityId)) {
                    detailPresenter.launchBoost(String.valueOf(promotionId), commodityId);
                }
            }

            @Override
            public void onTimeFinished() {
                // When a countdown ends, the detail is fetched again so the sections show the new
                // state.
                if (TextUtils.isEmpty(commodityId)) {
                    return;
                }
                detailPresenter.getBoostDetail(commodityId, promotionBoostNo);
            }
        });
    }

    private void launchBoostInvitePop(String boostNo) {
        SupportActiveShareHelper shareHelper = new SupportActiveShareHelper();
        // The observer only receives the share channel chosen, and uses it for tracking.
        shareHelper.showCommodityShareClick(this, tv_cart_num, detailBean, boostNo, null, new BaseObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // 99 表示分享到海报
                if (integer.intValue() == 99) {
                    BPSDK.getInstance().track(SupportDetailActivity.this, "goods-assist-detail_share-to-poster_click");
                } else {
                    BPSDK.getInstance().track(SupportDetailActivity.this, "goods-assist-detail_share-to-WeChat_click");
                }

            }
        });
    }

    /**
     * 加入购物车
     */
    public void dealAddCart(View view, int recId) {
        // Adds the current detailBean through the shared proxy; a success shows a centred toast
        // and a failure is silent.
        CommodityDealProxy.getDefault().dealDefaultAddCart(view, detailBean, null, true, recId, new OnAddShopCartListener() {
            @Override
            public void onSuccess(AddShopBeanRequest result) {
                ToastCenter.init().showCenter("加入购物车成功");
            }

            @Override
            public void onFail() {
            }
        });
    }


    @Override
    public void onCartForUSuccess(CategoryCommoditiesResult result) {
        // Replies can arrive after the adapters were set up or torn down, so a missing adapter
        // drops the result.
        if (cartForYouAdapter == null) {
            return;
        }

        // An empty page hides the recommendation title and ends load-more after a 300 ms delay.
        if (result.getList() == null || result.getList().isEmpty()) {
            cartForUTitleAdapter.setData(false);
            smartRefresh.finishLoadMore(300);
        } else {
            cartForUTitleAdapter.setData(true);
            // The base class appends the page, using the total and isDrawDown to handle paging.
            executeOnLoadDataSuccess(result.getList(), result.getTotal(), isDrawDown);
        }
    }

    @Override
    public void onCheckoutSuccess(BuyShopNowModule buyNowModule, List<ConfirmShopBean> checkoutBeanList) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first confirm bean is passed on, through the ConfirmDataProxy singleton rather
        // than the intent, so the list must not be empty.
        ConfirmDataProxy.getInstance().putConfirmData(checkoutBeanList.get(0));
        intent.putExtra("buyNowModule", buyNowModule);
        // "type" is true only when the detail has a non-empty C2M supplier id.
        intent.putExtra("type", !StringUtils.isEmpty(detailBean.getC2mSupplierId()));
        intent.putExtra("confirmType", "buyNow");
        startActivity(intent);
    }

    @Override
    public void onLaunchBoostSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost element) {
        // The invite pop-up opens with the new boost number, which is also stored so the reload
        // below and later refreshes ask for this boost.
        launchBoostInvitePop(element.getPromotionBoostNo());
        promotionBoostNo = element.getPromotionBoostNo();
        if (TextUtils.isEmpty(commodityId)) {
            return;
        }
        detailPresenter.getBoostDetail(commodityId, promotionBoostNo);
    }

}
