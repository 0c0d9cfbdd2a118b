/*
 * Lists stores with name, address and optional distance. It holds every loaded store in allList
 * and draws only showList, the subset matching the current keyword. matchStore rebuilds showList
 * from allList, and setData reloads allList and reapplies the same keyword, so a search survives a
 * data refresh. Rows become clickable only when the adapter is built with type 1.
 */
package app.zalletix.dialog.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.MacthedStoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表: 名称、地址、距离；matchStore 按名称或地址在已加载的门店里筛选。
 * type 1 为选择门店，点一行把门店交给 observer；其它 type 只展示。
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    /**
     * Fixed at construction. 1 makes rows clickable; any other value shows rows without a click
     * handler.
     */
    private final int type;
    /**
     * Every loaded store; matchStore reads from here and never changes it.
     */
    private final List<MacthedStoreEntity> allList = new ArrayList<>();
    private final List<MacthedStoreEntity> showList = new ArrayList<>();
    /**
     * Never null: matchStore stores either "" or a trimmed key.
     */
    private String keyword = "";
    private BaseObserver<MacthedStoreEntity> observer;

    public StoreAdapter(int type) {
        this.type = type;
    }

    public void setObserver(BaseObserver<MacthedStoreEntity> observer) {
        this.observer = observer;
    }

    /**
     * 换数据时保留当前的搜索词
     */
    public void setData(List<MacthedStoreEntity> list) {
        allList.clear();
        if (list != null) {
            allList.addAll(list);
        }
        // Example: with the keyword "East" already set, new data shows only the new stores whose
        // name or address contains "East".
        matchStore(keyword);
    }

    /**
     * 空搜索词显示全部
     */
    public void matchStore(String key) {
        // Null becomes "", and surrounding spaces are trimmed. A whitespace-only key therefore
        // ends up as "" and shows every store.
        keyword = key == null ? "" : key.trim();
        showList.clear();
        for (MacthedStoreEntity store : allList) {
            // Matching is a case-sensitive substring test on name or address, and a store matching
            // both fields is still added once.
            if (TextUtils.isEmpty(keyword) || contains(store.getName(), keyword) || contains(store.getAddress(), keyword)) {
                showList.add(store);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String text, String key) {
        // A null field never matches a non-empty key.
        return text != null && text.contains(key);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MacthedStoreEntity store = showList.get(position);
        holder.tvName.setText(store.getName());
        holder.tvAddress.setText(store.getAddress());
        // A null or empty distance hides the view. A value such as "1.2" is shown as "1.2km".
        if (TextUtils.isEmpty(store.getDistance())) {
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(store.getDistance() + "km");
        }
        if (type == 1) {
            holder.itemView.setOnClickListener(v -> {
                // The observer is read at click time, so setting it after binding still works;
                // with none set, the click does nothing.
                if (observer != null) {
                    observer.onNext(store);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_store_name);
            tvAddress = itemView.findViewById(R.id.tv_store_address);
            tvDistance = itemView.findViewById(R.id.tv_store_distance);
        }
    }
}
