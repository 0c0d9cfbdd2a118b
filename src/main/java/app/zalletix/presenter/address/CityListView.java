/*
 * Receives CityListPresenter's full city list, search results and hot cities, plus one onError
 * shared by all three requests.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;

import java.util.List;

public interface CityListView {

    void getCityList(List<CityBean> cityList);

    void onError();

    void getCitySearchList(List<CityListBean> cityList);

    void showHotDataList(List<CityListBean> list);
}
