/*
 * Binds each store search result as a row showing the store's logo, name and distance, above a
 * nested vertical list of that store's products fed by SearchStoresHotProductAdapter. Every bind
 * builds a new nested adapter from the item's own product list. Tapping the store text opens
 * StoreActivity with the store id. Tapping a product opens ProDetailsActivity with that product's
 * storeCommodityId.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityQueryResultDtos;
import app.zalletix.entity.resulte.SearchStoreGoodsBean;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.StoreActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchStoresAdapter extends BaseMultiItemQuickAdapter<SearchStoreGoodsBean, BaseViewHolder> {

    private Context context;
    private SearchStoresHotProductAdapter adapter;
    /**
     * Reassigned to the bound item's product list on every convert call, so it only holds the list
     * of the row bound most recently.
     */
    private List<CommodityQueryResultDtos> data = new ArrayList<>();

    public SearchStoresAdapter(Context context, List<SearchStoreGoodsBean> data) {
        super(data);
        this.context = context;
        // Only view type 0 is given a layout: the store row with its nested product list.
        addItemType(0, R.layout.item_searchsecond_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStoreGoodsBean item) {

        RecyclerView rvSecond = helper.getView(R.id.recycler_view2);
        ImageView ivStore = helper.getView(R.id.iv_store);
        TextView tvStore = helper.getView(R.id.tv_store);
        TextView tvStoreName = helper.getView(app.eldatix.hongtong.R.id.tv_store_name);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        PicassoUtils.loadImage(context, item.getStoreInfoDto().getStoreLogo(), ivStore);
        tvStoreName.setText(item.getStoreInfoDto().getStoreName());
        // The raw distance is turned into a double and divided by 10000 before the km suffix, so a
        // raw 25000 shows as 2.5km.
        tvDistance.setText("距您" + (Double.valueOf(item.getStoreInfoDto().getDistance()) / 10000) + "km");
        data = item.getCommodityQueryResultDtos();
        // A recycled row view gets a new adapter holding this row's products, so it stops showing
        // the products of the store it held before.
        adapter = new SearchStoresHotProductAdapter(context, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSecond.setLayoutManager(layoutManager);
        rvSecond.setAdapter(adapter);
        tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreActivity.class);
                // The store id comes from the item captured at bind time, so each row's listener
                // opens its own store.
                intent.putExtra("storeId", item.getStoreInfoDto().getStoreId());
                mContext.startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, ProDetailsActivity.class);

                // use this row's goods list, not the one of the last bound row
                intent.putExtra("storeCommodityId", item.getCommodityQueryResultDtos().get(position).getStoreCommodityId());
                mContext.startActivity(intent);
            }
        });
    }

}
