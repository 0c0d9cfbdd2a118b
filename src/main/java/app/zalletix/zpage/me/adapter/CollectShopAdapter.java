/*
 * Backs a list of collected shops using a layout chosen by the caller. Each row's check box is
 * looked up by the same id that the collected-content and collected-store rows use.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectShopAdapter  extends BaseQuickAdapter<CollectShopBean, BaseViewHolder> {


    public CollectShopAdapter(int layoutResId, List<CollectShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectShopBean item) {
        CheckBox ckInfo = helper.getView(R.id.ck_item_fragment_collect_content_ck);

    }


}
