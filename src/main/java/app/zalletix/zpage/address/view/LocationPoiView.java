/*
 * Runs a place search by keyword as the user types into an edit box, and lets the user pick one of
 * the results. The constructor registers this object as the box's text watcher and binds a
 * vertical list to an adapter that shares mListSearch. Each text change clears that list and
 * starts an asynchronous search limited to the city, and the search callback refills the list only
 * when its query matches the latest keyword. A tap either returns the place to the calling
 * activity as a result or stores it as the app's current customer address, depending on flag.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.zpage.address.AddressLocationActivity;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationSearchListAdapter;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationPoiView implements PoiSearch.OnPoiSearchListener, TextWatcher {
    private RecyclerView mRecyclerViewSearch;
    private Context mContext;
    private LocationSearchListAdapter mLocationSearchListAdapter;
    /**
     * The same list instance is handed to the adapter in setShowSearchList and is cleared and
     * refilled in place, so the adapter keeps seeing the current entries.
     */
    private List<LocationInfoBean> mListSearch = new ArrayList<>();
    EditText mSearchContent;
    private String mCityName;
    /**
     * Keyword of the most recent search, compared in onPoiSearched to drop results from earlier
     * keystrokes.
     */
    private String mKeyword;
    private int flag;
    private int mMark;

    /**
     * Affects only searches started afterwards, because setSearchApi reads the city when it builds
     * each query.
     */
    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public LocationPoiView(Context context, String cityName, EditText searchContent, RecyclerView recyclerView, int flag, int mark) {
        mContext = context;
        mSearchContent = searchContent;
        mCityName = cityName;
        mRecyclerViewSearch = recyclerView;
        this.flag = flag;
        mMark = mark;
        // Registered before the adapter is built, but searches start only on a text change, which
        // comes after the constructor has finished.
        searchContent.addTextChangedListener(this);
        setShowSearchList();
    }

    private void setShowSearchList() {
        mLocationSearchListAdapter = new LocationSearchListAdapter(R.layout.item_active_poi_list_keyword, mListSearch, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerViewSearch.setLayoutManager(linearLayoutManager);
        mRecyclerViewSearch.setAdapter(mLocationSearchListAdapter);

        mLocationSearchListAdapter.setOnItemClickListener(new LocationSearchListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LocationInfoBean bean) {
                // With flag FLAG_CODE the picked place goes back to the calling activity under
                // result code RESULT_CODE_ADDRESS and this screen closes. mContext must then be an
                // Activity.
                if (flag == AddressLocationActivity.FLAG_CODE) {
                    Intent intent = new Intent();
                    intent.putExtra("address", bean.getAddress());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("lat", bean.getLat());
                    intent.putExtra("lng", bean.getLng());
                    intent.putExtra("province", bean.getProvince());
                    intent.putExtra("provinceCode", bean.getProvinceCode());
                    intent.putExtra("city", bean.getCity());
                    intent.putExtra("cityCode", bean.getCityCode());
                    intent.putExtra("district", bean.getDistrict());
                    intent.putExtra("districtCode", bean.getDistrictCode());
                    intent.setClass(mContext, BuildAddressActivity.class);
                    ((Activity) mContext).setResult(AddressLocationActivity.RESULT_CODE_ADDRESS, intent);
                    ((Activity) mContext).finish();

                } else {

                    // Otherwise the pick becomes the app-wide customer location: the global fields
                    // are overwritten and addressId is set to null. Listeners are told through
                    // AddressProxy; with mMark 1 the last two event flags are false, and any other
                    // mark sets them true.
                    App.getContext().customerLng = bean.getLng();
                    App.getContext().customerLat = bean.getLat();
                    App.getContext().address = bean.getTitle();
                    App.getContext().customerCityType = bean.getCityCode();
                    App.getContext().addressId = null;
                    App.getContext().addressDetails = bean.getAddress();
                    App.getContext().cityName = bean.getCity();
                    App.getContext().addressAdCode = bean.getAdCode();
                    AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
                    // The point, city code, title and city name are also cached through Constants;
                    // mContext must be a BaseActivity for the closing animation.
                    Constants.cacheLocationData(bean.getLat(), bean.getLng());
                    Constants.cacheCityType(App.getContext().customerCityType);
                    Constants.cacheAddress(bean.getTitle());
                    Constants.cacheCityName(bean.getCity());
                    ((BaseActivity) mContext).finishAnimation();
                }
            }
        });
    }

    private void getSearch(PoiSearch poiSearch, PoiSearch.Query query) {
        // Asks for up to 20 results per page, restricted to mCityName by the city limit, and sets
        // both on the query right before the asynchronous search starts.
        query.setPageSize(20);
        query.setCityLimit(true);
        poiSearch.searchPOIAsyn();

    }

    private List<LocationInfoBean> getSearchListData(ArrayList<PoiItem> poiItemList) {

        // Appends to mListSearch and returns that same list, so the caller must clear it first or
        // entries pile up across searches.
        for (PoiItem poiItem : poiItemList) {

            LocationInfoBean bean = new LocationInfoBean();

            String Province = poiItem.getProvinceName();//省信息
            String city = poiItem.getCityName();//城市信息
            String adName = poiItem.getAdName();//区信息
            String businessArea = poiItem.getBusinessArea();//商圈信息
            String addr = poiItem.getSnippet();//街道信息
            bean.setTitle(poiItem.getTitle());

            LatLonPoint location = poiItem.getLatLonPoint();
            bean.setLat(location.getLatitude());
            bean.setLng(location.getLongitude());
            bean.setProvince(Province);
            bean.setProvinceCode(poiItem.getProvinceCode());
            bean.setCity(city);
            bean.setCityCode(poiItem.getCityCode());
            bean.setDistrict(adName);
            bean.setDistrictCode(poiItem.getAdCode());
            bean.setAdCode(poiItem.getAdCode());

            // The display address is the plain concatenation of province, city, district, business
            // area, snippet and direction. For example, 'P','C','D','','S','' gives 'PCDS'. A null
            // part shows up as the text 'null'.
            bean.setAddress(Province + city + adName + businessArea + addr + poiItem.getDirection());
            mListSearch.add(bean);
        }
        return mListSearch;
    }

    /*
  设置搜索的内容
   */
    public void setSearchApi(Context context, String keyword) {
        // Clearing and notifying first empties the visible list at once, so old results don't stay
        // on screen while the new query is pending or if it fails.
        mListSearch.clear();
        mLocationSearchListAdapter.notifyDataSetChanged();
        mKeyword = keyword;
        // The type is empty and the city comes from mCityName; an empty keyword still starts a
        // query.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", mCityName);
        try {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            getSearch(poiSearch, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the search API's success code. On any other code the list stays empty, as
        // cleared in setSearchApi. Answers for an older keyword are ignored.
        if (rCode == 1000 && poiResult != null && poiResult.getQuery() != null
                && TextUtils.equals(mKeyword, poiResult.getQuery().getQueryString())) {
            ArrayList<PoiItem> poiItemList = poiResult.getPois();
            mListSearch.clear();
            // getSearchListData refills the same list that was just cleared, and setDataList then
            // passes it to the adapter.
            mListSearch = getSearchListData(poiItemList);
            Log.e("111111", "---mListSearch----" + mListSearch.size());
            mLocationSearchListAdapter.setDataList(mListSearch);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Every edit, including clearing the box, starts a new search with the full current text; the
     * other two watcher hooks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setSearchApi(mContext, mSearchContent.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
