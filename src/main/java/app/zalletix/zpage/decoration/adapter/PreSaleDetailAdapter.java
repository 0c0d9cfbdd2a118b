/*
 * Flattens the commodities of several presale promotions into one horizontal list, in promotion
 * order. Each cell is bound with HorizontalScrollCommodityAdapter.dealData as a non-spike,
 * in-progress item. There is no "more" cell, so every commodity is shown.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预售横向商品：各预售活动的商品依次排列
 */
public class PreSaleDetailAdapter extends RecyclerView.Adapter<HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder> {

    private boolean isShowShoppingCart;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Starts empty, so getItemCount works before setList is called.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();

    public PreSaleDetailAdapter(boolean isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setList(List<PromotionCommodityEntity> list) {
        // A new list is built on each call rather than appended to, so earlier data is dropped.
        // For example, promotions with 3 and 2 commodities give 5 cells, with positions 0 to 2
        // from the first.
        commodities = new ArrayList<>();
        if (list != null) {
            for (PromotionCommodityEntity entity : list) {
                // Null promotions, and promotions without a commodity list, are skipped.
                if (entity != null && entity.getCommodities() != null) {
                    commodities.addAll(entity.getCommodities());
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_normal_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder holder, int position) {
        holder.commodityName.setMaxLines(2).setTextSize(13f, 10f).create();
        // false and 2 make the cart button depend only on isShowShoppingCart, stock and the item's
        // own add-to-cart flag; no extend entity is passed.
        HorizontalScrollCommodityAdapter.dealData(holder, commodities, position, isShowShoppingCart, Decoration.createRequestOptions(), null,
                244, 244, R.drawable.item_corners, false, 2, decorationModule, null);
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }
}
