/*
 * Lists stored-value cards for single selection in a RecyclerView and styles each row by card
 * status and by whether the balance covers payMoney. setList and setPayMoney store new input and
 * redraw every row. onBindViewHolder decides each row's label and enabled look through enable. A
 * click on a row's button goes through changeData, which marks that card alone as checked and
 * redraws, and then passes the card to the observer. The checked flag lives on the PetCardEntity
 * objects themselves, so it stays on the caller's list after the adapter is done with it.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

public class StoredValueSelectAdapter extends RecyclerView.Adapter<StoredValueSelectAdapter.ViewHolder> {
    /**
     * Held by reference, so changeData's checked flags are written into the caller's own entities;
     * null means no rows.
     */
    private List<PetCardEntity> list;

    /**
     * 当支付金额==null||""时显示有效
     * 当储值卡余额<支付金额时显示余额不足，否则显示有效
     */
    private String payMoney;
    /**
     * Optional; when null a click still updates the selection but reports nothing.
     */
    private BaseObserver<PetCardEntity> observer;

    public void setList(List<PetCardEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stored_value, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getItemCount already returns 0 for a null list, so this check only guards a bind that
        // runs after the list was set to null.
        if (null != list) {
            final PetCardEntity card = list.get(position);
            holder.cardBalanceValue.setText("\u00A5" + card.getDecDeposit());
            holder.cardNum.setText(card.getStrCardNo());
            // The status must not be null, since a switch on a null String throws
            // NullPointerException; any unlisted status is shown as it is and disabled.
            switch (card.getStrStatus()) {
                case "正常":
                    // The checked card gets the enabled colours and icon first, and then has only
                    // its button disabled so it cannot be chosen again; in the other order
                    // enable(true) would turn the button back on.
                    if (card.isChecked()) {
                        holder.checkCard.setText("已选择");
                        enable(holder,true);
                        holder.checkCard.setEnabled(false);
                    } else {
                        holder.checkCard.setText("选择");
                        if (!TextUtils.isEmpty(payMoney)) {
                            // Both strings must parse as BigDecimal or this throws
                            // NumberFormatException. With deposit "50.00" and payMoney "80", the
                            // difference is -30.00, so the row shows "余额不足" and is disabled. With
                            // deposit "100" the difference is 20, and an equal balance gives zero;
                            // both leave the row enabled.
                            BigDecimal metPayMoney = new BigDecimal(card.getDecDeposit()).subtract(new BigDecimal(payMoney));
                            if (metPayMoney.compareTo(BigDecimal.ZERO)<0){
                                holder.checkCard.setText("余额不足");
                                enable(holder,false);
                            }else {
                                enable(holder,true);
                            }
                        } else {
                            enable(holder,true);
                        }
                    }
                    break;
                case "过期":
                    holder.checkCard.setText("已过期");
                    enable(holder,false);
                    break;
                case "挂失":
                    holder.checkCard.setText("已挂失");
                    enable(holder,false);
                    break;
                case "作废":
                    holder.checkCard.setText("已作废");
                    enable(holder,false);
                    break;
                default:
                    holder.checkCard.setText(card.getStrStatus());
                    enable(holder,false);
                    break;
            }
            // The listener is attached on every row, but a disabled button does not fire clicks,
            // so only selectable rows react. The selection is updated before the observer sees the
            // card, so the list already shows the new checked state when onNext runs.
            holder.checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   changeData(position);
                   if (null!=observer){
                       observer.onNext(card);
                   }
                }
            });
        }
    }

    /**
     * Enabled and disabled rows differ only in the button state, the grey or dark text colours of
     * cardBalance and cardNum, and the card icon; cardBalanceValue and the button's own text
     * colour are left unchanged.
     */
    private void enable(ViewHolder holder, boolean isEnable) {
        Context context = holder.itemView.getContext();
        holder.checkCard.setEnabled(isEnable);
        if (!isEnable){
            holder.cardBalance.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            holder.cardNum.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            holder.icon.setImageResource(R.drawable.decorate_disabled_card_short);

        }else {
            holder.cardBalance.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.cardNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.icon.setImageResource(R.drawable.decorate_available_card_short);
        }
    }

    /**
     * Clears every other card's flag so that at most one card is checked, then rebinds every row
     * so the labels and enabled states match. Clicking the already-checked row cannot happen
     * because its button is disabled.
     */
    private void changeData(int position) {
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(i == position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list, so binding never indexes into a missing list.
        return null != list ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardBalanceValue)
        TextView cardBalanceValue;
        @BindView(R.id.cardBalance)
        TextView cardBalance;
        @BindView(R.id.cardNum)
        TextView cardNum;
        @BindView(R.id.checkCard)
        TextView checkCard;
        @BindView(R.id.icon)
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebinds every row because the balance check in onBindViewHolder reads payMoney; null or
     * empty turns the check off.
     */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier observer; null stops click reporting.
     */
    public void setObserver(BaseObserver<PetCardEntity> observer) {
        this.observer = observer;
    }
}
