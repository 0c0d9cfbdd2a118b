/*
 * Shows self-pickup points with name, address and straight-line distance from the customer's
 * stored location, marking those whose name matches the one given to setList. Selection is a
 * Boolean list kept index-aligned with the items. Tapping a row makes it the only selected one,
 * redraws the list and then tells the listener. The navigation label opens a navigation dialog for
 * the point's coordinates, which needs the activity passed to setList to be a FragmentActivity.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.zpage.decoration.Decoration;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单的自提点列表：名称、地址、距离，当前选中的自提点打勾；点导航弹出导航选择。
 */
public class PickListAdapter extends RecyclerView.Adapter<PickListAdapter.PickListViewHolder> {

    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> listBeans = new ArrayList<>();
    /**
     * Needs one entry per item; setList rebuilds it whenever the list is replaced, and
     * onBindViewHolder reads it by position.
     */
    private final List<Boolean> isSelected = new ArrayList<>();
    private Activity activity;
    protected ItemClickListener mItemClickListener;

    /**
     * name 是当前选中的自提点名称，与之同名的一行显示为选中
     */
    public void setList(List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos, String name, Activity activity) {
        // The caller's list is kept as the same object, not copied; null becomes an empty list, so
        // the item count is zero.
        listBeans = selfPickConfigVos == null ? new ArrayList<>() : selfPickConfigVos;
        this.activity = activity;
        isSelected.clear();
        for (ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos vos : listBeans) {
            // Every point with the matching name is marked, so duplicate names can mark several
            // rows until one is tapped; a null name marks none.
            isSelected.add(name != null && name.equals(vos.getName()));
        }
        notifyDataSetChanged();
    }

    /**
     * 越界时返回 null
     */
    public ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos getItemData(int position) {
        // Bounds-checked lookup, for example so the click listener can fetch the tapped point by
        // position.
        return position >= 0 && position < listBeans.size() ? listBeans.get(position) : null;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public PickListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickListViewHolder(Decoration.createView(parent.getContext(), R.layout.item_pick_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PickListViewHolder holder, int position) {
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos item = listBeans.get(position);
        boolean selected = isSelected.get(position);
        holder.itemCheck.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.mark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        holder.distance.setText(formatDistance(item));

        // Selection changes before the listener runs, so the listener sees the new state and can
        // read the point through getItemData.
        holder.root.setOnClickListener(v -> {
            // Only one point is selected at a time.
            for (int i = 0; i < isSelected.size(); i++) {
                isSelected.set(i, i == position);
            }
            notifyDataSetChanged();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.tvCheck.setOnClickListener(v -> {
            // With a null or plain Activity nothing happens on tap, because the dialog needs a
            // support fragment manager.
            if (activity instanceof FragmentActivity) {
                DialogUtils.getInstance().getNaviDialog(item.getLat(), item.getLng())
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * 顾客位置到自提点的直线距离：1000 米以内显示米，否则显示一位小数的公里；坐标缺失时为空
     */
    private String formatDistance(ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos item) {
        try {
            // Customer coordinates come from the application object; a null or unparsable point
            // coordinate ends in an empty distance.
            LatLng customer = new LatLng(App.getContext().customerLat, App.getContext().customerLng);
            LatLng shop = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));
            float distance = AMapUtils.calculateLineDistance(customer, shop);
            // The cut uses truncated metres: 999.7 shows as 999m, while 1534.6 becomes 1.5km,
            // rounded half-up to one decimal.
            if ((int) distance < 1000) {
                return (int) distance + "m";
            }
            return new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP) + "km";
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the row's views, looked up once per created holder; root takes the row tap and tvCheck
     * the navigation tap.
     */
    static class PickListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView distance;
        TextView mark;
        ImageView itemCheck;
        View root;
        TextView tvCheck;

        PickListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            distance = view.findViewById(R.id.distance);
            mark = view.findViewById(R.id.mark);
            itemCheck = view.findViewById(R.id.item_check);
            root = view.findViewById(R.id.root);
            tvCheck = view.findViewById(R.id.tvCheck);
        }
    }
}
