/*
 * Binds each withdrawal record's title, status, time and amount into an item_withdraw_details_list
 * row.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.WithDrawDetailVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *提现详情的adapter
 */

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawDetailVo.ListBean, BaseViewHolder> {

    public WithDrawRecordAdapter() {
        super(R.layout.item_withdraw_details_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailVo.ListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Status 1 shows "提现中", 2 shows "成功", and any other value, e.g. 0, shows "失败".
        helper.setText(R.id.tv_status,item.getApplyStatus() == 1?"提现中":item.getApplyStatus() == 2?"成功":"失败");
        helper.setText(R.id.tv_time,item.getApplyTime());
        helper.setText(R.id.tv_amount,"¥"+item.getApplyAmount());
    }
}
