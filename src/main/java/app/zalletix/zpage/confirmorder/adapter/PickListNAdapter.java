/*
 * Shows self-pickup configs as selectable rows. Each row has a name, an address, a straight-line
 * distance from the customer and a navigation button. setList fills isSelected, a list of flags
 * that runs parallel to the configs, and onBindViewHolder reads one flag per row. A row click
 * flips the flags through resetSelect and then tells the registered ItemClickListener. listBeans
 * is assigned only in setList, and the list and the flags share indexes, so they must keep the
 * same length.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.SelfPickConfig;
import app.zalletix.zpage.confirmorder.PickListNActivity;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickListNAdapter extends RecyclerView.Adapter<PickListNAdapter.PickListAdapterViewHolder> {


    private List<SelfPickConfig> listBeans;
    /**
     * Holds one flag per entry of listBeans, index for index. After a click at most one flag is
     * true, but setList can mark several rows that share the given name.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<>();
    private Activity activity;

    /**
     * Replaces the selection flags with one per config, true where its name equals name, so name
     * must not be null. The activity must be a PickListNActivity, because the navigation button
     * casts it to one.
     */
    public void setList(List<SelfPickConfig> selfPickConfigs, String name, Activity activity) {
        listBeans = selfPickConfigs;
        this.activity = activity;
        isSelected.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            isSelected.add(name.equals(listBeans.get(i).getName()));
        }
        notifyDataSetChanged();
    }

    public SelfPickConfig getItemData(int postion) {
        // Returns null before any list is set, or for a position at or past the end of the list.
        return listBeans != null && postion < listBeans.size() ? listBeans.get(postion) : null;
    }


    @Override
    public PickListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Decoration.createView(parent.getContext(), R.layout.item_pick_list, parent, false);
        return new PickListAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickListAdapterViewHolder holder, int position) {
        if (listBeans != null) {
            SelfPickConfig item = listBeans.get(position);
            // Unboxing this flag relies on setList having filled isSelected for this position.
            Boolean selected = isSelected.get(position);

            if (selected) {
                holder.item_check.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.VISIBLE);
            } else {
                holder.item_check.setVisibility(View.GONE);
                holder.mark.setVisibility(View.GONE);
            }
            holder.name.setText(item.getName());
            holder.address.setText(item.getAddress());

            holder.distance.setText(item.getAddress());

            LatLng customer = new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng));
            LatLng shop = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng()));
            // Gives the straight-line distance in metres, as a float, between the customer's
            // stored position and the shop's coordinates.
            float distance = AMapUtils.calculateLineDistance(customer, shop);
            // The cast truncates, so 999.9 m shows as "999m", and anything from 1000 m up takes
            // the kilometre branch.
            if ((int) distance < 1000) {
                holder.distance.setText((int)distance+"m");
            } else {
                // BigDecimal.ROUND_UP rounds away from zero to one decimal, e.g. 1234 m gives "1.3km".
                holder.distance.setText(new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");

            }
            // selected is the state captured at bind time. resetSelect rebinds every row, so the
            // next click sees fresh state. A listener must be set before any row is clicked.
            holder.root.setOnClickListener(v -> {

                resetSelect(selected, position);
                mItemClickListener.onItemClick(v, position);

            });

            holder.tvCheck.setOnClickListener(view -> {
                DialogUtils dialogUtils = DialogUtils.getInstance();
                PickListNActivity pickListNActivity = (PickListNActivity) activity;
                // The shop's latitude and longitude are turned into strings by appending an empty
                // string, then passed to the navigation dialog.
                dialogUtils.getNaviDialog(item.getLat() + "", item.getLng() + "")
                        .show(pickListNActivity.getSupportFragmentManager(), null);
            });
        }

    }

    /**
     * Toggles one row. An unselected row becomes the only selected one: flags [true,false,false]
     * with position 2 become [false,false,true]. A selected row is just cleared, which leaves no
     * row selected. In both cases every row is then rebound.
     */
    private void resetSelect(Boolean selected, int position) {
        if (!selected) {
            isSelected.set(position, true);
            for (int j = 0; j < isSelected.size(); j++) {
                if (j != position) {
                    isSelected.set(j, false);
                }

            }
        } else {
            isSelected.set(position, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setList has supplied a list.
        return listBeans != null ? listBeans.size() : 0;
    }

    /**
     * Receives the clicked row view and its position, after the selection flags have already
     * changed.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int postion);
    }

    protected ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {

        this.mItemClickListener = itemClickListener;

    }


    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the generated
     * binding class, so each id must exist in the item_pick_list layout.
     */
    class PickListAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.item_check)
        ImageView item_check;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.tvCheck)
        TextView tvCheck;

        public PickListAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
