/*
 * Shows a paged, refreshable list of stores near the device's current location, optionally
 * filtered by a searched name, and returns the tapped store's id to the caller. The base refresh
 * activity calls onDataPrepare with its indexPage and pageSize. onDataPrepare builds a
 * StoresModule and asks StoreListPresenter for that page. The presenter answers through
 * getStoreList or onError, and the result is passed back to the base class's
 * executeOnLoadDataSuccess. A search stores the text and calls getData(true), so later page
 * requests carry that name.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.presenter.store.StoreListPresenter;
import app.zalletix.presenter.store.StoreListView;
import app.zalletix.presenter.store.StoresModule;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.zpage.store.adapter.StoresAdapter;
import app.eldatix.hongtong.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseRefreshRecActvity implements View.OnClickListener, StoreListView, SearchLayout.OnSearchListener {

    @BindView(app.zalletix.R.id.rc_history)
    RecyclerView rc_history;
    @BindView(app.zalletix.R.id.search_layout)
    SearchLayout search_layout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(app.zalletix.R.id.tv_empty_click)
    TextView tv_empty_click;

    private StoreListPresenter storeListPresenter;
    private String storeName= "";
    private List<StoresBeanResult.StroeListBean> data=new ArrayList<>();

    /**
     * The picked storeId is returned with this custom result code rather than RESULT_OK, so
     * callers must check for 200.
     */
    public static final int RESULT_CODE=200;

    public static final String CHANNEL_ID="channelId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,app.zalletix.R.layout.activity_store_list,app.zalletix.R.layout.title_search);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Saved because the presenter answers later in getStoreList, which needs this flag to tell
        // the base class how to apply the page.
        this.isDrawDown=isDrawDown;
        StoresModule module=new StoresModule();
        // Coordinates are turned into strings by concatenation, for example 31.2 becomes "31.2".
        module.setLat(App.getContext().current_lat+"");
        module.setLng(App.getContext().current_lng+"");
        // storeName starts empty and is replaced by each search text, so every
        // later page request carries the last search.
        module.setName(storeName);

        module.setPageIndex(indexPage);
        module.setPageSize(pageSize);
        storeListPresenter.getStoreList(module);
    }

    @Override
    public void initView() {
        super.initView();

        tv_empty.setText("抱歉，没和符合条件的店铺~");
        iv_empty.setImageResource(app.zalletix.R.drawable.img_default_store);
        tv_empty_click.setVisibility(View.GONE);

        search_layout.setHintText("搜索门店");
        search_layout.setOnSearchListener(this);

        storeListPresenter=new StoreListPresenter(this);
        // The presenter is registered as a lifecycle observer so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(storeListPresenter);

        // The data list created at construction backs StoresAdapter; the base class's adapter
        // field is what the item click below uses.
        this.initAdapter(new StoresAdapter(data),1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is read from the adapter's own data and cast to
                // StroeListBean to get its storeId.
                String storeId= ((StoresBeanResult.StroeListBean)adapter.getData().get(position)).getStoreId();
                Intent intent=new Intent();
                intent.putExtra("storeId",storeId);
                // The id travels under the key "storeId" with RESULT_CODE, and then the activity
                // closes.
                setResult(RESULT_CODE,intent);
                finishAnimation();
            }
        });
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        // tv_cancel is wired here through the binding class; it is the only id this handler acts
        // on.
        if(v.getId()==R.id.tv_cancel){
            finishAnimation();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void getStoreList(StoresBeanResult result) {
        // The total is stored in the base field before handing the page over, so the base class
        // can judge whether more pages remain.
        totalCount = result.getTotal();
        executeOnLoadDataSuccess(result.getList(), totalCount, isDrawDown);
    }

    @Override
    public void onError(String error) {
        setErrorView();
    }

    @Override
    public void onSearchTextChanged(String text) {

    }

    @Override
    public void onSearch(String text, boolean fromSearchButton) {

        // The name is stored before getData so that onDataPrepare picks it up for the request.
        this.storeName=text;
        getData(true);

    }
}
