/*
 * Adapter for a horizontal commodity strip. When a "more" target is set and there are more than
 * ten items, the strip is capped at ten commodities and ends with a "more" cell. Commodity cells
 * are bound by the static dealData, which PreSaleDetailAdapter also calls. The "more" cell jumps
 * to the spike page or to the generic "more" page, depending on isSpike. setDataList and setStatus
 * refresh the whole list; the other setters take effect on the next bind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Description: 横向滚动商品列表（普通商品、秒杀商品），末尾带"查看更多"
 */
public class HorizontalScrollCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表最多展示的商品数，超出时末尾显示"查看更多"
     */
    private static final int MAX_SHOW = 10;
    /**
     * View types: commodity cell or trailing "more" cell.
     */
    private static final int TYPE_COMMODITY = 0;
    private static final int TYPE_MORE = 1;

    private List<CategoryCommoditiesResult.ListBean> dataList;
    private RequestOptions requestOptions;
    private boolean isShowShoppingCart;
    /**
     * Target passed to the "more" jumps; when it is empty, no "more" cell is added and every item
     * is shown.
     */
    private String idValue;
    /**
     * 2 普通商品 3 秒杀商品
     */
    private int type;
    private int groupType;
    /**
     * Selects the spike jump for the "more" cell and, together with status, decides whether the
     * cart button shows.
     */
    private boolean isSpike;
    /**
     * 秒杀活动状态 1 即将开始 2 进行中 3/4 已结束
     */
    private int status = 2;
    private DecorationEntity.DecorationModule decorationModule;
    private DecorationExtendEntity extendEntity;

    public HorizontalScrollCommodityAdapter(RequestOptions requestOptions, boolean isShowShoppingCart, String idValue, int type, int groupType) {
        this.requestOptions = requestOptions;
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
        this.type = type;
        this.groupType = groupType;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setSpike(boolean spike) {
        isSpike = spike;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 有"更多"的目标（idValue）时才截断并显示"查看更多"
     */
    private boolean hasMore() {
        // Example: idValue "x" with 15 items gives true; 10 items, or an empty idValue, gives
        // false.
        return !TextUtils.isEmpty(idValue) && dataList != null && dataList.size() > MAX_SHOW;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 10 is the "more" cell exactly when hasMore holds, so positions 0 to 9 stay
        // commodities.
        return hasMore() && position == MAX_SHOW ? TYPE_MORE : TYPE_COMMODITY;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        // 15 items with a target give 11 cells (10 commodities plus "more"); 7 items give 7 cells.
        return hasMore() ? MAX_SHOW + 1 : dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new MoreViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_horizontal_more, parent, false));
        }
        return new HorizontalScrollCommodityNormalViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_normal_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The "more" cell binds only its click; the choice between the spike jump and the generic
        // jump is made at click time from the current isSpike.
        if (holder instanceof MoreViewHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (isSpike) {
                    DecorationClickProxy.getInstance().jumpSpike(v.getContext(), idValue, groupType);
                } else {
                    DecorationClickProxy.getInstance().jumpMore(v.getContext(), idValue, groupType, decorationModule);
                }
            });
            return;
        }
        HorizontalScrollCommodityNormalViewHolder realHolder = (HorizontalScrollCommodityNormalViewHolder) holder;
        realHolder.commodityName.setMaxLines(2).setTextSize(13f, 10f).create();
        dealData(realHolder, dataList, position, isShowShoppingCart, requestOptions, null,
                244, 244, R.drawable.item_corners, isSpike, status, decorationModule, extendEntity);
    }

    /**
     * 绑定一个横向商品项：图片、名称、价格、售罄、加购与点击
     *
     * @param backgroundRes 商品项背景
     * @param isSpike       是否秒杀商品
     * @param status        秒杀状态，仅进行中(2)可加购
     */
    public static void dealData(HorizontalScrollCommodityNormalViewHolder holder,
                                List<CategoryCommoditiesResult.ListBean> dataList,
                                int position,
                                boolean isShowShoppingCart,
                                RequestOptions requestOptions,
                                Drawable placeholderDrawable,
                                int picW,
                                int picH,
                                int backgroundRes,
                                boolean isSpike,
                                int status,
                                DecorationEntity.DecorationModule decorationModule,
                                DecorationExtendEntity extendEntity) {
        // A null list, or a position past its end, hides the cell rather than indexing out of
        // range.
        if (dataList == null || position >= dataList.size()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored because a recycled cell may have been hidden by the branch above.
        holder.itemView.setVisibility(View.VISIBLE);
        final CategoryCommoditiesResult.ListBean itemData = dataList.get(position);
        if (itemData == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // 0 keeps the layout's own background.
        if (backgroundRes != 0) {
            holder.commodityParent.setBackgroundResource(backgroundRes);
        }
        Decoration.dealPic(context, itemData.getCommodityUrl(), holder.commodityPic, picW, picH, requestOptions, placeholderDrawable);
        holder.commodityName.setContent("", itemData.getCommodityName());
        holder.commodityPrice.setText(itemData.getFinalPrice());
        // The source price appears only when it is present and differs from the final price. For
        // example, source 12.00 with final 9.90 shows both; equal strings hide the source price.
        if (itemData.getSourcePrice() != null && !itemData.getSourcePrice().equals(itemData.getFinalPrice())) {
            holder.commodityPrice.setSourceText(itemData.getSourcePrice());
        } else {
            holder.commodityPrice.hideSourcePrice();
        }
        // Zero or negative stock counts as sold out: the badge shows and the cart button is
        // hidden.
        boolean sellOut = itemData.getStock() <= 0;
        holder.sellOut.setVisibility(sellOut ? View.VISIBLE : View.GONE);
        // 秒杀未开始或已结束时不可加购
        boolean canAdd = isShowShoppingCart && !sellOut && itemData.isAllowedAddCart() && (!isSpike || status == 2);
        holder.addCommodityToCart.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind, so a recycled cell acts on this position's item; the
        // cart listener is set even when the button is hidden.
        holder.addCommodityToCart.setOnClickListener(v -> DecorationClickProxy.getInstance().addShopCart(holder.commodityPic, itemData));
        holder.commodityParent.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), itemData.getStoreCommodityId()));
    }

    /**
     * Public so that other adapters can create it and pass it to dealData.
     */
    public static class HorizontalScrollCommodityNormalViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout commodityParent;
        ImageView commodityPic;
        DecorationTextView commodityName;
        PriceTagsView commodityPrice;
        ImageView addCommodityToCart;
        ImageView sellOut;

        public HorizontalScrollCommodityNormalViewHolder(View itemView) {
            super(itemView);
            commodityParent = itemView.findViewById(app.eldatix.hongtong.R.id.commodityParent);
            commodityPic = itemView.findViewById(app.eldatix.hongtong.R.id.commodityPic);
            commodityName = itemView.findViewById(app.eldatix.hongtong.R.id.commodityName);
            commodityPrice = itemView.findViewById(app.eldatix.hongtong.R.id.commodityPrice);
            addCommodityToCart = itemView.findViewById(app.eldatix.hongtong.R.id.addCommodityToCart);
            sellOut = itemView.findViewById(app.eldatix.hongtong.R.id.sellOut);
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
