/*
 * Manages the user's delivery addresses and, in select mode, returns one of them to the caller.
 * AddressListPresenter loads the list into mList, which the adapter shares, and deletes or default
 * changes lead back to a reload. Editing and adding open BuildAddressActivity, whose result
 * decides whether to delete, reload, or in select mode pass a just-created address straight back.
 * Choosing an address in select mode first asks the presenter to match a store for its
 * coordinates. On success, buildSelectResult sets the App's current address and builds the result
 * Intent, while a failure only shows a toast.
 */
package app.zalletix.zpage.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.zpage.address.adapter.AddressManagementListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列表、新增、编辑、删除；从结算页进入（confirmOrder）时点击地址即选中并返回结算页
 */
public class AddressManagementActivity extends BaseActivity implements AddressListView, OnMatchStoreListener {

    /**
     * Public so callers can match this code in their own onActivityResult; start launches with it.
     */
    public static final int REQUEST_CODE_SELECT = 3;
    private static final int REQUEST_CODE_BUILD = 1;
    private static final int REQUEST_CODE_EDIT = 2;

    private RecyclerView mRecyclerView;
    private TextView tvEmpty;
    private AddressManagementListAdapter mAdapter;
    private AddressListPresenter mPresenter;
    private final List<AddressListBean> mList = new ArrayList<>();
    private boolean isConfirmOrder;

    /**
     * 结算页切换收货地址，选中结果按请求码 3 回到 onActivityResult
     */
    public static void start(Activity activity, boolean confirmOrder) {
        Intent intent = new Intent(activity, AddressManagementActivity.class);
        intent.putExtra("confirmOrder", confirmOrder);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_management, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Select mode is on when either the confirmOrder extra or the isSelect extra is true.
        isConfirmOrder = getIntent().getBooleanExtra("confirmOrder", false)
                || getIntent().getBooleanExtra("isSelect", false);
        setTitleContent(isConfirmOrder ? "选择收货地址" : "收货地址");
        mRecyclerView = findViewById(R.id.rv_address_management);
        tvEmpty = findViewById(R.id.tv_address_management_empty);
        mAdapter = new AddressManagementListAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter's own click listener opens the edit page for the bean it reports, even in
        // select mode.
        mAdapter.setOnClickListener(this::startEdit);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mList, the same list object the adapter displays.
            AddressListBean bean = mList.get(position);
            if (isConfirmOrder) {
                selectAddress(bean);
            } else {
                startEdit(bean);
            }
        });
        findViewById(R.id.tv_address_management_add).setOnClickListener(v -> {
            Intent intent = new Intent(this, BuildAddressActivity.class);
            // Passes select mode on, so the build page knows whether to return a selection after
            // saving.
            intent.putExtra("confirmOrder", isConfirmOrder);
            startActivityForResult(intent, REQUEST_CODE_BUILD);
        });
        mPresenter = new AddressListPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        loadAddressList();
    }

    private void loadAddressList() {
        // Without a logged-in user the list is shown empty and no request is made.
        if (LoginManager.getInstance().getUserInfo() == null) {
            showAddressList(null);
            return;
        }
        mPresenter.requestAddressList(String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()));
    }

    private void startEdit(AddressListBean bean) {
        Intent intent = new Intent(this, BuildAddressActivity.class);
        intent.putExtra("deliveryAddressId", bean.getId());
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * 先按地址匹配门店，不在配送范围时提示
     */
    private void selectAddress(AddressListBean bean) {
        // Store matching needs both coordinates, so an address missing either one is refused with
        // a toast.
        if (TextUtils.isEmpty(bean.getLat()) || TextUtils.isEmpty(bean.getLng())) {
            ToastCenter.init().showCenter("该地址缺少定位信息，请编辑后再选择");
            return;
        }
        // Longitude goes first, then latitude; this activity is the listener, so the outcome
        // arrives in dealMatchStoreSuccess or dealMatchStoreFail below.
        mPresenter.matchStore(bean.getLng(), bean.getLat(), bean, true, this);
    }

    @Override
    public void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean address) {
        // The result carries the address id, the matched store and its two config ids, and
        // finishing returns it to the caller that started with REQUEST_CODE_SELECT.
        setResult(RESULT_OK, buildSelectResult(address.getId(), address.getLat(), address.getLng(),
                address.getArea(), address.getCity(), matchedStore));
        finishAnimation();
    }

    @Override
    public void dealMatchStoreFail(String errorMsg) {
        // An empty error message falls back to the out-of-range text, and the page stays open.
        ToastCenter.init().showCenter(TextUtils.isEmpty(errorMsg) ? "当前地址不在配送范围内" : errorMsg);
    }

    /**
     * 选中的地址作为当前地址，并生成结算页 onAddressChange 读取的结果
     */
    static Intent buildSelectResult(String deliveryId, String lat, String lng, String area, String city,
                                    HomePageEntity.MatchedStore matchedStore) {
        // Package-private and static so BuildAddressActivity can build the same result after
        // saving a new address. Double.parseDouble throws on null or non-numeric text, so lat and
        // lng must be numeric strings.
        App app = App.getContext();
        app.customerLat = Double.parseDouble(lat);
        app.customerLng = Double.parseDouble(lng);
        app.address = area;
        // Both address and addressDetails get the area, since no fuller detail text is passed in.
        app.addressDetails = area;
        app.addressId = deliveryId;
        // An empty city leaves the previous city name and its cache unchanged.
        if (!TextUtils.isEmpty(city)) {
            app.cityName = city;
            Constants.cacheCityName(city);
        }
        // The new position is also cached through Constants, alongside the city and address.
        Constants.cacheLocationData(app.customerLat, app.customerLng);
        Constants.cacheAddress(area);

        Intent intent = new Intent();
        intent.putExtra("deliveryId", deliveryId);
        intent.putExtra("storeId", matchedStore.getStoreId());
        // Config ids go out as ints, and are -1 when the store has no such config or its id is not
        // numeric.
        intent.putExtra("deliveryConfigId", parseConfigId(matchedStore.getDeliveryConfig()));
        intent.putExtra("selfConfigId", parseConfigId(matchedStore.getSelfPickConfig()));
        return intent;
    }

    private static int parseConfigId(HomePageEntity.MatchedStore.ConfigBean config) {
        // For example, an id of "12" gives 12, while a null config, an empty id or "abc" gives -1.
        if (config == null || TextUtils.isEmpty(config.getConfigId())) return -1;
        try {
            return Integer.parseInt(config.getConfigId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BuildAddressActivity signals a delete with RESULT_DELETE and the id in the data; the
        // deletion itself happens here through the presenter.
        if (resultCode == BuildAddressActivity.RESULT_DELETE && data != null) {
            mPresenter.deleteAddress(data.getStringExtra("deliveryAddressId"));
        } else if (resultCode == RESULT_OK) {
            // 结算页新增地址后直接带着选中结果返回
            if (isConfirmOrder && requestCode == REQUEST_CODE_BUILD && data != null && data.hasExtra("deliveryId")) {
                setResult(RESULT_OK, data);
                finishAnimation();
                return;
            }
            // Any other OK result, including a finished edit or a new address outside select mode,
            // reloads the list.
            loadAddressList();
        }
    }

    @Override
    public void showAddressList(List<AddressListBean> addressList) {
        // mList is cleared and refilled in place because the adapter holds this same list object.
        mList.clear();
        if (addressList != null) {
            mList.addAll(addressList);
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint follows mList, so a null list shows it.
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteSuccess(String deliveryAddressId) {
        ToastCenter.init().showCenter("删除成功");
        loadAddressList();
    }

    @Override
    public void onError() {
        // On failure the current list stays and only the empty hint is updated.
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultAddress(String deliveryId) {
        // Changing the default address reloads the list so the new default shows.
        loadAddressList();
    }
}
