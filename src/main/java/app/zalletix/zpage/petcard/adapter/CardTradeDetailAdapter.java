/*
 * Lists pet-card transactions in a single row layout. Type 0 is labelled income with a plus sign,
 * and any other type is labelled expenditure with a minus sign.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardTradeEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardTradeDetailAdapter extends BaseMultiItemQuickAdapter<PetCardTradeEntity, BaseViewHolder> {
    private Context context;

    public CardTradeDetailAdapter(Context context,List<PetCardTradeEntity> data) {
        super(data);
        this.context = context;
        addItemType(0,R.layout.item_cardtradedetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetCardTradeEntity entity) {
        // The sign is put in front of the amount string unchanged, so type 0 with "30.00" shows
        // "+30.00" and type 1 shows "-30.00".
        helper.setText(R.id.tv_type_trade,entity.getType() ==0 ? "收入" : "支出")
                .setText(R.id.tv_time_trade,entity.getDtDate())
                .setText(R.id.tv_money_trade,(entity.getType()==0 ? "+" : "-")+entity.getDecAmount());
    }
}
