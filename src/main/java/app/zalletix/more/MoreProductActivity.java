/*
 * Shows a paged grid of commodities picked by ids passed in the launching intent, with an optional
 * image banner header, a share button and a live shopping-cart count. initView reads the intent
 * extras and sets up the share config, adapter, item spacing and cart count. onDataPrepare asks
 * MoreProductPresenter for a page and keeps the refresh direction. The presenter answers through
 * showData or onError. NumHelper pushes cart-count changes to onResult between the registration in
 * initView and the removal in onDestroy.
 */
package app.zalletix.more;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.DefaultImageLoader;
import app.zalletix.common.Constants;
import app.zalletix.common.RecycleViewScrollToTopHelper;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.zpage.commodity.SharePresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;
import java.util.List;

public class MoreProductActivity extends BaseRefreshRecActvity implements MoreProductContract.View, NumHelper.OnShopNumChangeListener {

    private MoreProductPresenter presenter;

    /**
     * These are only initial values: initView overwrites productIds with the products extra and
     * storeId with Constants.getStoreId().
     */
    private String productIds="1228,1227";
    private String storeId="86";
    /**
     * Read from the intent with 0 as the default and passed unchanged to every loadData call;
     * pageType also picks the share path's commodityIdsKey.
     */
    private int pageType;

    private MoreProductAdapter productAdapter;
    /**
     * Set before each request so that showData can pass the same refresh flag to
     * executeOnLoadDataSuccess when the result arrives.
     */
    private boolean isDrawDown;
    private ShareConfig shareConfig;
    private SharePresenter sharePresenter;
    private int groupType;
    private RecycleViewScrollToTopHelper recycleViewScrollToTopHelper;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(app.zalletix.R.id.tv_empty_click)
    TextView tv_empty_click;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(app.zalletix.R.id.parent)
    ConstraintLayout parent;
    @BindView(app.zalletix.R.id.iv_go_top)
    ImageView iv_to_top;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Hands the content layout and the title-bar layout to the base class's two-layout setup
        // after the normal super call.
        onCreate(arg0, app.zalletix.R.layout.activity_more_product, app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("更多商品");
        tv_empty.setText("抱歉，暂无符合条件的商品");
        iv_empty.setImageResource(app.zalletix.R.drawable.img_default_commodity_small);
        presenter = new MoreProductPresenter(this, this);
        iv_share.setVisibility(View.VISIBLE);
        presenters.add(presenter);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(this));
        storeId = Constants.getStoreId();
        productIds = this.getIntent().getStringExtra("products");
        pageType = getIntent().getIntExtra("pageType", 0);
        groupType = getIntent().getIntExtra("group_type", 0);
        String banner = this.getIntent().getStringExtra("extra_data");
        DecorationEntity.DecorationDetail sourceData = (DecorationEntity.DecorationDetail) this.getIntent().getSerializableExtra("extra_data_other");
        if (shareConfig == null) shareConfig = new ShareConfig();
        shareConfig.setShareContent("更多超值商品等你来抢");
        // Example: with products "12,34" and pageType 0 the path becomes
        // /pages/stores-list/stores-list?info=12,34&commodityIdsKey=channelCommodityIds; with
        // pageType 22 the key is left empty.
        String channelCode = pageType == 22 ? "" : "channelCommodityIds";
        shareConfig.setMiniPath("/pages/stores-list/stores-list?info=" + productIds + "&commodityIdsKey=" + channelCode);
        if (sharePresenter == null) sharePresenter = new SharePresenter();
        sharePresenter.setShareBmp(BitmapFactory.decodeResource(getResources(), app.zalletix.R.drawable.share_pic));

        // The adapter starts with no data; pages reach it later through executeOnLoadDataSuccess.
        productAdapter = new MoreProductAdapter(null);
        initGridAdapter(productAdapter, 2, 1);
        // The banner header exists only when extra_data is non-empty. The item decoration below
        // repeats this check so that it treats position 0 as the header only in that case.
        if (!TextUtils.isEmpty(banner)) {
            View headerView = Decoration.createView(this, app.zalletix.R.layout.view_more_banner);
            dealHeader(headerView, banner, sourceData);
            productAdapter.addHeaderView(headerView);
        }
        recyclerView.setBackgroundColor(this.getResources().getColor(app.zalletix.R.color.background_color));

        //添加自定义分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offSet10 = Decoration.getDp10();
                int offSet15 = Decoration.getDp15();
                int dp5 = Decoration.getDp5();

                // The cast requires the recycler to use a StaggeredGridLayoutManager; with any
                // other layout manager it throws ClassCastException.
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = lp.getSpanIndex();
                // An even span is the left column: 15dp outside and 5dp inside, mirrored for the
                // right column. Neighbouring cards are therefore 10dp apart and both screen edges
                // get 15dp. An unassigned span of -1 gives -1 % 2 == -1 and takes the right-column
                // branch until the re-run.
                if (spanIndex % 2 == 0) {//左
                    outRect.left = offSet15;
                    outRect.right = dp5;
                } else {
                    outRect.left = dp5;
                    outRect.right = offSet15;
                }
                int pos = parent.getLayoutManager().getPosition(view);
                // With a banner, position 0 is the header, so it gets 15dp on both sides instead
                // of column spacing.
                if (!TextUtils.isEmpty(banner) && pos == 0) {
                    outRect.left = offSet15;
                    outRect.right = offSet15;
                }
                outRect.bottom = offSet10;
                // Posted instead of called directly, because this runs during layout. Only while the
                // staggered grid has not given the item its span yet; every pass would relay forever.
                if (spanIndex < 0) view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });

        shopTitle.setVisibility(View.VISIBLE);
        // The current count is shown before the listener is registered; after that, onResult keeps
        // it in sync.
        shopping_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        NumHelper.getInstance().registShopNumChangeListener(this);

        dealScrollerToTop();
    }

    private void dealScrollerToTop() {
        recycleViewScrollToTopHelper = new RecycleViewScrollToTopHelper(recyclerView, iv_to_top, false);
    }

    private void hideGoToTopView() {
        // Resets the go-to-top helper after every load result, whether success or error.
        if (recycleViewScrollToTopHelper != null) recycleViewScrollToTopHelper.clearState();
    }

    private void dealHeader(View headerView, String banner, DecorationEntity.DecorationDetail sourceData) {
        if (headerView == null || TextUtils.isEmpty(banner)) return;
        Banner wbanner = headerView.findViewById(app.zalletix.R.id.banner);
        wbanner.setDelayTime(2000);
        wbanner.setBannerStyle(0);
        wbanner.setImageLoader(new DefaultImageLoader(ImageView.ScaleType.CENTER_CROP));
        // Splits the comma list into image URLs, e.g. "a.jpg,b.jpg" gives two slides. A lone ","
        // gives an empty list, because trailing empty strings are dropped.
        List<String> datas = Arrays.asList(banner.split(","));
        // Autoplay runs only with two or more images; one image or an empty list stays still.
        wbanner.isAutoPlay(ListUtils.isEmpty(datas) || datas.size() == 1 ? false : true);
        wbanner.setImages(datas);
        wbanner.start();
        // Without source data the banner gets no click listener. With it, every slide opens the
        // same destination, because position is ignored.
        if (null != sourceData) {
            wbanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    DecorationClickProxy.getInstance().jumpByLinkType(MoreProductActivity.this, sourceData);
                }
            });
        }
    }

    @Override
    protected void setOnNetWorkClick() {
        // Retrying after a network error reloads through the base class's getData with true.
        getData(true);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The id string is sent as an array, e.g. "12,34" becomes ["12", "34"]; indexPage and
        // pageSize come from the base class.
        presenter.loadData(storeId, indexPage, pageSize, productIds.split(","), pageType, groupType);
    }

    @OnClick({app.zalletix.R.id.ibt_back, R.id.iv_share})
    public void onClick(View view) {
        // Both ids are bound to this method; share acts only once sharePresenter exists, which
        // initView ensures.
        if (view.getId() == app.zalletix.R.id.ibt_back) {
            this.finish();
        } else if (view.getId() == R.id.iv_share) {
            if (sharePresenter != null) {
                sharePresenter.showSharePop(parent, shareConfig);
            }
        }

    }

    @Override
    protected void setOnRetryClick() {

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
        // Closes the loading dialog and ends the base class's refresh or load-more state, then
        // resets the go-to-top helper, just as a successful load does.
        hintLoadingDialog();
        executeOnLoadFinish();
        hideGoToTopView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the NumHelper singleton so that cart changes stop reaching this
        // destroyed activity. It then detaches the adapter listeners, closes the dialog and share
        // popup, and cancels the scroll helper's timer.
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        if (productAdapter != null) productAdapter.removeListener();
        hintLoadingDialog();
        if (sharePresenter != null) sharePresenter.hideSharePop();
        if (recycleViewScrollToTopHelper != null) recycleViewScrollToTopHelper.cancelTimer();
    }

    @Override
    public void showData(CategoryCommoditiesResult datas) {
        hintLoadingDialog();
        // totalCount is stored in the base class field and passed with the page and the remembered
        // refresh flag.
        totalCount = datas.getTotal();
        executeOnLoadDataSuccess(datas.getList(), totalCount, isDrawDown);
        NumHelper.getInstance().bindPurchase(datas.getList());
        if (!ListUtils.isEmpty(datas.getList())) {
            // The share URL follows the first commodity of the latest non-empty page; an empty
            // page leaves the previous URL in place.
            shareConfig.setShareUrl(datas.getList().get(0).getCommodityUrl());
        }
        hideGoToTopView();
    }

    @Override
    public void onResult(String allShopNum, String storeShopNum) {
        // The field becomes null once unbind clears the bindings, so the update is skipped then;
        // only the overall count is shown and storeShopNum is ignored.
        if (shopping_cart_num != null)
            shopping_cart_num.setText(allShopNum);
    }

    public View getSpikeShop() {
        return shopping_cart_num;
    }
}
