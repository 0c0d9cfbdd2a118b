/*
 * Lets the user pick a location. A map shows the service areas fetched by ScopePresnter as
 * polygons with dashed outlines, LocationView fills a nearby-address list, and LocationPoiView
 * runs keyword searches limited to the city shown in tvCity. A city picker dialog built from
 * CityListPresenter's data changes that city. The screen switches between three states by toggling
 * visibility: the map with the nearby list, the search results list, and llEmpty, a prompt naming
 * the chosen city. initView must get aMap before it builds LocationView, and the presenters return
 * their results through dealResult and getCityList.
 */
package app.zalletix.zpage.address;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.presenter.points.ScopeContract;
import app.zalletix.presenter.points.ScopePresnter;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.view.LocationPoiView;
import app.zalletix.zpage.address.view.LocationView;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.github.promeg.pinyinhelper.Pinyin;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddressLocationActivity extends BaseActivity implements ScopeContract.View, CityListView, TextView.OnEditorActionListener{

    /**
     * Passed to LocationPoiView as its flag code.
     */
    public static final int FLAG_CODE = 1024;
    public static final int RESULT_CODE_ADDRESS = 111;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_address_search_activity_input)
    EditText mSearchContent;
    @BindView(R.id.mv_address_location_activity_map)
    MapView mMapView;
    @BindView(R.id.iv_address_location_activity_location)
    ImageView ivLocation;
    @BindView(R.id.rv_address_location_activity_addressList)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_address_rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.activity_address_search_recycler)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.tv_address_search_activity_city)
    TextView tvCity;
    @BindView(R.id.iv_address_search_activity_clear)
    ImageView ivAddressClear;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;

    private AMap aMap;
    private LocationView mLocationView;
    private Bundle savedInstanceState;
    private ScopePresnter mScopePresnter;
    private List<DPoint> points;
    /**
     * Rebuilt for each ring in dealResult, so it holds only the last ring drawn.
     */
    private List<LatLng> latLnglist;
    private String searchAddressName;
    private LocationPoiView mLocationPoiView;
    private CityListPresenter mCityListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands BaseActivity the content layout and the default title layout.
        onCreate(savedInstanceState, R.layout.activity_address_location, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("定位");
        if (mScopePresnter == null) {
            mScopePresnter = new ScopePresnter(this, this);
        }
        mCityListPresenter = new CityListPresenter(this, this);

        // Service areas for this channel come back in dealResult, which draws them on aMap.
        mScopePresnter.getScopeList(getString(R.string.easy_channel_no));
        if (aMap == null) {
            aMap = mMapView.getMap();
            // The built-in location and zoom buttons are turned off; ivLocation, handled in
            // OnClick, recenters the map instead.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // LocationView takes aMap, so it must be built after the block above.
        mLocationView = new LocationView(savedInstanceState, aMap, mMapView, AddressLocationActivity.this, mRecycleView, 0);
        if(mLocationPoiView == null){
            mLocationPoiView = new LocationPoiView(AddressLocationActivity.this, "", mSearchContent, mRecyclerViewSearch, FLAG_CODE, 0);
        }
        // Focusing the search box switches straight to the prompt for the city in tvCity, hiding
        // the map and both lists.
        mSearchContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dealSelectCity();
            }
        });
        // OnTextChanged compares tvCity against this name to tell whether the user has picked
        // another city.
        tvCity.setText(App.getContext().cityName);

        mSearchContent.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnTextChanged(value = R.id.et_address_search_activity_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable editable) {
        searchAddressName = editable.toString();
        if (!StringUtils.isEmpty(searchAddressName)) {
            mRelativeLayout.setVisibility(View.GONE);
            ivAddressClear.setVisibility(View.VISIBLE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            mLocationPoiView.setCityName(tvCity.getText().toString());
        } else {
            if (!tvCity.getText().toString().equals(App.getContext().cityName)) {
                dealSelectCity();
            } else {
                mRecyclerViewSearch.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
            ivAddressClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.et_address_search_activity_input, R.id.iv_address_location_activity_location,
            R.id.ibt_back, R.id.iv_address_search_activity_clear, R.id.ll_address_search_activity_input, R.id.ll_address_search_activity_location})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_search_activity_clear:
                // Setting empty text fires OnTextChanged, which restores the layout.
                mSearchContent.setText("");
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_address_location_activity_location:
                // A new LocationView is built on each tap, and the camera moves to the LatLng it
                // reports.
                mLocationView = new LocationView(savedInstanceState, aMap, mMapView, AddressLocationActivity.this, mRecycleView, 0);
                mLocationView.getAMap().moveCamera(CameraUpdateFactory.changeLatLng(mLocationView.getLatLng()));
                break;
            case R.id.ll_address_search_activity_input:
            case R.id.et_address_search_activity_input:
                mSearchContent.requestFocus();
                mLocationPoiView.setCityName(tvCity.getText().toString());
                break;
            case R.id.ll_address_search_activity_location:
                // fastClickAvoider drops quick repeat taps, so one tap asks for the city list
                // once; the list arrives in getCityList.
                if (!fastClickAvoider.isFastClick()) {
                    mCityListPresenter.getCityList();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationView != null || mLocationPoiView != null) {
            mLocationView.onDestroy();
            mLocationView = null;
            mLocationPoiView = null;
        }
    }

    @Override
    public void dealResult(Map<String, List<List<String>>> area) {
        for (String pm : area.keySet()) {
            List<List<String>> cArea = area.get(pm);
            for (int i = 0; i < cArea.size(); i++) {
                // A fresh list per ring keeps the points of one ring out of the next polygon.
                latLnglist = new ArrayList<>();
                List<String> ireaPoint = cArea.get(i);
                if (ListUtils.isEmpty(ireaPoint)) {
                    continue;
                }
                for (int j = 0; j < ireaPoint.size(); j++) {
                    String[] latLng = ireaPoint.get(j).split(",");
                    LatLng lng = new LatLng(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0]));
                    latLnglist.add(lng);
                }
                // The fill is the stroke color with a 0x33 alpha prefix, so it is translucent.
                addPolygon(Color.parseColor("#ff5400"), Color.parseColor("#33ff5400"), latLnglist);
            }
        }
    }

    /**
     * Draws the ring twice. The first is a filled polygon whose stroke color is 0, so its outline
     * does not show. The second is a dashed polyline in lineColor, which is the visible border.
     */
    private void addPolygon(int lineColor, int polyColor, List<LatLng> pList) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng p : pList) {
            polygonOptions.add(p);
        }
        polygonOptions.strokeColor(0);//多边形的边框
        polygonOptions.strokeWidth(6);//多边形边框的宽度
        polygonOptions.fillColor(polyColor);//多边形的填充色
        aMap.addPolygon(polygonOptions);
        //绘制一条封闭的虚线，将刚才添加的点重复添加
        PolylineOptions poplylineoptions = new PolylineOptions();
        for (LatLng p : pList) {
            poplylineoptions.add(p);
        }
        // The line closes back to the first point only with three or more points; a two-point ring
        // stays a single dashed segment.
        if (pList.size() > 2) {
            poplylineoptions.add(pList.get(0));
        }
        poplylineoptions.width(6);
        poplylineoptions.setDottedLine(true);//设置是否绘制虚线
        poplylineoptions.color(lineColor);
        aMap.addPolyline(poplylineoptions);
    }

    @Override
    public void getCityList(List<CityBean> data) {
        List<CityListBean> list = new ArrayList<CityListBean>();
        for (int i = 0; i < data.size(); i++) {
            CityListBean bean = new CityListBean();
            bean.setInitial(Pinyin.toPinyin(data.get(i).getName(), "").substring(0, 1));
            bean.setName(data.get(i).getName());
            bean.setAdcode(data.get(i).getAdcode());
            list.add(bean);
            for (CityBean.DistrictsEntity bean1 : data.get(i).getDistricts()) {
                CityListBean cityListBean = new CityListBean();
                cityListBean.setInitial(Pinyin.toPinyin(bean1.getName(), "").substring(0, 1));
                cityListBean.setName(bean1.getName());
                cityListBean.setAdcode(bean1.getAdcode());
                list.add(cityListBean);
            }
        }
        // Entries are ordered by initial alone, using a Chinese-locale collator. Collections.sort
        // is stable, so entries that share an initial keep the city-then-districts order from the
        // loop above.
        Collections.sort(list, new Comparator<CityListBean>() {
            Collator collator = Collator.getInstance(Locale.CHINA);

            @Override
            public int compare(CityListBean lhs, CityListBean rhs) {
                CollationKey k1 = collator.getCollationKey(lhs.getInitial());
                CollationKey k2 = collator.getCollationKey(rhs.getInitial());
                return k1.compareTo(k2);
            }
        });
        CityListDialog dialog = DialogUtils.getInstance().getCityListDialog(this, list);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Choosing a city updates tvCity and the search city, then shows the prompt for it; the
        // map is not moved here.
        dialog.setOnUpdateListener(item -> {
            tvCity.setText(item.getName());
            mLocationPoiView.setCityName(item.getName());
            dealSelectCity();
        });
    }

    /**
     * Prompt state: the map area, nearby list and search results are hidden, and llEmpty is shown
     * with the city name in quotes.
     */
    private void dealSelectCity() {
        mRelativeLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        mRecyclerViewSearch.setVisibility(View.GONE);
        tvSelectCity.setText("“" + tvCity.getText().toString() + "”");
    }

    /**
     * Runs on the keyboard search action. An empty box shows a toast and sends nothing; otherwise
     * the search runs in the city shown in tvCity.
     */
    private void search() {
        String keywords = mSearchContent.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.init().showCenter("请输入搜索关键词");
            return;
        }
        mLocationPoiView.setCityName(tvCity.getText().toString());
        mLocationPoiView.setSearchApi(AddressLocationActivity.this, keywords);
    }

    /**
     * Part of CityListView. This screen uses only getCityList, so this callback and the next two
     * do nothing.
     */
    @Override
    public void getCitySearchList(List<CityListBean> data) {

    }

    @Override
    public void showHotDataList(List<CityListBean> data) {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索
            search();
            return true;
        }
        return false;
    }
}
