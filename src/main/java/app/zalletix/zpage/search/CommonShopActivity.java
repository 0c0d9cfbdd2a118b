/*
 * Shows a paged, two-sided grid of commodities fetched through HotSearchPresenter.getCommonShop,
 * under a fixed title. The base class asks for each page through onDataPrepare. The presenter
 * answers through dealCommonShop, which passes the items and total back to the base class. Only
 * that callback of the contract is handled; the others do nothing. A tracking event runs from
 * onResume to onPause, and the adapter's listeners are removed on destroy.
 */
package app.zalletix.zpage.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

import io.rong.imkit.R;

public class CommonShopActivity extends BaseRefreshRecActvity implements HotSearchContract.View {


    @BindView(R.id.tv_title)
    TextView tv_title;

    private HotSearchPresenter presenter;
    private MoreProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_common_shop, app.zalletix.R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This starts the same event key that onPause ends, so each visible period is tracked
        // once.
        BPSDK.getInstance().startTrack("bought-list_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BPSDK.getInstance().endTrack("bought-list_view");
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("我常买");
        presenter = new HotSearchPresenter(this, this);
        productAdapter = new MoreProductAdapter(null);
        // The flag is set before the adapter is attached to the grid.
        productAdapter.isCommon(true);
        initGridAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(app.zalletix.R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                // The cast assumes initGridAdapter sets up a StaggeredGridLayoutManager; any other
                // layout manager would fail here.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Even spans get the wide gap on the left and odd spans on the right, so each
                // column has the getDp15 margin at the screen edge and the getDp5 gap toward the
                // middle. An unassigned span index of -1 gives -1 % 2 == -1, so it takes the odd
                // branch until layout fixes it.
                if (params.getSpanIndex() % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }
                outRect.bottom = dp;
                // A negative span index means the item has not been placed yet. Posting an
                // invalidation makes the offsets be worked out again once the span is known.
                if (params.getSpanIndex() < 0) view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });
    }

    /**
     * Left empty, so retry and network clicks have no effect on this screen.
     */
    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so that dealCommonShop, which runs when the presenter answers, can pass on
        // whether this load was a pull-down refresh.
        this.isDrawDown = isDrawDown;
        // Every page request asks for 10 items, from the page index the base class keeps.
        pageSize = 10;
        presenter.getCommonShop(indexPage, pageSize);
    }


    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        // The total is kept in the base class field as well as passed along with this page's items
        // and the refresh flag.
        totalCount = result.getTotal();
        executeOnLoadDataSuccess(result.getList(), totalCount, isDrawDown);
    }

    @Override
    public void pageInfo(PageInfoResult result) {

    }

    @Override
    public void dealResult(MerHomeFramePageResult result) {

    }


    @Override
    public void pageInfoError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (productAdapter != null) {
            // The adapter may be null if initView never ran, hence the check.
            productAdapter.removeListener();
        }
    }
}
