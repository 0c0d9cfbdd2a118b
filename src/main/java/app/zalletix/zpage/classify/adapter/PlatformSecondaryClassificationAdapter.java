/*
 * Binds the second-level category rows through CommonAdapter, which calls convert for each
 * position with a BaseViewHolder that looks up views by id. A row's name area shows the bean's
 * name, or is hidden entirely when the name is empty. A mode value set through setClassify decides
 * whether the selection tag is hidden.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.PlatformSecondaryClassificationBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

/**
 * 二级
 */

public class PlatformSecondaryClassificationAdapter extends CommonAdapter<PlatformSecondaryClassificationBean> {
    private int mClassify;
    public PlatformSecondaryClassificationAdapter(int layoutId, List<PlatformSecondaryClassificationBean> datas, Context mContext) {
        super(layoutId, datas, mContext);
    }

    public void setClassify(int classify){
        this.mClassify = classify;
    }

    @Override
    protected void convert(BaseViewHolder helper, int position) {
        TextView tagSelect = helper.getView(R.id.tv_item_platform_classify_activity_secondary_tagIcon_select);
        TextView tagNormal = helper.getView(R.id.tv_item_platform_classify_activity_secondary_tagName_normal);
        LinearLayout ll_normal = helper.getView(R.id.ll_item_platform_classify_activity_secondary_normal);

        // Only the value 1 hides the tag. Any other value leaves its visibility as it was in the
        // layout or in the recycled row.
        if(mClassify == 1){
            tagSelect.setVisibility(View.GONE);
        }

        PlatformSecondaryClassificationBean bean = getData(position);
        if(StringUtils.isEmpty(bean.getName())){
            ll_normal.setVisibility(View.GONE);
        }else{
            ll_normal.setVisibility(View.VISIBLE);
            tagNormal.setText(bean.getName());
        }
    }
}
