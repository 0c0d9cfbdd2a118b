/*
 * Search page contract. The presenter loads hot-search content for a store and a group, checks a
 * page by its id, and pages through frequently bought goods. The view receives each result, and
 * pageInfoError covers the page check.
 */
package app.zalletix.presenter.search;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;

/**
 * 热门搜索、常购清单
 */
public interface HotSearchContract {
    interface View {
        void dealResult(MerHomeFramePageResult result);

        void pageInfo(PageInfoResult result);

        void pageInfoError();

        void dealCommonShop(CategoryCommoditiesResult result);
    }

    interface Presenter {
        void getHotDataList(String storeId, String groupId);

        void hasPageInfo(String pageId);

        void getCommonShop(int pageIndex, int pageSize);
    }
}
