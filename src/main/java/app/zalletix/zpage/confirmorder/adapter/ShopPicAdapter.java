/*
 * Shows one image per ValidPartitionBean item. BaseQuickAdapter inflates the given layout for each
 * item, and convert loads the item's picture URL into iv_icon through PicassoUtils, using the
 * adapter's context.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.widget.ImageView;

import app.zalletix.entity.resulte.ConfirmShopBean;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopPicAdapter extends BaseQuickAdapter<ConfirmShopBean.ValidPartitionBean, BaseViewHolder> {

    public ShopPicAdapter(int layoutResId, List<ConfirmShopBean.ValidPartitionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean item) {
        ImageView image = helper.getView(R.id.iv_icon);
        PicassoUtils.loadImage(mContext, item.getPicUrl(), image);
    }
}
