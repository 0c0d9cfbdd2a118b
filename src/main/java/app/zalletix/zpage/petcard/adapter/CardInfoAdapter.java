/*
 * Renders each PetCardEntity as a card row. Item type 0 marks a usable card and any other type a
 * disabled one, and the type picks the colours, the decorative line and whether the status text
 * shows. Whether a usable card offers the move-balance button depends on a flag read once from
 * SpManager in the constructor, so a later change to that setting does not reach an adapter that
 * already exists. Taps on the unbind and recharge buttons are registered as child clicks so the
 * host screen handles them.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;
import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.common.SpManager;
import app.zalletix.common.ext.CommonExtKt;
import app.zalletix.entity.resulte.PetCardEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CardInfoAdapter extends BaseMultiItemQuickAdapter<PetCardEntity, BaseViewHolder> {

    private Context context;
    /**
     * This is a copy of the balance-feature setting taken at construction and is never read again
     * from SpManager.
     */
    private boolean showRechargeBalance;

    public CardInfoAdapter(Context context, List<PetCardEntity> data) {
        super(data);
        this.context = context;
        // Both item types share one layout, so every visual difference between them comes from
        // convert.
        addItemType(0, R.layout.item_cardinfo_useful);
        addItemType(1,R.layout.item_cardinfo_useful);
        showRechargeBalance = SpManager.getInstance().getIsOpenBalance();
    }

    @Override
    protected void convert(BaseViewHolder helper, PetCardEntity entity) {
        // Registering these ids routes taps on the two buttons to the adapter's item-child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.btn_unbind);
        helper.addOnClickListener(R.id.btn_recharge_balance);
        helper.setText(R.id.tv_card_no, "卡号 " + entity.getStrCardNo())
                .setText(R.id.tv_card_balance, "¥" + entity.getDecDeposit())
                .setText(R.id.tv_card_validtime, "有效时间 " + entity.getDtStartDate() + "至" +entity.getDtEndDate())
                .setText(R.id.tv_card_createtime,"绑卡日期 " + entity.getDtBindTime())
                .setText(R.id.tv_card_status,entity.getStrStatus())
                .setImageResource(R.id.iv_line,entity.getItemType() == 0 ? R.drawable.decorate_available_card_long : R.drawable.decorate_disabled_card_long)
                .setTextColor(R.id.tv_card_no,entity.getItemType() == 0 ? Color.parseColor("#222222") : Color.parseColor("#b2b2b2"))
                .setTextColor(R.id.tv_card_balance,entity.getItemType() == 0 ? Color.parseColor("#f23d3d") : Color.parseColor("#b2b2b2"))
                .setVisible(R.id.tv_card_status,entity.getItemType() != 0);

        // The deposit string must parse as a number: null or non-numeric text throws here while
        // the row is being bound.
        BigDecimal mDecDeposit = new BigDecimal(entity.getDecDeposit());
        //有余额充值功能 可用宠物卡
        if (entity.getItemType() == 0 && showRechargeBalance) {
            helper.setVisible(R.id.lineV,true);
            helper.setVisible(R.id.btn_recharge_balance, true);
            helper.setTextColor(R.id.btn_unbind, CommonExtKt.findColor(mContext, R.color.tv_color_222_two));

            // compareTo ignores scale, so "0.00" counts as zero and the button is greyed and
            // disabled, while "0.01" enables it in the accent colour.
            if (mDecDeposit.compareTo(new BigDecimal("0")) > 0) {
                helper.setTextColor(R.id.btn_recharge_balance, CommonExtKt.findColor(mContext, R.color.color_ff5400));
                helper.getView(R.id.btn_recharge_balance).setEnabled(true);
            } else {
                helper.setTextColor(R.id.btn_recharge_balance, CommonExtKt.findColor(mContext, R.color.tv_color_b2));
                helper.getView(R.id.btn_recharge_balance).setEnabled(false);
            }
        } else {
            // Disabled cards, and all cards when the feature is off, drop the divider and the
            // recharge button from the layout and show unbind in the accent colour.
            helper.setGone(R.id.lineV, false);
            helper.setGone(R.id.btn_recharge_balance, false);
            helper.setTextColor(R.id.btn_unbind, CommonExtKt.findColor(mContext, R.color.color_ff5400));
        }
    }
}
