/*
 * Adapter for the store list on ChooseReachListActivity. setList replaces the data and the host
 * activity, then redraws everything. Each row shows the store's name and address and its
 * straight-line distance from the customer's stored coordinates. Tapping the row goes to the
 * listener set by setOnItemClickListener. Tapping tvCheck opens a navigation dialog for that
 * store.
 */
package app.zalletix.zpage.leader;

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
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

public class ReachListAdapter extends RecyclerView.Adapter<ReachListAdapter.PickListAdapterViewHolder> {
    /**
     * Null until setList is first called; getItemCount then reports 0 and onBindViewHolder draws
     * nothing.
     */
    private List<ReachListVo.ListBean>listBeans;
    protected ItemClickListener mItemClickListener;
    /**
     * Must be a ChooseReachListActivity, because the tvCheck handler casts it to get its fragment
     * manager.
     */
    private Activity activity;
    /**
     * The list reference is stored as given, and notifyDataSetChanged redraws all rows instead of
     * diffing.
     */
    public void setList( List<ReachListVo.ListBean> lis, Activity activity){
        this.listBeans=lis;
        this.activity=activity;
        notifyDataSetChanged();
    }

    @Override
    public PickListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickListAdapterViewHolder(Decoration.createView(parent.getContext(),R.layout.item_pick_list,parent,false));
    }

    @Override
    public void onBindViewHolder(PickListAdapterViewHolder holder, int position) {
        if(listBeans!=null){
            ReachListVo.ListBean reachVo=listBeans.get(position);
            holder.name.setText(reachVo.getStoreName());
            holder.address.setText(reachVo.getAddress());
            // The address is written first, then the distance is computed below and always
            // replaces it.
            holder.distance.setText(reachVo.getAddress());
            holder.mark.setVisibility(View.INVISIBLE);
            // Uses the map library's straight-line distance in metres between the customer's
            // stored coordinates and the store's coordinates, both parsed as doubles.
            float meter = AMapUtils.calculateLineDistance(new LatLng( Double.valueOf(App.getContext().customerLat),  Double.valueOf(App.getContext().customerLng)),
                    new LatLng(Double.valueOf(reachVo.getLat()), Double.valueOf(reachVo.getLng())));
            // Under 1000 m the value is truncated to whole metres, so 999.7 shows as 999m.
            if(meter<1000){
                holder.distance.setText((int)meter+"m");
            }else {
                // From 1000 m upward, the value becomes kilometres with one decimal rounded away
                // from zero, so 1234.5 m shows as 1.3km and exactly 1000 m shows as 1.0km.
                java.math.BigDecimal result = new java.math.BigDecimal(meter).divide(new java.math.BigDecimal(1000),1,BigDecimal.ROUND_UP);
                holder.distance.setText(result+"km");
            }
            // Listeners are reattached on each bind and capture this bind's position; the activity
            // uses it to index its own copy of the list.
            holder.root.setOnClickListener(v -> {
                mItemClickListener.onItemClick(v,position);
            });
            holder.tvCheck.setOnClickListener(v -> {
                ChooseReachListActivity chooseReachListActivity= (ChooseReachListActivity) activity;
                // The store's coordinates are passed to the dialog as strings, and the dialog is
                // shown on the host activity's fragment manager with no tag.
                DialogUtils.getInstance().getNaviDialog(reachVo.getLat() + "", reachVo.getLng() + "")
                        .show(chooseReachListActivity.getSupportFragmentManager(),null);
            });
        }
    }

    @Override
    public int getItemCount() {
        if(listBeans!=null)return listBeans.size();
        return 0;
    }
    /**
     * Reports the tapped row view and its adapter position.
     */
    public interface ItemClickListener{
        void onItemClick(View v, int pos);
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener=itemClickListener;
    }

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

        public PickListAdapterViewHolder(View itemView) {
            super(itemView);
            // Binding goes through ReachListAdapter$PickListAdapterViewHolder_ViewBinding, which
            // fills the seven fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
