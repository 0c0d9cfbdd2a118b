/*
 * Callbacks for the home screen: frame page data, a notice string, a popup trigger, and page info
 * together with whether a store id was present.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;

/**
 * 首页回调
 */
public interface HomePageView extends BaseView {
    void getMerHomeFramePage(MerHomeFramePageResult result);

    void getNotice(String notice);

    void showPop();

    void dealHomePageInfo(HomePageEntity homePageEntity, boolean isHasStoreId);
}
