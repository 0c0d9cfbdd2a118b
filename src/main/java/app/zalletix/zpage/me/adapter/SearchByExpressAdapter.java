/*
 * Shows a list of express entries, putting each entry's name into tv_name.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.TextView;

import app.zalletix.entity.resulte.ExpressBean;
import app.eldatix.hongtong.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchByExpressAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {
    public SearchByExpressAdapter(int layoutResId, List<ExpressBean> data) {
        // The caller chooses the layout, which must contain a TextView with id tv_name.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
    }
}
