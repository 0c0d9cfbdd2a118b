/*
 * Callback that hands the page the list of suggested keywords.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.BaseView;
import java.util.List;

/**
 * 搜索联想回调
 */
public interface SearchSuggestView extends BaseView {
    void getSuggestListSuccess(List<SearchSuggestResult> list);
}
