/*
 * Shows each location search result as a single row holding only its name. The layout passed in
 * must contain the name text view that convert looks up.
 */
package app.zalletix.zpage.address.adapter;

import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.NewLocationResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressSearchListAdapter extends BaseQuickAdapter<NewLocationResult, BaseViewHolder> {
    public AddressSearchListAdapter(int layoutResId, List<NewLocationResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewLocationResult item) {
        TextView tvName = holder.getView(R.id.tv_item_address_search_activity_search_name);
        tvName.setText(item.getName());
    }
}
