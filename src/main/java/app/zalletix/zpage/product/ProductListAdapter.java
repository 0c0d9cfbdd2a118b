/*
 * Flattens a ConfirmShopBean into one list of GiftBean rows and renders each row with picture,
 * name, spec, quantity and price. Each valid partition becomes a row built from its fields,
 * followed by its own gift rows. Invalid partitions come last and are marked not effective.
 * onBindViewHolder shows the price block only for effective rows. It strikes through the original
 * price when it differs from the final one. setData must be given a non-null bean before any rows
 * appear.
 */
package app.zalletix.zpage.product;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.BuriedCommon;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {

    /**
     * Stays null until setData gets a non-null bean; after that it holds product rows and gift
     * rows in display order.
     */
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> list;


    /**
     * Example: valid partitions A, with two gifts, and B, with none, plus invalid partition C,
     * give the rows A, gift1, gift2, B, C, so getItemCount returns 5.
     */
    public void setData(ConfirmShopBean bean) {

        // A null bean keeps the previous list and skips notifyDataSetChanged.
        if (bean == null) {
            return;
        }
        // Each call starts a fresh list, so repeated calls replace the rows instead of appending
        // to them.
        list = new ArrayList<>();


        List<ConfirmShopBean.ValidPartitionBean> validPartition = bean.getValidPartition();

        BuriedCommon.getDefault().getUserInfo();

        if (!ListUtils.isEmpty(validPartition)) {

            for (ConfirmShopBean.ValidPartitionBean partitionBean : validPartition) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean bean2 = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                // The quantity is turned into a string by concatenation, so 3 becomes "3", which
                // onBindViewHolder shows after its quantity prefix.
                bean2.setAmount(partitionBean.getQuantity() + "");
                bean2.setGiftName(partitionBean.getCommodityName());
                bean2.setPictureUrl(partitionBean.getPicUrl());
                ConfirmShopBean.ValidPartitionBean.PriceMapBean priceMapBean = partitionBean.getPriceMap();
                // The posted price becomes the source price and the sales price the final price;
                // onBindViewHolder compares the two to decide whether to show a struck-through
                // original.
                bean2.setSourcePrice(priceMapBean.getPostedPrice());
                bean2.setFinalPrice(priceMapBean.getSalesPrice());
                bean2.setSkuSpec(partitionBean.getSpecDesc());
                list.add(bean2);

                // Gift rows are added unchanged, right after their product row.
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = partitionBean.getGiftDetailVos();
                if (!ListUtils.isEmpty(giftDetailVos)) {
                    list.addAll(giftDetailVos);
                }
            }
        }

        List<ConfirmShopBean.InvalidPartitionBean> invalidPartition = bean.getInvalidPartition();


        if (!ListUtils.isEmpty(invalidPartition)) {

            for (ConfirmShopBean.InvalidPartitionBean partitionBean : invalidPartition) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean bean2 = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                bean2.setAmount(partitionBean.getQuantity() + "");
                bean2.setGiftName(partitionBean.getCommodityName());
                bean2.setPictureUrl(partitionBean.getPicUrl());
                // Invalid items are given no prices; marking them not effective makes
                // onBindViewHolder hide the price view for them.
                bean2.setEffective(false);
                list.add(bean2);

            }
        }

        notifyDataSetChanged();
    }


    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = Decoration.createView(parent.getContext(), R.layout.item_product_list, parent, false);
        return new ProductListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        // The list is null only when setData never got a bean; getItemCount is then 0.
        if (list == null) {
            return;
        }
        ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = list.get(position);

        if (giftBean == null) {
            return;
        }
        Context context = holder.itemView.getContext();

        Decoration.dealPic(context, giftBean.getPictureUrl(), holder.commodityParentPic, 160, 160, null, null);
        CommodityDealProxy.getDefault().hookDealDecorationText(holder.commodityParentName, giftBean.getLabel());
        holder.commodityParentName.create().setContent(giftBean.getLabel(), giftBean.getGiftName());

        holder.skuDetail.setText(giftBean.getSkuSpec());

        holder.num.setText("数量 x" + giftBean.getAmount());

        // Views are recycled, so both branches must set the price view's visibility. Otherwise a
        // view hidden for an invalid row would stay hidden when it is reused for a valid one.
        if (giftBean.isEffective()) {
            holder.commodityParentPrice.setVisibility(View.VISIBLE);
            holder.commodityParentPrice.setTextSize(13F, 12, 16, 15);
            holder.commodityParentPrice.getTv_price().setTextColor(context.getResources().getColor(R.color.tv_color_black));
            holder.commodityParentPrice.getSourceText().setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            holder.commodityParentPrice.setText(giftBean.getFinalPrice());

            // Example: a final price of "9.9" and a source price of "12.0" show both, with the
            // source struck through. Equal strings hide the source text.
            if (giftBean.getFinalPrice().equals(giftBean.getSourcePrice())) {
                holder.commodityParentPrice.getSourceText().setVisibility(View.GONE);
            } else {
                holder.commodityParentPrice.getSourceText().setVisibility(View.VISIBLE);
                holder.commodityParentPrice.setSourceText(giftBean.getSourcePrice());
                holder.commodityParentPrice.getSourceText().getPaint().setAntiAlias(true);
                // setFlags replaces every paint flag, so anti-aliasing is set again here together
                // with the strike-through.
                holder.commodityParentPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

        } else {
            holder.commodityParentPrice.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    class ProductListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityParentPic)
        ImageView commodityParentPic;

        @BindView(R.id.commodityParentName)
        DecorationTextView commodityParentName;

        @BindView(R.id.skuDetail)
        TextView skuDetail;

        @BindView(app.eldatix.hongtong.R.id.num)
        TextView num;

        @BindView(R.id.commodityParentPrice)
        PriceTagsView commodityParentPrice;

        @BindView(R.id.commodityParentLayout)
        ConstraintLayout commodityParentLayout;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // ProductListAdapter$ProductListViewHolder_ViewBinding; onBindViewHolder depends on
            // them being non-null.
            ButterKnife.bind(this, itemView);
        }


    }

}
