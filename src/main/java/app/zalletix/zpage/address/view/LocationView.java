/*
 * Shows a map with a list of nearby places, locating the device once and searching around that fix
 * and around each new map center. The full constructor starts the map view, wires the map's
 * location source and camera listener, requests one high-accuracy fix, and binds the list adapter
 * to mList. onLocationChanged stores the position; on the first fix only, it centers the camera
 * and starts a place search with a radius of 10000 whose callback refills mList. Each finished
 * camera move searches again around the new center. A list tap goes to the optional
 * ItemClickListener and then becomes the activity result, and the owner must call onDestroy to
 * release the map view and location client.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.zpage.address.AddressLocationActivity;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationListAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationView implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {
    MapView mMapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private Bundle savedInstanceState;
    private LocationListAdapter mLocationListAdapter;
    private Activity mContext;
    /**
     * Shared with the adapter from setShowList and refilled in place by getListData, so the
     * adapter shows new results after notifyDataSetChanged.
     */
    private List<LocationInfoBean> mList = new ArrayList<LocationInfoBean>(20);
    private RecyclerView mRecycleView;
    private double mLatitude;
    private double mLongitude;
    private LatLng mLatLng;
    /**
     * Stays true until the first successful fix that arrives while a map is present; only that fix
     * searches and moves the camera, and setFirstLoc(true) re-arms it.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by the map through activate and cleared by deactivate; while it is null, the first fix
     * is not passed on to the map's location dot.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Read in several places: 1 gives a 10-item page and turns off nested scrolling, 3 leaves the
     * list without an adapter, and 0 closes the activity on a pick. The adapter receives it too.
     */
    private int mark;
    private String mCityName;
    private String mCityCode;
    private String mAdCode;
    private ItemClickListener mItemClickListener;


    public interface ItemClickListener {
        void onItemClick(List<LocationInfoBean> dataList, int position);
    }

    /**
     * Sets nothing up, so stopLocation, destroyLocation and the list code need one of the other
     * constructors.
     */
    public LocationView() {

    }

    /**
     * Location only, with no map or adapter: aMap stays null, so onLocationChanged skips the
     * first-fix block and only records coordinates and city data for the getters.
     */
    public LocationView(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        startLocation(mLocationClient, mLocationOption);
    }

    public LocationView(Bundle savedInstanceState, AMap aM, MapView mMapView1, Activity context, RecyclerView mRecycleView1, int mark1) {
        this.savedInstanceState = savedInstanceState;
        aMap = aM;
        mMapView = mMapView1;
        mContext = context;
        mRecycleView = mRecycleView1;
        mark = mark1;
        // The map view is created with the caller's bundle before aMapTo asks it for its map.
        mMapView.onCreate(savedInstanceState);
        aMapTo(context);
        setShowList();
    }

    private void aMapTo(Context context) {
        // Only a map fetched here gets the location source, the location dot and the reduced
        // controls; a map passed in by the caller keeps its own settings and only gets the camera
        // listener.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
            aMapSettings(mUiSettings);
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        aMap.setOnCameraChangeListener(this);
        startLocation(mLocationClient, mLocationOption);
    }

    private void startLocation(AMapLocationClient locationClient, AMapLocationClientOption mLocationOption) {
        //高精度定位模式
        AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        // High accuracy with address data, a single fix through setOnceLocation, and mock
        // locations refused.
        mLocationOption.setLocationMode(mode);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        locationClient.setLocationOption(mLocationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * Returns true when either the GPS or the network provider is on. Otherwise it shows a prompt
     * that cannot be cancelled and offers the location settings screen, then returns false at once
     * without waiting for the user's choice.
     */
    public final boolean isOpen(final Activity context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("请开启GPS定位");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到手机原生设置页面
                startSettings(context);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
        return false;
    }

    public void stopLocation() {
        // Needs the client built by a constructor other than the no-argument one.
        mLocationClient.stopLocation();
    }

    public void destroyLocation() {
        mLocationClient.onDestroy();
    }

    /**
     * 打开系统定位设置页面
     *
     * @param activity context
     */
    private void startSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }


    private void aMapSettings(UiSettings mUiSettings) {
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
    }

    private void setShowList() {
        mLocationListAdapter = new LocationListAdapter(R.layout.item_active_poi_list, mList, mContext);
        mLocationListAdapter.setMark(mark);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        // mark 1 turns off nested scrolling. mark 3 keeps the layout manager but never attaches
        // the adapter, so results are collected but not shown in this list.
        if (mark == 1) {
            mRecycleView.setNestedScrollingEnabled(false);
        }
        mRecycleView.setLayoutManager(linearLayoutManager);
        if (mark != 3) {
            mRecycleView.setAdapter(mLocationListAdapter);
        }

        // The external listener sees the tap first; startActivity then sets the result from the
        // same list and position.
        mLocationListAdapter.setOnItemClickListener((view, position) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(mList, position);
            }
            startActivity(mList, position, mContext);

        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * This getter and the ones below return values from the last successful fix; before one
     * arrives, the coordinates are 0.0 and the other values are null.
     */
    public LatLng getLatLng() {
        return mLatLng;
    }

    public double getLatitude() {
        return mLatitude;
    }


    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public double getLongitude() {
        return mLongitude;
    }


    public AMap getAMap() {
        return aMap;
    }

    public String getCityName() {
        return mCityName;
    }

    private void getSearch(PoiSearch poiSearch, PoiSearch.Query query) {
        // mark 1 asks for 10 places per page, and any other mark asks for 20.
        if (mark == 1) {
            query.setPageSize(10);
        }else{
            query.setPageSize(20);
        }
        poiSearch.searchPOIAsyn();

    }

    private List<LocationInfoBean> getListData(ArrayList<PoiItem> poiItemList) {

        // Appends to mList and returns that same list, so callers clear it first. Every entry is
        // marked checked, and the area code fills both districtCode and adCode.
        for (PoiItem poiItem : poiItemList) {
            String Province = poiItem.getProvinceName();//省信息
            String city = poiItem.getCityName();//城市信息
            String adName = poiItem.getAdName();//区信息
            String businessArea = poiItem.getBusinessArea();//商圈信息
            String addr = poiItem.getSnippet();//街道信息

            LocationInfoBean bean = new LocationInfoBean();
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
            bean.setCheck(true);
            // The six parts are joined with no separator. For example, 'P','C','D','','S','' gives
            // 'PCDS', and a null part appears as 'null'.
            bean.setAddress(Province + city + adName + businessArea + addr + poiItem.getDirection());
            mList.add(bean);
        }
        return mList;
    }

    /**
     * Always writes the address into App and sets result RESULT_CODE_ADDRESS with the place
     * fields. Only mark 0 also closes the activity; other marks leave it open with the result
     * already set.
     */
    private void startActivity(List<LocationInfoBean> datas, int position, Activity activity) {

        Intent intent = new Intent();
        App.getContext().addressDetails = datas.get(position).getAddress();
        intent.putExtra("address", datas.get(position).getAddress());
        intent.putExtra("title", datas.get(position).getTitle());
        intent.putExtra("lat", datas.get(position).getLat());
        intent.putExtra("lng", datas.get(position).getLng());
        intent.putExtra("province", datas.get(position).getProvince());
        intent.putExtra("provinceCode", datas.get(position).getProvinceCode());
        intent.putExtra("city", datas.get(position).getCity());
        intent.putExtra("cityCode", datas.get(position).getCityCode());
        intent.putExtra("district", datas.get(position).getDistrict());
        intent.putExtra("districtCode", datas.get(position).getDistrictCode());
        intent.setClass(activity, BuildAddressActivity.class);
        activity.setResult(AddressLocationActivity.RESULT_CODE_ADDRESS, intent);
        if (mark == 0) {
            activity.finish();
        }
    }

    //定位获得的经纬度
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means success; a failure only logs and leaves every stored value
            // unchanged.
            if (amapLocation.getErrorCode() == 0) {
                //获取纬度
                mLatitude = amapLocation.getLatitude();
                //获取经度
                mLongitude = amapLocation.getLongitude();

                mCityName = amapLocation.getCity();
                mCityCode = amapLocation.getCityCode();
                mAdCode = amapLocation.getAdCode();

                mLatLng = new LatLng(mLatitude, mLongitude);
                // Only the first fix, and only when a map is present, searches nearby and moves
                // the camera: zoom level 17, then center on the fix. Later fixes just update the
                // stored values.
                if (isFirstLoc && aMap != null) {
                    setSearchApi(amapLocation.getLatitude(), amapLocation.getLongitude(), mContext);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    if (mListener != null) {
                        //显示系统小蓝点
                        mListener.onLocationChanged(amapLocation);
                    }
                    isFirstLoc = false;
                }

                Log.e("111111", "latitude" + mLatitude + "====longitude====" + mLongitude + "----" + amapLocation.getAddress());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }

        }
    }

    /*
    设置搜索查找到的内容
     */
    private void setSearchApi(double latitude, double longitude, Context context) {
        // Clears the shown list before the new search, so old results disappear even if the search
        // fails.
        mList.clear();
        mLocationListAdapter.notifyDataSetChanged();
        try {
            // No keyword, type or city is given, so the circular bound of radius 10000 around the
            // point alone selects the results.
            PoiSearch.Query query = new PoiSearch.Query("", "", "");
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
            poiSearch.setOnPoiSearchListener(this);
            getSearch(poiSearch, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    //停止定位
    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the search success code; replies are applied as they arrive, without a check of
        // which center they were for.
        if (rCode == 1000 && poiResult != null) {
            ArrayList<PoiItem> poiItemList = poiResult.getPois();
            mList.clear();
            mList = getListData(poiItemList);
            Log.e("111111", "---mList----" + mList.size());
            mLocationListAdapter.notifyDataSetChanged();
        }
    }

    public void onDestroy() {

        // Releases both the map view and the location client, checking each one because the
        // lighter constructors leave one or both unset.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Set to true to make the next successful fix search and recenter again.
     */
    public void setFirstLoc(boolean firstLoc) {
        isFirstLoc = firstLoc;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /*移动地图中心点结束后按新中心搜索周边*/
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        Log.e("fanhuionFinish", "\n纬度" + cameraPosition.target.latitude + "\n经度" + cameraPosition.target.longitude + "\n" + cameraPosition.toString());
        // Each finished map move searches again around the new center and replaces the list.
        setSearchApi(cameraPosition.target.latitude, cameraPosition.target.longitude, mContext);
    }


}
