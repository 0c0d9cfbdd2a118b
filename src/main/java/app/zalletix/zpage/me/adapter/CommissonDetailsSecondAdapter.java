/*
 * Binds commission detail rows of a single view type to item_commission_details_second, filling
 * each row only with its 1-based position among the data rows.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommissionDetailsSecondBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 佣金收益详情列表（数据项暂无字段，按行序号展示）
 */
public class CommissonDetailsSecondAdapter extends BaseMultiItemQuickAdapter<CommissionDetailsSecondBean, BaseViewHolder> {

    public CommissonDetailsSecondAdapter(List<CommissionDetailsSecondBean> data) {
        super(data);
        addItemType(0, R.layout.item_commission_details_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDetailsSecondBean item) {
        // Subtracting the header count and adding one numbers the data rows from 1. For example,
        // with one header, the first data row sits at adapter position 1 and shows 1.
        int index = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_commission_index, String.valueOf(index));
    }
}
