/*
 * Renders commission detail rows. Each CommissionDetailBean fills the header with an avatar,
 * masked nickname, pay time, order number and formatted total. One ProItemLayout is then appended
 * per product entry. The Activity from setActivity is handed to every ProItemLayout at bind time,
 * so rows bound before setActivity is called receive null.
 */
package app.zalletix.zpage.commission.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.common.utils.PhoneUtils;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.zpage.commission.util.MoneyUtil;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommissionDetailRvAdapter extends BaseQuickAdapter<CommissionDetailBean, BaseViewHolder> {
    public CommissionDetailRvAdapter() {
        super(R.layout.item_commission_detail_new);
    }

    /**
     * Passed through to each child ProItemLayout; it is not used directly by the adapter.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDetailBean item) {
        if (item == null)
            return;
        // 获取子view 容器
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        // 首先移除所有子view
        llContainer.removeAllViews();

        GlideNUtils.loadIcon(helper.getView(R.id.iv_head), item.getCustomerImg());
        helper.setText(R.id.tv_account, PhoneUtils.blurPhone(item.getNickName()));
        helper.setText(R.id.tv_time, item.getOrderPayTime());

        helper.setText(R.id.tv_orderid, "订单号 :" + item.getOrderNo());
        // The total is formatted by MoneyUtil.toNormalMoney before the currency sign is prefixed.
        // The sale adapter prints the raw value instead.
        helper.setText(R.id.tv_total_com, "¥" + MoneyUtil.toNormalMoney(item.getTotalCommissionMoney()));
        // Clearing the container first keeps a recycled row from also showing the previous item's
        // products. A null detail list makes this loop throw NullPointerException.
        for (CommissionDetailBean.DataListBean dataListBean : item.getDetailList()) {
            //有多少个子view 就添加进去
            ProItemLayout proItemLayout = new ProItemLayout(mContext);
            proItemLayout.bindData(dataListBean);
            proItemLayout.setActivity(activity);
            llContainer.addView(proItemLayout);
        }
    }
}
