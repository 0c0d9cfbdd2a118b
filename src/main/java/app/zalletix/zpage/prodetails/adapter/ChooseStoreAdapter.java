/*
 * Renders one store row per WriteStoreVo.ListBean with name, address, a formatted distance and a
 * navigation button that opens a navigation dialog from the row's coordinates. Each row compares
 * its own store id with the id given at construction to find the current store. It marks that
 * store with a tag or with a check state, depending on showStyle. When canSelect is true, a row
 * tap goes to the listener set through setOnChildClickListener; with no listener set, taps are
 * dropped.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

/**
 * 商品可用（核销/自提）门店列表：名称、地址、距离，可导航。
 * canSelect 为 true 时点击一行把该门店交给 OnChildClickListener；storeId 为当前选中的门店。
 * showStyle：1 查看门店（只标出当前门店），2 选择门店（每行显示勾选状态）。
 */
public class ChooseStoreAdapter extends BaseQuickAdapter<WriteStoreVo.ListBean, BaseViewHolder> {

    private final Activity mActivity;
    private final boolean canSelect;
    private final String storeId;
    private final int showStyle;
    private OnChildClickListener onChildClickListener;

    public ChooseStoreAdapter(Activity activity, boolean canSelect, String storeId, int showStyle) {
        super(R.layout.item_choose_store);
        mActivity = activity;
        this.canSelect = canSelect;
        this.storeId = storeId;
        this.showStyle = showStyle;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteStoreVo.ListBean item) {
        // An empty storeId marks no row as current, even a row whose own id is also empty.
        boolean current = !StringUtils.isEmpty(storeId) && storeId.equals(item.getStoreId());
        helper.setText(R.id.tv_choose_store_name, item.getStoreName());
        helper.setText(R.id.tv_choose_store_address, item.getStoreAddress());
        helper.setText(R.id.tv_choose_store_distance, formatDistance(item.getDistance()));
        // Style 2 hides the tag and selects the check icon on the current row. Every other value,
        // including 1, hides the icon and shows the tag only on the current row.
        if (showStyle == 2) {
            helper.setGone(R.id.tv_choose_store_current, false);
            helper.setGone(R.id.iv_choose_store_check, true);
            helper.getView(R.id.iv_choose_store_check).setSelected(current);
        } else {
            helper.setGone(R.id.tv_choose_store_current, current);
            helper.setGone(R.id.iv_choose_store_check, false);
        }

        helper.getView(R.id.tv_choose_store_nav).setOnClickListener(v -> {
            // The dialog needs a FragmentActivity to host it and both coordinates; if either is
            // missing, the tap does nothing.
            if (mActivity instanceof FragmentActivity && !StringUtils.isEmpty(item.getLat()) && !StringUtils.isEmpty(item.getLng())) {
                DialogUtils.getInstance().getNaviDialog(item.getLat(), item.getLng())
                        .show(((FragmentActivity) mActivity).getSupportFragmentManager(), null);
            }
        });
        // Rows only report a choice in select mode; in view mode a tap does nothing.
        helper.itemView.setOnClickListener(canSelect ? (View.OnClickListener) v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(item);
        } : null);
        // A null click listener still leaves a view clickable on Android, so the flag is set
        // explicitly for view-mode rows.
        helper.itemView.setClickable(canSelect);
    }

    /**
     * 距离按米给出：1000 米以内显示米，以上显示一位小数的公里；不是数字时原样显示
     */
    private String formatDistance(String distance) {
        // Empty input gives an empty string. Rounding happens after the 1000 check: "850.4" gives
        // 850m, "999.6" gives 1000m, "1250" gives 1.3km (half up), and "abc" is returned
        // unchanged.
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

    /**
     * Only called when the adapter was built with canSelect true.
     */
    public interface OnChildClickListener {
        /**
         * 选中了一个门店
         */
        void onChildClick(WriteStoreVo.ListBean listBean);
    }
}
