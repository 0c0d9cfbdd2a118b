/*
 * Shows a paged, two-column grid of commodities for one coupon, with a cart count badge kept in
 * sync through NumHelper. The base refresh class calls onDataPrepare, which asks
 * CouponProductPresenter for a page; the presenter answers through showData or onError, which hand
 * the list or the end of loading back to the base class. The live instance is published in the
 * static COUPON_PRODUCT from onCreate until onDestroy.
 */
package app.zalletix.product.coupon;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class CouponProductActivity extends BaseRefreshRecActvity implements
        CouponProductContract.View,
        NumHelper.OnShopNumChangeListener {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;


    /**
     * Set to this screen in onCreate and reset to null in onDestroy, so other code can reach the
     * open instance through it.
     */
    public static Activity COUPON_PRODUCT;

    private CouponProductPresenter presenter;
    /**
     * Both defaults are replaced in initView before any load: storeId by Constants.getStoreId()
     * and couponId by the intent's couponId extra, which falls back to 0.
     */
    private String storeId = "86";
    private int couponId = 77;
    private MoreProductAdapter productAdapter;
    /**
     * Kept from onDataPrepare so that showData, which runs later when the response arrives, can
     * pass the same flag to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;//是否是刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        COUPON_PRODUCT = this;
        // shopping_cart_num is read right after, so this base layout call must come before it.
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_more_product, app.zalletix.R.layout.title_default);
        shopping_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        // The badge is hidden only when its text is exactly "0"; any other text leaves it visible.
        if ("0".equals(shopping_cart_num.getText().toString())) {
            shopping_cart_num.setVisibility(View.GONE);
        } else {
            shopping_cart_num.setVisibility(View.VISIBLE);
        }
        // Registered here and removed in onDestroy, so onResult updates the badge only while this
        // screen exists.
        NumHelper.getInstance().registShopNumChangeListener(this);
    }

    /**
     * 控件的初始化
     */
    @Override
    public void initView() {
        super.initView();
        String discountName = getIntent().getStringExtra("name");
        // Falls back to the fixed title when the name extra is missing or empty.
        tv_title.setText(StringUtils.isEmpty(discountName) ? "可用商品信息" : discountName);
        tv_empty.setText("抱歉，没有符合条件的商品");
        iv_empty.setImageResource(app.zalletix.R.drawable.img_default_commodity);
        presenter = new CouponProductPresenter(this, this);
        shopTitle.setVisibility(View.VISIBLE);
        storeId = Constants.getStoreId();
        couponId = getIntent().getIntExtra("couponId", 0);
        productAdapter = new MoreProductAdapter(null);
        // The grid is set up with two spans, which the item decoration below relies on when it
        // tests spanIndex % 2.
        initGridAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(app.zalletix.R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int bottom = Decoration.getDp10();
                int horizontal1 = Decoration.getDp15();
                int horizontal2 = Decoration.getDp5();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // getSpanIndex can be negative before layout assigns a span; in Java -1 % 2 is -1,
                // not 0, so such an item takes the odd-column margins until the posted invalidate
                // runs this again.
                int spanIndex = layoutParams.getSpanIndex();
                // Even indexes (span 0) get horizontal1 on the left and horizontal2 on the right;
                // odd indexes (span 1) swap them, so each column's outer edge gets horizontal1 and
                // both inner edges get horizontal2.
                if (spanIndex % 2 == 0) {
                    outRect.left = horizontal1;
                    outRect.right = horizontal2;
                } else {
                    outRect.left = horizontal2;
                    outRect.right = horizontal1;
                }
                outRect.bottom = bottom;
                // only while the item has no span yet; every pass would relay the list forever
                if (spanIndex < 0) view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });
    }

    /**
     * Returns the cart badge view; it is null before view binding and after unbinding.
     */
    public View getSpikeShop() {
        return shopping_cart_num;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // indexPage and pageSize come from the base class, and couponId is sent as a string, e.g.
        // 77 becomes "77".
        presenter.loadData(storeId, couponId + "", indexPage, pageSize);
    }

    @OnClick({R.id.ibt_back})
    public void onClick(View v) {
        if (v.getId() == app.zalletix.R.id.ibt_back) {
            finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // The message is not shown; this only closes the dialog and ends the base class's loading
        // state.
        hintLoadingDialog();
        executeOnLoadFinish();
    }

    @Override
    public void showData(CategoryCommoditiesResult commoditiesResult) {
        hintLoadingDialog();
        // The response total is stored in the base class's totalCount and passed on with the page
        // list.
        totalCount = commoditiesResult.getTotal();
        executeOnLoadDataSuccess(commoditiesResult.getList(), totalCount, isDrawDown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hintLoadingDialog();
        // Unregistering stops NumHelper from calling onResult on this finished screen, and
        // clearing the static field drops the last reference held there.
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        COUPON_PRODUCT = null;
    }

    @Override
    public void onResult(String count, String msg) {
        // Guards against a count arriving while the badge view is null, e.g. after unbinding; msg
        // is not used.
        if (shopping_cart_num != null) {
            shopping_cart_num.setText(count);
            if ("0".equals(shopping_cart_num.getText().toString())) {
                shopping_cart_num.setVisibility(View.GONE);
            } else {
                shopping_cart_num.setVisibility(View.VISIBLE);
            }
        }
    }
}
