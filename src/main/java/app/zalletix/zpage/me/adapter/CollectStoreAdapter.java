/*
 * Shows collected stores. Each row has an icon loaded from the store URL, the store name, and a
 * selection check box that is shown or hidden by the isManage flag, as in CollectContentAdapter.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectStoreAdapter  extends BaseQuickAdapter<CollectStoreResult.ListBean, BaseViewHolder> {
    private boolean isManage;

    public CollectStoreAdapter(int layoutResId, List<CollectStoreResult.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CollectStoreResult.ListBean entity) {
        CheckBox ckInfo = helper.getView(R.id.ck_item_fragment_collect_content_ck);
        ImageView ivIcon = helper.getView(R.id.iv_item_fragment_collect_store_icon);
        TextView tvTitle = helper.getView(R.id.tv_item_fragment_collect_store_title);
        PicassoUtils.loadImage(mContext,entity.getStoreUrl(),ivIcon);
        tvTitle.setText(entity.getName());
        // isManage false shows the box, checked according to entity.isSelect(); true hides it.
        if (!isManage) {
            ckInfo.setVisibility(View.VISIBLE);
            ckInfo.setChecked(entity.isSelect());
        } else {
            ckInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag; visible rows keep their old check box state until they are bound
     * again.
     */
    public void setManage(boolean isManage){
        this.isManage=isManage;
    }
}
