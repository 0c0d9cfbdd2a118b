/*
 * Drives a two-type sales list. Type 0 is a header holding a date range and the running sales
 * total from a SaleDetailBean. Type 1 is one order (SaleDetailBean.OrderListBean) with its product
 * lines added as ProItemLayout children. Each MySection carries its type and an untyped object
 * that convert casts by that type, so the two must match or the cast throws. Taps on the start and
 * end time views are reported to the adapter's item-child click listener.
 */
package app.zalletix.zpage.commission.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.common.utils.PhoneUtils;
import app.zalletix.entity.resulte.MySection;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SaleDetailRvAdapter extends BaseMultiItemQuickAdapter<MySection, BaseViewHolder> {

    /**
     * super(null) starts with no data. Type 0 maps to the header layout and type 1 to the order
     * layout.
     */
    public SaleDetailRvAdapter() {
        super(null);
        addItemType(0, R.layout.item_commission_header);
        addItemType(1, R.layout.item_commission_detail_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection mySection) {
        // Registered on every row, so the item-child click listener receives taps on the date
        // fields.
        helper.addOnClickListener(R.id.tv_startTime);
        helper.addOnClickListener(R.id.tv_endTime);

        if (mySection.getItemType() == 1) {
            if (mySection == null)
                return;
            // 获取子view 容器
            LinearLayout llContainer = helper.getView(R.id.ll_container);
            // 首先移除所有子view
            llContainer.removeAllViews();

            ImageView imageView = helper.getView(R.id.iv_head);
            // Type 1 rows must carry an OrderListBean, otherwise this cast throws
            // ClassCastException.
            SaleDetailBean.OrderListBean item = (SaleDetailBean.OrderListBean) mySection.getObject();
            GlideNUtils.loadIcon(imageView, item.getCustomerImg());
            helper.setText(R.id.tv_account, PhoneUtils.blurPhone(item.getNickName()));
            helper.setText(R.id.tv_time, item.getOrderPayTime());

            helper.setText(R.id.tv_orderid, "订单号 :" + item.getOrderNo());
            // The total is shown without MoneyUtil formatting, unlike CommissionDetailRvAdapter.
            helper.setText(R.id.tv_total_com, "¥" + item.getTotalCommissionMoney());
            helper.setText(R.id.tv_totals, "销售总计:");
            //有多少个子view 就添加进去
            for (SaleDetailBean.OrderListBean.DetailListBean se : item.getDetailList()) {
                // Unlike the commission adapter, no Activity is passed to these children.
                ProItemLayout proItemLayout = new ProItemLayout(mContext);
                proItemLayout.bindData(se);
                llContainer.addView(proItemLayout);
            }
        } else {
            // Type 0 rows must carry a SaleDetailBean.
            SaleDetailBean saleDetailBean = (SaleDetailBean) mySection.getObject();
            // In timeType 1 the start field first shows the month text, which startTime overwrites
            // when it is non-empty. The end row appears only once a start time has been chosen.
            // For example, an empty startTime with hasChooseStartTime false shows the month and
            // hides the end row. Any other timeType always shows both fields.
            if (saleDetailBean.getTimeType() == 1) {
                helper.setText(R.id.tv_startTime, saleDetailBean.getMothTime());

                if (!TextUtils.isEmpty(saleDetailBean.getStartTime())) {
                    helper.setText(R.id.tv_startTime, saleDetailBean.getStartTime());
                }

                if (!TextUtils.isEmpty(saleDetailBean.getEndTime())) {
                    helper.setText(R.id.tv_endTime, saleDetailBean.getEndTime());
                }

                if (saleDetailBean.isHasChooseStartTime()) {
                    helper.setVisible(R.id.ll_end, true);
                } else {
                    helper.setVisible(R.id.ll_end, false);
                }
            } else {
                helper.setVisible(R.id.ll_end, true);
                helper.setText(R.id.tv_startTime, saleDetailBean.getStartTime());
                helper.setText(R.id.tv_endTime, saleDetailBean.getEndTime());
            }
            // Written in both time modes.
            helper.setText(R.id.tv_sale_detail, "销售累计:" + saleDetailBean.getSalesTotal());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
