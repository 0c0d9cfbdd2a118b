/*
 * Binds the suggestion word of each row; the caller chooses the row layout, which must contain
 * tv_lenovo_word.
 */
package app.zalletix.zpage.search.adapter;

import app.zalletix.R;
import app.zalletix.presenter.search.SearchSuggestResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索联想词列表，每行一个联想词；点击由外部的 OnItemClickListener 处理。
 */
public class SearchLenovoAdapter extends BaseQuickAdapter<SearchSuggestResult, BaseViewHolder> {

    public SearchLenovoAdapter(int layoutResId, List<SearchSuggestResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSuggestResult item) {
        helper.setText(R.id.tv_lenovo_word, item.getKeyWord());
    }
}
