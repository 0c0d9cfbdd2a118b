/*
 * Binds each boost helper entry to a row of item_supportinfo. The helper's logo goes into a round
 * avatar, the name goes into the nickname text, and a new-user badge is toggled from the helper
 * type.
 */
package app.zalletix.zpage.zhuli.adapter;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupportInfoAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos, BaseViewHolder> {
    public SupportInfoAdapter() {
        super(R.layout.item_supportinfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos item) {
        GlideNUtils.loadIcon((CircleImageView) helper.getView(R.id.ci_user),item.getHelpCustomerLogo());
        helper.setText(R.id.tv_nick,item.getHelpCustomerName());
        // The badge shows only when the helper type equals 1; any other value hides it.
        helper.setVisible(R.id.tv_isnewuser,item.getHelpCustomerType()==1);
    }
}
