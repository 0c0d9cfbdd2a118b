/*
 * Feeds a list of points rules into a RecyclerView, one row per rule. Each row's root view is a
 * single TextView that shows the rule's value. setList swaps in the new list and redraws every
 * row.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分攻略的格子：每条积分规则一格，显示服务端给的规则内容
 */
public class IntegralItemRaidersAdapter extends RecyclerView.Adapter<IntegralItemRaidersAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private List<IntegralConfigEntity.IntegralRule> list = new ArrayList<>();
    public void setList(List<IntegralConfigEntity.IntegralRule> list, IntegralConfigEntity configEntity) {
        // A null list becomes a new empty list. Otherwise the caller's list object itself is kept,
        // so later changes to it show up on the next redraw.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the item layout's root to be a TextView; any other root type throws
        // ClassCastException here.
        return new ViewHolder((TextView) Decoration.createView(parent.getContext(), R.layout.item_integral_item_raiders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IntegralConfigEntity.IntegralRule rule = list.get(position);
        // A null value binds as empty text, so a recycled row never keeps the previous rule's
        // text.
        holder.value.setText(rule.getValue() == null ? "" : rule.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView value;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            value = itemView;
        }
    }
}
