/*
 * Plain RecyclerView adapter listing applicable stores, each row showing a store name and an
 * address. setList replaces the contents with a private copy and redraws everything, while addList
 * appends and announces only the new range.
 */
package app.zalletix.zpage.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适用门店：门店名 + 地址
 */
public class RangeStoreAdapter extends RecyclerView.Adapter<RangeStoreAdapter.RangeStoreViewHolder> {

    /**
     * Starts empty and is never null, so getItemCount works before any data is set.
     */
    private List<RangeBean.ListBean> list = new ArrayList<>();

    public void setList(List<RangeBean.ListBean> list) {
        // Copying the caller's list keeps later changes to it from altering rows behind the
        // adapter. A null list becomes an empty one.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addList(List<RangeBean.ListBean> adds) {
        if (adds == null || adds.isEmpty()) {
            return;
        }
        // The old size is the first inserted position. For example, with 10 rows and 5 added,
        // positions 10 to 14 are announced.
        int start = list.size();
        list.addAll(adds);
        notifyItemRangeInserted(start, adds.size());
    }

    @NonNull
    @Override
    public RangeStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets layout params suited to
        // the RecyclerView.
        return new RangeStoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_range_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RangeStoreViewHolder holder, int position) {
        RangeBean.ListBean bean = list.get(position);
        holder.tvStoreName.setText(bean.getStoreName());
        holder.tvStoreAddress.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the two text views, found once per row, so binding avoids repeated lookups.
     */
    static class RangeStoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        TextView tvStoreAddress;

        RangeStoreViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_range_store_name);
            tvStoreAddress = itemView.findViewById(R.id.tv_range_store_address);
        }
    }
}
