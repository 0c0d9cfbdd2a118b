/*
 * Binds the section headers of the combined search: type 0 gets 本店商品 and any other type gets
 * 其他门店商品.
 */
package app.zalletix.zpage.search.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.SearchAllGoodsResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 综合搜索的分区标题：type 0 本店商品，type 1 其他门店商品。
 */
public class SearchAllGoodsAdapter extends BaseQuickAdapter<SearchAllGoodsResult, BaseViewHolder> {

    public SearchAllGoodsAdapter(List<SearchAllGoodsResult> data) {
        super(R.layout.item_search_all_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllGoodsResult item) {
        helper.setText(R.id.tv_search_all_title, item.getType() == 0 ? "本店商品" : "其他门店商品");
    }
}
