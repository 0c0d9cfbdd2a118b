/*
 * Renders the tracking steps of one shipment as a vertical timeline of single-layout rows. Each
 * row shows the accept time split into date and time, the step message and station, a status icon
 * picked from the step's action code, and a connector line below. The icon and the line both
 * depend on the row's layout position: the first row is drawn as the current step and the last row
 * ends the line. When rows are added or removed, the first and last rows only change once they are
 * bound again.
 */
package app.zalletix.zpage.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 物流详情
 */
public class ExpressFlowAdapter extends BaseMultiItemQuickAdapter<ExpressDataBean.DetailsBean, BaseViewHolder> {


    /**
     * Only item type 0 has a layout registered, so every step bean has to report type 0.
     */
    public ExpressFlowAdapter(List<ExpressDataBean.DetailsBean> data) {
        super(data);
        addItemType(0, R.layout.item_express_flow_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDataBean.DetailsBean item) {

        final View line_below = helper.getView(R.id.line_below);
        TextView tv_express_date = helper.getView(R.id.tv_express_date);
        TextView tv_express_time = helper.getView(R.id.tv_express_time);
        ImageView iv_express_status = helper.getView(R.id.iv_express_status);
        TextView tv_express_name = helper.getView(R.id.tv_express_name);
        TextView tv_express_details = helper.getView(R.id.tv_express_details);

        int position = helper.getLayoutPosition();

        // Both text views are set in each branch because rows are recycled. A step with no accept
        // time shows 暂无 for the date and a blank time instead of the previous row's values.
        if (!TextUtils.isEmpty(item.getAcceptTime())) {
            tv_express_date.setText(DateUtils.getDateTimeFromDate(item.getAcceptTime()));
            tv_express_time.setText(DateUtils.getTimeFromDate(item.getAcceptTime()));
        } else {
            tv_express_date.setText("暂无");
            tv_express_time.setText("");
        }

        tv_express_name.setText(item.getMessage());
        tv_express_details.setText(item.getAcceptStation());

        // Row 0 gets the current-step icon and later rows get the past variant, for actions 1, 2,
        // 202 and 401 and for any unlisted code. For example, action 2 at position 0 shows
        // icon_route_logistics, and at position 3 it shows icon_route_past_logistics.
        switch (item.getAction()) {
            case 1:
                if (position == 0) {
                    iv_express_status.setImageResource(R.drawable.icon_receive_logistics);
                } else {
                    iv_express_status.setImageResource(R.drawable.icon_receive_past_logistics);
                }
                break;
            case 2:
                if (position == 0) {
                    iv_express_status.setImageResource(R.drawable.icon_route_logistics);
                } else {
                    iv_express_status.setImageResource(R.drawable.icon_route_past_logistics);
                }
                break;
            // Actions 3, 4, 402 and 404 use one icon whatever the row's position.
            case 3:
                iv_express_status.setImageResource(R.drawable.icon_sign_logistics);
                break;
            case 4:
            case 402:
            case 404:
                iv_express_status.setImageResource(R.drawable.icon_fail_logistics);
                break;
            case 202:
                if (position == 0) {
                    iv_express_status.setImageResource(R.drawable.icon_deliver_logistics);
                } else {
                    iv_express_status.setImageResource(R.drawable.icon_deliver_past_logistics);
                }
                break;
            case 401:
                if (position == 0) {
                    iv_express_status.setImageResource(R.drawable.icon_send_logistics);
                } else {
                    iv_express_status.setImageResource(R.drawable.icon_send_past_logistics);
                }
                break;
            default:
                if (position == 0) {
                    iv_express_status.setImageResource(R.drawable.icon_dot_logistics);
                } else {
                    iv_express_status.setImageResource(R.drawable.icon_dot_past_logistics);
                }
        }

        // INVISIBLE rather than GONE keeps the row height, so the last step lines up with the
        // others but has no line trailing below. With 5 steps, only position 4 hides it.
        if (position == getData().size() - 1) {
            line_below.setVisibility(View.INVISIBLE);
        } else {
            line_below.setVisibility(View.VISIBLE);
        }
    }
}
