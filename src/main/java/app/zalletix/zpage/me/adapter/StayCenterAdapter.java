/*
 * Binds review-center items (picture and name) with a button whose text and click target depend on
 * the mark given to setMark. When mark is "1", the button reads "晒单评价" and opens
 * PublishAssessmentCenterActivity with the order id, commodity id and picture. Otherwise it reads
 * "查看评价" and opens ExaminePublishActivity with the picture and comment. Until setMark is called,
 * mark is null, so rows take the second branch.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AssessmentCenterResult;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StayCenterAdapter extends BaseQuickAdapter<AssessmentCenterResult.ListBean, BaseViewHolder> {

    private String mark;
    /**
     * Used only for image loading; activities are started from the adapter's own mContext.
     */
    private Context context;

    public StayCenterAdapter(int layoutResId, List<AssessmentCenterResult.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentCenterResult.ListBean item) {

        Button button = helper.getView(R.id.btn_item_fragment_stay_center);
        ImageView icon = helper.getView(R.id.iv_item_fragment_stay_center_icon);
        TextView title = helper.getView(R.id.tv_item_fragment_stay_center_title);
        TextView integral = helper.getView(R.id.tv_item_fragment_stay_center_integral);
        PicassoUtils.loadImage(context, item.getCommodityPic(), icon);
        title.setText(item.getCommodityName());
        // Any mark other than "1", null included, is treated as view-review; the integral text is
        // filled there, but the view is hidden.
        if ("1".equals(mark)) {
            button.setText("晒单评价");
        } else {
            button.setText("查看评价");
            integral.setText("已获得" + item.getIntegral() + "积分");
            integral.setVisibility(View.GONE);
        }
        // mark is read at click time, not bind time, so the action follows the current mark even
        // when the button text was set under an earlier one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mark)){
                    Intent intent = new Intent(mContext, PublishAssessmentCenterActivity.class);
                    intent.putExtra("orderId", item.getOrderId());
                    intent.putExtra("commodityId", item.getCommodityId());
                    intent.putExtra("commodityPic", item.getCommodityPic());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, ExaminePublishActivity.class);
                    intent.putExtra("shopPic", item.getCommodityPic());
                    intent.putExtra("commentCommodity", item.getCommentCommodity());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets both the row mode and the image-loading context; rows already bound keep their button
     * text until they are bound again.
     */
    public void setMark(String mark, Context context) {
        this.mark = mark;
        this.context = context;
    }
}
