/*
 * Binds one package's commodities in one of two layouts, chosen by each bean's item type. One is a
 * detail row with picture, name, price and quantity; the other is a compact tile with only picture
 * and quantity. The package row in MultiPackageAdapter sets these types on the beans before
 * handing the list over.
 */
package app.zalletix.zpage.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiPackageListItemAdapter extends BaseMultiItemQuickAdapter<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean, BaseViewHolder> {

    /**
     * These values are the registered item types. convert switches on the literals 1 and 2, so
     * these values have to keep matching them.
     */
    public static int NUMBER_ONE = 1;
    public static int NUMBER_ONE_PIC = 2;


    public MultiPackageListItemAdapter(List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> data) {
        super(data);
        addItemType(NUMBER_ONE, R.layout.item_multipackage_one);
        addItemType(NUMBER_ONE_PIC, R.layout.item_multi);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_icon = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
                DecorationTextView tv_name = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
                TextView commodityDescription = helper.getView(app.eldatix.hongtong.R.id.commodityDescription);
                TextView tv_num = helper.getView(R.id.tv_number);
                TextView tv_price = helper.getView(app.eldatix.hongtong.R.id.tv_price);
                // An empty purchase price leaves the price blank instead of showing a lone ¥ sign.
                tv_price.setText(StringUtils.isEmpty(item.getPurchasePrice()) ? "" : "¥" + item.getPurchasePrice());
                GlideNUtils.loadImageForRadius(mContext, item.getCommodityUrl(), iv_icon);
                tv_name.setContent("", item.getCommodityName());
                // Detail rows label a quantity of 3 as 数量x3, while tiles show just x3.
                tv_num.setText("数量x" + item.getPurchaseNum());
                break;
            case 2:
                TextView tv_num_2 = helper.getView(R.id.tv_num);
                tv_num_2.setText("x" + item.getPurchaseNum());

                ImageView iv_icon_2 = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
                GlideNUtils.loadImageForRadius(mContext, item.getCommodityUrl(), iv_icon_2);
                break;
            default:
        }
    }

}
