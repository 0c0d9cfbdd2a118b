/*
 * Callback through which SearchPresenter delivers a successful search result to its screen.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.SearchBeanRequest;

public interface SearchView extends BaseView {
    void getSearchListSuccess(SearchBeanRequest searchListQuery);
}
