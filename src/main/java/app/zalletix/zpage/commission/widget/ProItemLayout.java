/*
 * Renders one product row of a commission or sales order. Both bindData overloads pull the same
 * five fields from their bean type and pass them to show, which loads the picture and writes the
 * name, price line and commission text. setActivity is optional and only gates image loading.
 */
package app.zalletix.zpage.commission.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.zpage.commission.util.MoneyUtil;

/**
 * 佣金/销售明细里订单的一行商品：图片、名称、单价 x 数量、佣金
 */
public class ProItemLayout extends LinearLayout {

    private final ImageView ivPic;
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvCommission;
    private Activity activity;

    public ProItemLayout(Context context) {
        this(context, null);
    }

    public ProItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this vertical
        // layout, so the findViewById lookups below resolve within it.
        LayoutInflater.from(context).inflate(R.layout.view_pro_item_layout, this, true);
        ivPic = findViewById(R.id.iv_pro_pic);
        tvName = findViewById(R.id.tv_pro_name);
        tvPrice = findViewById(R.id.tv_pro_price);
        tvCommission = findViewById(R.id.tv_pro_commission);
    }

    /**
     * 图片跟随的页面，页面已关闭时不再加载图片
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bindData(CommissionDetailBean.DataListBean bean) {
        // A null bean leaves the row showing its previous content.
        if (bean == null) {
            return;
        }
        show(bean.getCommodityPic(), bean.getCommodityName(), bean.getPrice(), bean.getQuantity(), bean.getCommissionMoney());
    }

    public void bindData(SaleDetailBean.OrderListBean.DetailListBean bean) {
        if (bean == null) {
            return;
        }
        show(bean.getCommodityPic(), bean.getCommodityName(), bean.getPrice(), bean.getQuantity(), bean.getCommissionMoney());
    }

    private void show(String pic, String name, String price, int quantity, String commission) {
        // The image loads when no activity was set or the set activity is not finishing; the text
        // is written in either case.
        if (activity == null || !activity.isFinishing()) {
            GlideNUtils.loadRoundRectIcon(ivPic, pic);
        }
        tvName.setText(name);
        // Amounts go through MoneyUtil: price "12.5" with quantity 3 reads "¥12.50 x3".
        tvPrice.setText("¥" + MoneyUtil.toNormalMoney(price) + " x" + quantity);
        tvCommission.setText("佣金 ¥" + MoneyUtil.toNormalMoney(commission));
    }
}
