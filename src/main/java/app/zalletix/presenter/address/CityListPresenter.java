/*
 * Fetches the full city list, a city search by name and the hot cities from SERVICE_API, passing
 * each result to its own CityListView callback and every failure to the same onError. The first
 * two requests use BDialogObserver with this presenter and the stored activity. The hot cities
 * request uses a SuccessObserver built with no arguments. Because onError carries no message or
 * source, the view cannot tell which of the three requests failed.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class CityListPresenter extends BaseNPresenter {

    private CityListView mCityListView;
    private Activity activity;

    public CityListPresenter(CityListView cityListView, Activity activity) {
        mCityListView = cityListView;
        this.activity = activity;
    }

    public void getCityList() {
        NetFactory.SERVICE_API
                .getCityList()
                .subscribe(new BDialogObserver<List<CityBean>>(this, activity) {

                    @Override
                    public void onSuccess(List<CityBean> cityList) {
                        // The full list arrives as CityBean items, while the search and hot
                        // results below use CityListBean.
                        mCityListView.getCityList(cityList);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mCityListView.onError();
                        return false;
                    }
                });
    }

    public void getCitySearchList(String cityName) {
        NetFactory.SERVICE_API
                .getCitySearchList(cityName)
                .subscribe(new BDialogObserver<List<CityListBean>>(this, activity) {
                    @Override
                    public void onSuccess(List<CityListBean> cityListBeen) {
                        // Search results go to getCitySearchList, kept apart from the full list
                        // callback.
                        mCityListView.getCitySearchList(cityListBeen);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mCityListView.onError();
                        return false;
                    }
                });
    }

    public void getHotCitys(){
        NetFactory.SERVICE_API
                .getHotCitys()
                .subscribe(new SuccessObserver<List<CityListBean>>() {
                    @Override
                    public void onSuccess(List<CityListBean> list) {
                        mCityListView.showHotDataList(list);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mCityListView.onError();
                        return false;
                    }
                });
    }
}
