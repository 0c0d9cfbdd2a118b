/*
 * Lists bargain entries using a single item type, and each row shows only its 1-based number among
 * the data rows.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.ActiveCutPrcieBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 砍价列表：每行一个砍价商品位（数据项暂无字段，按行序号展示）
 */
public class ActiveCutPriceAdapter extends BaseMultiItemQuickAdapter<ActiveCutPrcieBean, BaseViewHolder> {

    public ActiveCutPriceAdapter(List<ActiveCutPrcieBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_cut_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveCutPrcieBean item) {
        // Header rows are subtracted; for example, with one header the first data row has adapter
        // position 1 and shows 1 - 1 + 1 = 1.
        int index = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_cut_index, String.valueOf(index));
    }
}
