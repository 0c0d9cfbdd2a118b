/*
 * Lists the packages an order was split into, one row per package with its name, status label and
 * optional pickup time, plus a nested list of that package's commodities. On each bind the row
 * totals the purchase quantities and tags every commodity bean with a display type based on how
 * many the package holds. It then builds a fresh inner MultiPackageListItemAdapter and layout
 * manager for the nested list.
 */
package app.zalletix.zpage.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分包
 */
public class MultiPackageAdapter extends BaseQuickAdapter<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean, BaseViewHolder> {


    public MultiPackageAdapter() {
        super(R.layout.item_multipackage);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean item) {

        helper.setText(R.id.tv_package_index, item.getPackageName() + ":");
        helper.setText(R.id.tv_status, item.getPackageStatusLabel());
        // The time view is cleared when there is no receive time, so a recycled row does not keep
        // another package's pickup time.
        if (!TextUtils.isEmpty(item.getReceiveTime())) {
            helper.setText(R.id.tv_time, "提货时间:" + item.getReceiveTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }


        List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> list = item.getCommodityList();
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        final FrameLayout frameLayout = helper.getView(R.id.sumTotal);
        TextView tv_multi_shop_package_total = helper.getView(R.id.allTotal);
        // Sums purchase counts, not commodity entries: quantities 2 and 3 give 共5件. The commodity
        // list must be non-null because it is iterated directly.
        int total = 0;
        for (OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean itemData : list) {
            total += itemData.getPurchaseNum();
        }
        tv_multi_shop_package_total.setText("共" + total + "件");


        // Item types are written onto the beans before the inner adapter is created, because a
        // multi-item adapter picks each row's layout from the bean's type. One commodity becomes a
        // single detail row with vertical orientation. Two or more become picture tiles laid out
        // horizontally, with the total frame shown. An empty list sets no type, hides the frame
        // and stays vertical.
        if (item.getCommodityList().size() == 1) {
            item.getCommodityList().get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
        }
        if (item.getCommodityList().size() > 1) {
            for (int i = 0; i < item.getCommodityList().size(); i++) {
                item.getCommodityList().get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
            }
        }

        frameLayout.setVisibility(item.getCommodityList().size() > 1 ? View.VISIBLE : View.GONE);
        tv_multi_shop_package_total.setCompoundDrawables(null, null, null, null);


        LinearLayoutManager orderListManager = new LinearLayoutManager(mContext);
        orderListManager.setOrientation(item.getCommodityList().size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(orderListManager);

        MultiPackageListItemAdapter multiPackageListItemAdapter = new MultiPackageListItemAdapter(item.getCommodityList());
        recyclerView.setAdapter(multiPackageListItemAdapter);
        recyclerView.setHasFixedSize(true);

        multiPackageListItemAdapter.setNewData(item.getCommodityList());
    }


}
