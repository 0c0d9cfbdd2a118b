/*
 * Declares the contract for the search result and filter page: a Presenter that loads goods for a
 * search module and filter options for a name, and a View that receives each result. The outer
 * interface extends BaseView, while the nested View does not.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import java.util.List;

/**
 * function:搜索结果页和筛选
 */

public interface SearchContact extends BaseView{
    interface Presenter {
         void getGoodsList(GoodsSearchModule module, Activity activity);
         void getFilter(String commodityName);
    }

    interface View {
        void onGoodsListSuccess(CategoryCommoditiesResult result);
        void onFilterSuccess(List<FilterBean> list);
    }
}
