/*
 * Shows each location search result with its title, its address and its straight-line distance
 * from the customer's coordinates stored on App, computed with AMap. The distance is formatted in
 * metres or kilometres, and a tap on the row reports the view, position and bean to an optional
 * listener.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.LocationInfoBean;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

public class LocationSearchListAdapter extends CommonAdapter<LocationInfoBean> {
    //adapter点击接口
    protected LocationSearchListAdapter.ItemClickListener mItemClickListener;

    public LocationSearchListAdapter(int layoutId, List<LocationInfoBean> listDatas, Context context) {
        super(layoutId, listDatas, context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        LocationInfoBean bean = getData(position);
        // A null bean leaves the row exactly as the layout defines it, with no text and no click
        // listener.
        if (bean != null) {
            TextView tvKeyword = holder.getView(R.id.item_address_poi_keyword);
            tvKeyword.setText(bean.getTitle());
            TextView tvAddress = holder.getView(R.id.item_address_poi_address);
            tvAddress.setText(bean.getAddress());
            TextView tvDistance = holder.getView(R.id.tvDistance);
            // Both coordinate pairs are strings parsed with Double.valueOf. A null value throws
            // NullPointerException and a non-numeric one throws NumberFormatException.
            // calculateLineDistance returns metres.
            float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng)), new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())));
            // Under 1000 m the distance is truncated to whole metres, so 987.6 gives "987m".
            // Otherwise it is divided by 1000 and rounded up to one decimal, so 1234.5 gives
            // "1.3km" and exactly 1000 gives "1.0km".
            tvDistance.setText((int) distance < 1000 ? ((int) distance + "m") : new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
            ConstraintLayout ll_poi_center = holder.getView(R.id.item_address_poi_ll);
            // The lambda captures this bind's bean and position, so the listener receives the item
            // that was shown.
            ll_poi_center.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position, bean);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. Taps are ignored while it is null.
     */
    public void setOnItemClickListener(LocationSearchListAdapter.ItemClickListener ic) {
        this.mItemClickListener = ic;
    }

    /**
     * Receives the tapped row view, its bound position and its bean, so callers need not look the
     * item up again.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, LocationInfoBean bean);
    }
}
