/*
 * Switches the App's current delivery location from a keyword search, a point picked on the map
 * page, or one of the user's saved addresses. Keyword results are handled by LocationPoiView,
 * which receives the mark. The map pick returns through onActivityResult, while saved addresses
 * first go through store matching in AddressListPresenter. Those last two paths end in
 * changeAddress, which writes the App fields and caches, sends an AddressChangeEvent through
 * AddressProxy and closes the page. Typing toggles between the search result list and the
 * saved-address section.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import app.zalletix.proxy.AddressProxy;
import app.zalletix.zpage.address.adapter.AddressListAdapter;
import app.zalletix.zpage.address.view.LocationPoiView;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换当前地址：输入关键字搜索地点、地图选点，或选择我的收货地址。
 * mark 为 1（购物车进入）时切换后不重新匹配门店、不刷新页面，与 LocationPoiView 一致。
 */
public class AddressSearchActivity extends BaseActivity implements AddressListView, OnMatchStoreListener {

    private static final int REQUEST_CODE_MAP = 1;

    private EditText etSearch;
    private View llMyAddress;
    private RecyclerView rvSearch;
    private TextView tvEmpty;
    private AddressListAdapter mAddressAdapter;
    private final List<AddressListBean> mAddressList = new ArrayList<>();
    private AddressListPresenter mPresenter;
    private LocationPoiView mLocationPoiView;
    private int mMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_search, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("选择收货地址");
        // mark defaults to 0 when the extra is absent; only the value 1 changes how the change
        // event is built.
        mMark = getIntent().getIntExtra("mark", 0);
        etSearch = findViewById(R.id.et_address_search_input);
        llMyAddress = findViewById(R.id.ll_address_search_my);
        rvSearch = findViewById(R.id.rv_address_search_result);
        tvEmpty = findViewById(R.id.tv_address_search_my_empty);
        TextView tvCity = findViewById(R.id.tv_address_search_city);
        TextView tvCurrent = findViewById(R.id.tv_address_search_current);
        tvCity.setText(App.getContext().cityName);
        // An empty current address shows a placeholder text instead.
        tvCurrent.setText(TextUtils.isEmpty(App.getContext().address) ? "未获取到当前位置" : App.getContext().address);

        RecyclerView rvMyAddress = findViewById(R.id.rv_address_search_my);
        mAddressAdapter = new AddressListAdapter(R.layout.item_address_search_my, mAddressList);
        rvMyAddress.setLayoutManager(new LinearLayoutManager(this));
        rvMyAddress.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressListBean bean = mAddressList.get(position);
            // Store matching needs both coordinates, so a saved address missing either one is
            // refused.
            if (TextUtils.isEmpty(bean.getLat()) || TextUtils.isEmpty(bean.getLng())) {
                ToastCenter.init().showCenter("该地址缺少定位信息");
                return;
            }
            // This activity is the listener, so the outcome comes back to dealMatchStoreSuccess or
            // dealMatchStoreFail here.
            mPresenter.matchStore(bean.getLng(), bean.getLat(), bean, true, this);
        });

        // 关键字搜索的结果点击后由 LocationPoiView 切换地址并关闭本页
        mLocationPoiView = new LocationPoiView(this, App.getContext().cityName, etSearch, rvSearch, 0, mMark);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the search results and hides the saved addresses, and clearing
                // the field brings the saved addresses back.
                boolean searching = s.length() > 0;
                rvSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
                llMyAddress.setVisibility(searching ? View.GONE : View.VISIBLE);
            }
        });
        // The map page returns its pick with RESULT_CODE_ADDRESS under REQUEST_CODE_MAP.
        findViewById(R.id.tv_address_search_map).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddressLocationActivity.class), REQUEST_CODE_MAP));
        mPresenter = new AddressListPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Both a logged-in state and user info are required; otherwise the saved list is shown
        // empty with its hint.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUserInfo() != null) {
            mPresenter.requestAddressList(String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()));
        } else {
            showAddressList(null);
        }
    }

    /**
     * 切换 App 的当前地址并通知各页面
     */
    private void changeAddress(double lat, double lng, String title, String address, String city,
                               String cityCode, String addressId) {
        // Writes the position, display title, full address and address id into the App object; a
        // null addressId, as from the map, clears any saved-address id.
        App app = App.getContext();
        app.customerLat = lat;
        app.customerLng = lng;
        app.address = title;
        app.addressDetails = address;
        app.addressId = addressId;
        // An empty city or city code keeps the previous value and its cache.
        if (!TextUtils.isEmpty(city)) {
            app.cityName = city;
            Constants.cacheCityName(city);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            app.customerCityType = cityCode;
            Constants.cacheCityType(cityCode);
        }
        // With mark 1 the event says the address changed but asks for neither store matching nor a
        // refresh, while any other mark asks for both. The event is an inner class, so it is built
        // through a new AddressSearchEvent.
        AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
        Constants.cacheLocationData(lat, lng);
        Constants.cacheAddress(title);
        // Closing the page comes last, after listeners and caches are updated.
        finishAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map request with its address result code and non-null data is handled. Missing
        // coordinates default to 0, and no address id is passed.
        if (requestCode == REQUEST_CODE_MAP && resultCode == AddressLocationActivity.RESULT_CODE_ADDRESS && data != null) {
            changeAddress(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0),
                    data.getStringExtra("title"), data.getStringExtra("address"),
                    data.getStringExtra("city"), data.getStringExtra("cityCode"), null);
        }
    }

    @Override
    public void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean address) {
        // A null province or city becomes an empty string, so the concatenation never shows the
        // text "null" for them.
        String province = address.getProvince() == null ? "" : address.getProvince();
        String city = address.getCity() == null ? "" : address.getCity();
        // The detail text is province plus city, or just one of them when they are equal, followed
        // by area and house number. For example, province and city both "A", area "B" and house
        // number "3" give "AB3".
        changeAddress(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()),
                address.getArea(), (province.equals(city) ? province : province + city) + address.getArea() + address.getHouseNumber(),
                address.getCity(), address.getCityCode(), address.getId());
    }

    @Override
    public void dealMatchStoreFail(String errorMsg) {
        // An empty error message falls back to the out-of-range text, and the page stays open.
        ToastCenter.init().showCenter(TextUtils.isEmpty(errorMsg) ? "当前地址不在配送范围内" : errorMsg);
    }

    @Override
    public void showAddressList(List<AddressListBean> addressList) {
        mAddressList.clear();
        if (addressList != null) {
            mAddressList.addAll(addressList);
        }
        mAddressAdapter.notifyDataSetChanged();
        // mAddressList is refilled in place because the adapter holds the same list object.
        tvEmpty.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteSuccess(String deliveryAddressId) {
    }

    @Override
    public void onError() {
        tvEmpty.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultAddress(String deliveryId) {
    }
}
