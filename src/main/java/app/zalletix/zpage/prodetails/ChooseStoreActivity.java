/*
 * Shows a paged, pull-to-refresh list of stores for one store commodity and, when selection is
 * enabled, returns the tapped store to the caller. One of three static starters fills the intent,
 * and initView reads those extras before it builds the title, buttons, refresh layout and adapter.
 * loadData asks the presenter for page pageIndex of pageSize rows. onSuccess, onRefresh and
 * onLoadMore share pageIndex and total to decide whether another page may be requested. A tap on a
 * store ends the activity with RESULT_WRITE and the store under the "listBean" extra.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.prodetails.adapter.ChooseStoreAdapter;
import app.zalletix.zpage.prodetails.contact.ChooseStoreContact;
import app.zalletix.zpage.prodetails.presenter.ChooseStorePresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreActivity extends BaseActivity implements ChooseStoreContact.View, OnLoadMoreListener, OnRefreshLoadMoreListener {

    /**
     * Request code that all three starters pass to startActivityForResult.
     */
    public static final int REQUEST_WRITE = 90;

    /**
     * Result code set only when a store is tapped; finishing through either back button sets no
     * result, so the caller gets Android's default cancelled result.
     */
    public static final int RESULT_WRITE = 91;

    @BindView(R.id.ibt_back)
    ImageButton ibt_back;

    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(app.eldatix.hongtong.R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * 1-based number of the page being requested; onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page onLoadMore may request. It is 0 until a full page arrives, and then pageIndex +
     * 1.
     */
    private int total;

    private ChooseStorePresenter chooseStorePresenter;
    private ChooseStoreAdapter chooseStoreAdapter;

    private String storeCommodityId;
    private boolean canSelect;
    private String storeId;
    /**
     * Collects every non-null page that onSuccess receives.
     */
    private List<WriteStoreVo.ListBean> storeList = new ArrayList<>();

    private int showStyle = 1;//1 查看门店 2 选择门店

    /**
     * Read from the "diffChannelId" extra, which only startForOrder sets, and handed to the
     * presenter as its merchant id on every request.
     */
    private String difIndusMerchantId;
    private String diffStoreNo;

    /**
     * View-only list: canSelect is false, and no storeId or filter extras are set, so those fields
     * stay null.
     */
    public static void startForPro(Activity activity, String storeCommodityId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", false);
        intent.putExtra("showStyle", 1);
        activity.startActivityForResult(intent,REQUEST_WRITE);
    }

    /**
     * Selectable list under the view title (showStyle 1), carrying the currently chosen storeId
     * and the two filter values the presenter receives.
     */
    public static void startForOrder(Activity activity, String storeCommodityId, String storeId,String diffStoreNo,String diffChannelId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", true);
        intent.putExtra("storeId", storeId);
        intent.putExtra("showStyle", 1);
        intent.putExtra("diffStoreNo", diffStoreNo);
        intent.putExtra("diffChannelId", diffChannelId);
        activity.startActivityForResult(intent,REQUEST_WRITE);
    }

    /**
     * Selectable list under the select title (showStyle 2); it sets no filter extras, so the
     * presenter gets null for both.
     */
    public static void startForConfirmOrder(Activity activity, String storeCommodityId, String storeId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", true);
        intent.putExtra("storeId", storeId);
        intent.putExtra("showStyle", 2);
        activity.startActivityForResult(intent,REQUEST_WRITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_choosestore,R.layout.title_default);
        setStatusBar();
        setStatusBarMode();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Must run before the title and adapter are set up, because both read the fields it fills.
        dealIntentData();
        if (showStyle == 1) {
            tvTitle.setText("查看门店");
        } else {
            tvTitle.setText("选择门店");
        }
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ibt_back.setOnClickListener(v -> finish());
        // btn_back is made visible only in view-only mode; in selection mode it keeps whatever
        // visibility the layout gives it.
        if (!canSelect){
            btn_back.setVisibility(View.VISIBLE);
        }
        btn_back.setOnClickListener(v -> finish());
        initSmartRefresh();
        initRecycleView();
    }

    private void dealIntentData() {
        storeCommodityId = getIntent().getStringExtra("storeCommodityId");
        storeId = getIntent().getStringExtra("storeId");
        canSelect = getIntent().getBooleanExtra("canSelect", false);
        showStyle = getIntent().getIntExtra("showStyle", 1);
        diffStoreNo = getIntent().getStringExtra("diffStoreNo");
        difIndusMerchantId = getIntent().getStringExtra("diffChannelId");
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(this));
    }

    private void initRecycleView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        chooseStoreAdapter = new ChooseStoreAdapter(this, canSelect, storeId, showStyle);
        recycler.setAdapter(chooseStoreAdapter);
        // The tapped store goes into a Bundle as a Serializable and the activity finishes, so any
        // selection closes this screen.
        chooseStoreAdapter.setOnChildClickListener(listBean -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("listBean", listBean);
            intent.putExtras(bundle);
            ChooseStoreActivity.this.setResult(RESULT_WRITE, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    /**
     * One presenter is created on the first call and reused, but both filters are applied again
     * before every request, so refreshes and later pages query with the same values.
     */
    private void loadData() {
        if (chooseStorePresenter == null) {
            chooseStorePresenter = new ChooseStorePresenter(this);
        }
        chooseStorePresenter.setDifIndusMerchantId(difIndusMerchantId);
        chooseStorePresenter.setDifStoreNo(diffStoreNo);
        // The channel id comes from the easy_channel_id string resource.
        chooseStorePresenter.getList(getString(R.string.easy_channel_id),storeCommodityId, this, pageIndex,pageSize);
    }

    /**
     * A null page still stops the refresh animation but leaves the adapter and paging unchanged.
     * Page 1 replaces the adapter data, and later pages append to it.
     */
    @Override
    public void onSuccess(List<WriteStoreVo.ListBean> choseStore) {
        if (choseStore != null) {
            storeList.addAll(choseStore);
        }
        finishReFresh();
        if (choseStore == null) return;
        if (chooseStoreAdapter != null) {
            if (pageIndex == 1) {
                chooseStoreAdapter.setNewData(choseStore);
            } else {
                chooseStoreAdapter.addData(choseStore);
            }
        }
        // A short page ends paging. With pageSize 10, a page of 7 shows the no-more footer, while
        // a page of exactly 10 sets total to pageIndex + 1 (page 1 gives total 2), so one more
        // load is allowed.
        if (choseStore.size() < pageSize) {
            if (chooseStoreAdapter != null) {
                chooseStoreAdapter.loadMoreEnd();
            }
            RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
        } else {
            total = pageIndex + 1;
            finishLoadMore(0);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex += 1;
        // pageIndex is advanced first and rolled back when it passes total; the footer then closes
        // after 100 ms. Before any full page total is 0, so pageIndex goes 1, 2, then back to 1.
        if (pageIndex <= total) {
            loadData();
        } else {
            pageIndex -= 1;
            finishLoadMore(100);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again at page 1 makes onSuccess replace the adapter data instead of appending
        // to it.
        pageIndex = 1;
        loadData();
    }

    private void finishLoadMore(int delay) {
        RefreshHelper.finishLoadMoreWithDelay(smartRefresh, delay);
    }

    private void finishReFresh() {
        RefreshHelper.finishRefresh(smartRefresh);
    }

}
