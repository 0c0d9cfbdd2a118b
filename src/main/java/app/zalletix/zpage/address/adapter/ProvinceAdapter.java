/*
 * Renders one row of the province level of a picker. The item's status flag controls both whether
 * the check mark shows and the colour of the name.
 */
package app.zalletix.zpage.address.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ThreeLinkageResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ThreeLinkageResult, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, List<ThreeLinkageResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeLinkageResult item) {
        // The province name is set on every bind, so reused rows never show a leftover label.
        helper.setText(R.id.tv_item_address_picker_name, item.getName());
        ImageView ivCheck = helper.getView(R.id.item_address_poi_check);
        // Visibility is set in both branches. Otherwise a reused row could keep the check mark of
        // the item it showed before.
        if (item.isStatus()) {
            ivCheck.setVisibility(View.VISIBLE);
        }else {
            ivCheck.setVisibility(View.GONE);
        }
        // The text is amber (#ffbe00) when the item is selected and dark grey (#222222) otherwise,
        // always matching the check mark.
        helper.setTextColor(R.id.tv_item_address_picker_name, item.isStatus() ? Color.parseColor("#ffbe00") : Color.parseColor("#222222"));
    }
}
