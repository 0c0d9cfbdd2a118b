package app.zalletix.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表：名称、地址、距离、配送方式。matchStore 按关键字在已加载的门店里筛选，点击门店交给 observer。
 * type 1 为门店选择页的完整行；其他值只显示名称和距离。
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    private final int mType;
    private final List<MacthedStoreEntity> allStores = new ArrayList<>();
    private final List<MacthedStoreEntity> showStores = new ArrayList<>();
    private String keyword = "";
    private BaseObserver<MacthedStoreEntity> observer;

    public StoreAdapter(int type) {
        mType = type;
    }

    public void setObserver(BaseObserver<MacthedStoreEntity> observer) {
        this.observer = observer;
    }

    /**
     * 新的门店数据；已输入的关键字继续生效
     */
    public void setData(List<MacthedStoreEntity> stores) {
        allStores.clear();
        if (stores != null) {
            allStores.addAll(stores);
        }
        matchStore(keyword);
    }

    /**
     * 名称或地址包含关键字的门店；关键字为空时显示全部
     */
    public void matchStore(String key) {
        keyword = key == null ? "" : key.trim();
        showStores.clear();
        for (MacthedStoreEntity store : allStores) {
            if (keyword.isEmpty()
                    || (store.getName() != null && store.getName().contains(keyword))
                    || (store.getAddress() != null && store.getAddress().contains(keyword))) {
                showStores.add(store);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_select, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        MacthedStoreEntity store = showStores.get(position);
        holder.name.setText(store.getName());
        holder.distance.setText(formatDistance(store.getDistance()));
        if (mType == 1) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(store.getAddress());
            holder.delivery.setVisibility(View.VISIBLE);
            holder.delivery.setText(store.isHomeDeliveryEnable() ? "可配送" : "仅自提");
        } else {
            holder.address.setVisibility(View.GONE);
            holder.delivery.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (observer != null) observer.onNext(store);
        });
    }

    /**
     * 距离按米给出：1000 米以内显示米，以上显示一位小数的公里；不是数字时原样显示
     */
    private String formatDistance(String distance) {
        if (StringUtils.isEmpty(distance)) return "";
        try {
            BigDecimal meters = new BigDecimal(distance);
            if (meters.compareTo(new BigDecimal(1000)) < 0) {
                return meters.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "m";
            }
            return meters.divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
        } catch (NumberFormatException e) {
            return distance;
        }
    }

    @Override
    public int getItemCount() {
        return showStores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView distance;
        TextView delivery;

        StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_store_select_name);
            address = itemView.findViewById(R.id.tv_store_select_address);
            distance = itemView.findViewById(R.id.tv_store_select_distance);
            delivery = itemView.findViewById(R.id.tv_store_select_delivery);
        }
    }
}
