/*
 * Binds each VipCardBean to a card-selection row. The row shows the card number, the card's
 * integral balance after a fixed label, and a CheckedTextView whose check mark and caption both
 * follow the bean's isCheck flag.
 */
package app.zalletix.zpage.login.adapter;

import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.VipCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardListAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {


        TextView tvCardNo=helper.getView(R.id.tv_card_no);

        TextView tvCardIntegral=helper.getView(R.id.tv_card_integral);

        CheckedTextView tvCardCheck=helper.getView(R.id.tv_card_check);

        tvCardIntegral.setText("卡内积分 : "+item.getIntegral());

        tvCardNo.setText(item.getCardNo());

        tvCardCheck.setChecked(item.isCheck());

        // Both branches set the caption, so a reused row never keeps the caption of the bean it
        // showed before.
        if (item.isCheck()){
            tvCardCheck.setText("已选此卡");
        }else {
            tvCardCheck.setText("选择此卡");
        }
    }
}
