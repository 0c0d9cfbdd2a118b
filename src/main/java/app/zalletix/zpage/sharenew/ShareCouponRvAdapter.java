/*
 * Binds each share reward coupon to a list row. The row gets an expired mark or a due-today tag
 * chosen from the coupon's send end time, plus the discount amount with a currency sign and the
 * minimum spend rule.
 */
package app.zalletix.zpage.sharenew;

import app.zalletix.R;
import app.zalletix.common.utils.StrUtils;
import app.zalletix.common.utils.TextSizeUtils;
import app.zalletix.entity.resulte.ShareVo;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareCouponRvAdapter extends BaseQuickAdapter<ShareVo.ShareRewardCouponBean,BaseViewHolder> {

    public ShareCouponRvAdapter() {
        super(R.layout.item_sharecoupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareVo.ShareRewardCouponBean item) {
        if(item==null){
            return;
        }
        // Rows are recycled, so the tag is hidden first; the expired branch never touches it and
        // would otherwise keep a previous row's tag.
        helper.setVisible(R.id.tv_coupontag,false);//重置角标图标状态
        if (DateUtils.isDateOneBigger(DateUtils.getCurrentTime(),item.getSendEndTime())){//已过期显示失效图标
            helper.setVisible(R.id.iv_pasted,true);
        }else{
            helper.setVisible(R.id.iv_pasted,false);
            //未过期
            if(DateUtils.isToday(item.getSendEndTime())){
                helper.setVisible(R.id.tv_coupontag,true);
                helper.setText(R.id.tv_coupontag,"今日过期");
            }else{
                helper.setVisible(R.id.tv_coupontag,false);
            }
        }
        helper.setText(R.id.couponMoney, TextSizeUtils.getTransferStrNewShare("¥"+ item.getDiscountMoney()));
        helper.setText(R.id.couponRule,"满"+ StrUtils.interception(item.getRequiredMoney())+"元使用");

    }


}
