/*
 * Lets the user pick one store from those near the customer's location and returns it to the
 * caller. On start, autoRefresh triggers onRefresh, which fetches one page of up to 100 stores
 * through CommodityRequest into StoreAdapter. Typing, the IME search action and the Enter key all
 * filter the list with storeAdapter.matchStore. The adapter reports a chosen store through its
 * observer. That observer sends the MacthedStoreEntity back under "extra_data" with RESULT_OK and
 * closes the activity.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.StoreAdapter;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class StoreSelectActivity extends BaseActivity implements OnRefreshLoadMoreListener, TextWatcher {
    /**
     * The title view id comes from io.rong.imkit.R and may not be bound, which is why initView
     * checks it for null.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
     TextView tvTitle;
    @BindView(R.id.searchStore)
     EditText searchStore;
    @BindView(R.id.storeSmartRefresh)
    SmartRefreshLayout storeSmartRefresh;
    @BindView(R.id.storeRecyclerView)
     RecyclerView storeRecyclerView;
    private CommodityRequest commodityRequest;
    private StoreAdapter storeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_select, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        if (tvTitle != null) {
            tvTitle.setText("选择门店");
            tvTitle.getPaint().setFakeBoldText(true);
        }
        // With load-more turned off, onLoadMore is never triggered, so the list never grows past
        // the single refresh request.
        storeSmartRefresh.setEnableLoadMore(false);
        storeSmartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        storeSmartRefresh.setRefreshFooter(new DecorationFooter(this));
        storeSmartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(manager);

        storeAdapter = new StoreAdapter(1);
        // A null selection is ignored, so the activity stays open until a real store is chosen.
        storeAdapter.setObserver(new BaseObserver<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity data) {
                super.onNext(data);
                if (data != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_data", data);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finishAnimation();
                }
            }
        });
        storeRecyclerView.setAdapter(storeAdapter);
        searchStore.addTextChangedListener(this);
        // IME actions can arrive with a null KeyEvent, so the event is checked before reading its
        // key code; returning true consumes the search or Enter key.
        searchStore.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                storeAdapter.matchStore(searchStore.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (storeSmartRefresh != null) {
            // This triggers onRefresh through the listener set in initView, so initView must have
            // run first.
            storeSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The request object is created on the first refresh and reused on later ones.
        if (commodityRequest == null)
            commodityRequest = new CommodityRequest();
        // The request always asks for page 1 with a size of 100, using the customer's coordinates.
        commodityRequest.getStores(this, App.getContext().customerLat, App.getContext().customerLng, 1, 100, new BaseObserver<ProductEntity<MacthedStoreEntity>>() {
            @Override
            public void onNext(ProductEntity<MacthedStoreEntity> datas) {
                super.onNext(datas);
                // finishRefresh is called only while the header is still in the refreshing state.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
                // setData replaces the whole list; a null response leaves the previous list shown.
                if (storeAdapter != null && datas != null)
                    storeAdapter.setData(datas.getList());
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (storeAdapter != null) {
            // Every change re-filters using the whole current text, so a search key press applies
            // the same filter as typing.
            storeAdapter.matchStore(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
