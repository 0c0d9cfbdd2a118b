/*
 * Shows collected content rows with a selection check box whose visibility depends on the isManage
 * flag.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectContentAdapter extends BaseQuickAdapter<CollectContentBean, BaseViewHolder> {

    private boolean isManage;

    public CollectContentAdapter(int layoutResId, List<CollectContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectContentBean item) {
        CheckBox ckInfo = helper.getView(R.id.ck_item_fragment_collect_content_ck);
        // With isManage false the box shows and mirrors item.isSelect(); with true it is hidden.
        if (!isManage) {
            ckInfo.setVisibility(View.VISIBLE);
            ckInfo.setChecked(item.isSelect());
        } else {
            ckInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the flag; rows already on screen keep their old check box state until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setManage(boolean isManage) {
        this.isManage=isManage;
    }
}
