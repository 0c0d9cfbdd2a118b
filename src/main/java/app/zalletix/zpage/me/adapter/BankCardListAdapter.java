/*
 * Lists bound bank cards. Each row loads a background image and a logo by URL through PicassoUtils
 * and shows the bank name, the holder name and the card number text from a
 * BankCardBindBeanRequest, with no other formatting applied here.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardListAdapter extends BaseMultiItemQuickAdapter<BankCardBindBeanRequest, BaseViewHolder> {


    public BankCardListAdapter(List<BankCardBindBeanRequest> data) {
        super(data);
        // Only view type 0 has a layout registered, so every item must report type 0 from
        // getItemType; an item of any other type has no layout to inflate.
        addItemType(0, R.layout.item_bankcard_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBindBeanRequest entity) {
        ImageView background_pic = helper.getView(R.id.iv_background_pic);
        ImageView logo = helper.getView(R.id.iv_logo);
        TextView tv_bankName = helper.getView(R.id.tv_bankName);
        TextView tv_bankReanName = helper.getView(R.id.tv_bankRealName);
        TextView tv_bankCardNo = helper.getView(R.id.tv_bankCardNo);

        PicassoUtils.loadImage(mContext,entity.getBackground_pic(),background_pic);
        PicassoUtils.loadImage(mContext,entity.getLogo(),logo);
        tv_bankName.setText(entity.getBankName());
        tv_bankReanName.setText(entity.getBankRealName());
        tv_bankCardNo.setText(entity.getBankCardNo());
    }
}
