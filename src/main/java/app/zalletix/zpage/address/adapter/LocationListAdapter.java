/*
 * Fills location rows with a title and address on top of the position-based CommonAdapter. The
 * mark field picks one of two display modes. Mode 0 flags the first row as the current position
 * with a check, a label and a hint. Mode 1 hides the address line and paints rows white. convert
 * reads mark on each bind, so setMark should come before rows are bound or be followed by a
 * refresh. Row taps go to an optional listener with the bound position.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.LocationInfoBean;

import java.util.List;

public class LocationListAdapter extends CommonAdapter<LocationInfoBean> {
    //adapter点击接口
    protected LocationListAdapter.ItemClickListener mItemClickListener;
    /**
     * Defaults to 0. Values other than 0 and 1 leave the row's visibility and background as the
     * layout defines them.
     */
    private int mark;

    public LocationListAdapter(int layoutId, List<LocationInfoBean> listDatas, Context context) {
        super(layoutId, listDatas, context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        LocationInfoBean bean = getData(position);
        LinearLayout ll_poi_center = holder.getView(R.id.item_address_poi_rootView);
        TextView item_address_poi_title = holder.getView(R.id.item_address_poi_title);
        TextView item_cur_pos = holder.getView(R.id.item_cur_pos);
        item_address_poi_title.setText(bean.getTitle());
        TextView item_address_poi_smart = holder.getView(R.id.item_address_poi_smart);
        item_address_poi_smart.setText(bean.getAddress());
        ImageView item_address_poi_check = holder.getView(R.id.item_address_poi_check);
        TextView tvHint = holder.getView(R.id.tv_hint);
        // Marking the holder non-recyclable gives each row a fresh view. In mode 0 only position 0
        // has its check and current-position label set visible, and other rows never hide them.
        holder.setIsRecyclable(false);
        // In mode 0, position 0 shows the check, the current-position label and the hint. Every
        // other row only hides the hint. All rows show title and address.
        if (mark == 0) {
            if (position == 0) {
                item_address_poi_check.setVisibility(View.VISIBLE);
                item_cur_pos.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);

            } else {
                tvHint.setVisibility(View.GONE);
            }
            item_address_poi_title.setVisibility(View.VISIBLE);
            item_address_poi_smart.setVisibility(View.VISIBLE);
        } else if (mark == 1) {
            item_address_poi_title.setVisibility(View.VISIBLE);
            item_address_poi_smart.setVisibility(View.GONE);
            ll_poi_center.setBackgroundColor(Color.WHITE);
        }

        // The click reports the position this row was bound at, not one looked up at tap time.
        ll_poi_center.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

    }

    /**
     * Replaces any earlier listener. While it is null, row taps are ignored.
     */
    public void setOnItemClickListener(LocationListAdapter.ItemClickListener ic) {
        this.mItemClickListener = ic;
    }

    /**
     * Sets the display mode read by convert: 0 for current-location mode, 1 for title-only mode.
     */
    public void setMark(int mark) {
        this.mark = mark;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

    }
}
