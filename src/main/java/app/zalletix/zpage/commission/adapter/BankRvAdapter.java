/*
 * Recycler adapter that writes each bank entry's name into the single text view of an
 * item_banklist row. Null entries leave the recycled row unchanged.
 */
package app.zalletix.zpage.commission.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.BankVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankRvAdapter extends BaseQuickAdapter<BankVo, BaseViewHolder> {
    public BankRvAdapter() {
        super(R.layout.item_banklist);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankVo item) {
        if (item == null)
            return;
        holder.setText(app.eldatix.hongtong.R.id.tv_name, item.getBankName());
    }
}
