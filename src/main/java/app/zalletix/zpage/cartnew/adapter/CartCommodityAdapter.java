/*
 * Renders one store's part of the cart for a vlayout DelegateAdapter: each bean's itemType picks a
 * promotion header row or a commodity row. The rows bind from the same list that getSelectIds,
 * isSelectAll and selectAll read and write, so CartSettleAdapter's counts and select-all box
 * follow whatever the rows last set. Quantity changes and deletions are sent to the CartNPresenter
 * given through bindP; if none was given they do nothing. Minimum and maximum quantities come from
 * the item's promotions when it has any, otherwise from the item itself.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.listener.OnSelectListener;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 购物车一个门店的商品区：促销标题行（itemType 0）和商品行交替排列。
 * 勾选状态保存在商品的 isCheck 上；勾选、改数量、删除都交给 presenter 重新拉取购物车。
 */
public class CartCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PROMOTION = 0;
    public static final int TYPE_COMMODITY = 1;

    /**
     * Used for picture loading, promotion navigation, detail jumps and creating the delete dialog.
     */
    private final Activity mActivity;
    private final List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> mList;
    /**
     * 商品行数（不含促销标题），全选时与勾选数比较
     */
    private final int mCommodityNum;

    private CartNPresenter cartNPresenter;
    private ShopCartDeleteDialog mCartDeleteDialog;
    private OnSelectListener selectListener;
    private String sharePicUrl;
    private RequestOptions requestOptions;
    /**
     * Passed as both width and height when each commodity picture is requested.
     */
    private final int picHw = 200;

    public CartCommodityAdapter(Activity activity, List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list, int commodityNum) {
        mActivity = activity;
        // The caller's list is kept by reference, not copied; a null list becomes an empty one so
        // the counting methods never need a null check.
        mList = list == null ? new ArrayList<>() : list;
        mCommodityNum = commodityNum;
    }

    public void setmCartDeleteDialog(ShopCartDeleteDialog cartDeleteDialog) {
        mCartDeleteDialog = cartDeleteDialog;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void bindP(CartNPresenter cartNPresenter) {
        this.cartNPresenter = cartNPresenter;
    }

    /**
     * 选中商品的 itemId，按显示顺序；促销标题行不计
     */
    public List<String> getSelectIds() {
        List<String> ids = new ArrayList<>();
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean bean : mList) {
            // Header rows are skipped even if their isCheck is set, so only commodity ids are
            // returned.
            if (bean.getItemType() != TYPE_PROMOTION && bean.isCheck()) {
                ids.add(bean.getItemId());
            }
        }
        return ids;
    }

    /**
     * 本店商品是否全部勾选；没有商品时为 false
     */
    public boolean isSelectAll() {
        // Example: with 3 commodity rows and 3 checked it is true. With 0 rows it is false, even
        // though 0 selected would otherwise equal 0.
        return mCommodityNum > 0 && getSelectIds().size() == mCommodityNum;
    }

    /**
     * 门店全选 / 取消全选。未达起购数量的商品不会被选中。不通知选择监听，调用方负责刷新。
     */
    public void selectAll(boolean select) {
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean bean : mList) {
            if (bean.getItemType() == TYPE_PROMOTION) continue;
            int initPurchasesNum = dealInitPurchasesNum(bean);
            // Example: with a minimum of 3 and a quantity of 2, the row stays unchecked even when
            // select is true. With a minimum of 0 or 1 the row simply follows select, and select
            // false always clears it.
            bean.setCheck(select && (initPurchasesNum <= 1 || bean.getQuantity() >= initPurchasesNum));
        }
        // The whole section is redrawn so every checkbox picks up its bean's new state.
        notifyDataSetChanged();
    }

    /**
     * 起购数量：有促销时取促销的起购数，否则取商品自己的
     */
    private int dealInitPurchasesNum(ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        int initPurchasesNum = 0;
        if (ListUtils.isEmpty(bean.getPromotionInfos())) {
            // Without promotions, the getter used depends on combinationId: empty uses
            // getInitPurchasesNum, otherwise getInitPurchaseNum.
            initPurchasesNum = StringUtils.isEmpty(bean.getCombinationId()) ? bean.getInitPurchasesNum() : bean.getInitPurchaseNum();
        } else {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean info : bean.getPromotionInfos()) {
                // The loop keeps the last positive value, so promotions with 2 and then 5 give 5.
                // If no promotion has a positive value, the result is 0, which callers treat as no
                // minimum.
                if (info.getPromoteInitialPurchasesNum() > 0) {
                    initPurchasesNum = info.getPromoteInitialPurchasesNum();
                }
            }
        }
        return initPurchasesNum;
    }

    /**
     * 限购数量：促销限购优先，-1 表示不限
     */
    private int dealLimitBuyNum(ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        int limit = -1;
        if (ListUtils.isEmpty(bean.getPromotionInfos())) {
            // Without promotions the item's own value is returned unchanged; callers only treat a
            // value above 0 as a limit.
            limit = bean.getCommodityLimitBuyNum();
        } else {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean info : bean.getPromotionInfos()) {
                // Only promotions with a positive limit that may not be exceeded count, and the
                // last one wins; if none qualifies, the result stays -1.
                if (info.getLimitBuyNum() > 0 && !info.isOverLimitAvailable()) {
                    limit = info.getLimitBuyNum();
                }
            }
        }
        return limit;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        int padding = Decoration.getDp15();
        // Left and right padding of 15dp; no top or bottom padding, so rows from neighbouring
        // sections sit flush.
        helper.setPadding(padding, 0, padding, 0);
        return helper;
    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than 0 is bound as a commodity row.
        return mList.get(position).getItemType() == TYPE_PROMOTION ? TYPE_PROMOTION : TYPE_COMMODITY;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROMOTION) {
            return new PromotionViewHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_commodity_group_promition, parent, false));
        }
        return new CommodityViewHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingCartBean.ValidPartitionBean.CartItemsBean bean = mList.get(position);
        if (holder instanceof PromotionViewHolder) {
            bindPromotion((PromotionViewHolder) holder, bean);
        } else {
            bindCommodity((CommodityViewHolder) holder, bean);
        }
    }

    /**
     * 促销标题：类型标签、文案，“去逛逛”进入促销页
     */
    private void bindPromotion(PromotionViewHolder holder, ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        ShoppingCartBean.ValidPartitionBean.PromotionBean promotion = bean.getPromotionTitle();
        // With no promotion or a non-positive id, the header collapses by hiding both its inner
        // layout and the row view.
        if (promotion == null || promotion.getPromotionId() <= 0) {
            holder.parent.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set again because a recycled holder may come from a header that was
        // hidden.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.parent.setVisibility(View.VISIBLE);
        holder.desc.setText(promotion.getPromotionDesc());
        // Types 2, 3 and 11 share one label; any type not listed gets the fallback text.
        switch (promotion.getPromotionType()) {
            case 1:
                holder.tag.setText("折扣");
                break;
            case 2:
            case 3:
            case 11:
                holder.tag.setText("满减");
                break;
            case 7:
                holder.tag.setText("买赠");
                break;
            case 9:
                holder.tag.setText("一口价");
                break;
            case 12:
                holder.tag.setText("助力");
                break;
            default:
                holder.tag.setText("暂无标签");
        }
        int type = promotion.getPromotionType();
        // The button that leads to the promotion page shows only for types 2, 3, 9 and 11; for
        // other types it is hidden, although the listener is still set.
        boolean canGo = type == 2 || type == 3 || type == 9 || type == 11;
        holder.go.setVisibility(canGo ? View.VISIBLE : View.GONE);
        holder.go.setOnClickListener(v -> UIHelper.startToPromotionPage(mActivity, promotion.getPromotionId() + "",
                promotion.getPromotionDesc(), sharePicUrl, promotion.getPromotionName(), type));
    }

    private void bindCommodity(CommodityViewHolder holder, ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        // Created on first commodity bind and reused for every later row.
        if (requestOptions == null) {
            requestOptions = Decoration.createRequestOptions();
        }
        Decoration.dealPic(mActivity, bean.getPicUrl(), holder.pic, picHw, picHw, requestOptions, null);
        holder.name.setContent("", bean.getCommodityName());
        if (StringUtils.isEmpty(bean.getSpecDesc())) {
            holder.spec.setVisibility(View.GONE);
        } else {
            holder.spec.setVisibility(View.VISIBLE);
            holder.spec.setText(bean.getSpecDesc());
        }
        if (bean.getPriceMap() != null) {
            holder.price.setText(bean.getPriceMap().getSalesPrice());
            holder.price.setSourceText(bean.getPriceMap().getPostedPrice());
        }
        holder.num.setText(String.valueOf(bean.getQuantity()));

        int initPurchasesNum = dealInitPurchasesNum(bean);
        // The badge shows only when the minimum is above 1, e.g. a minimum of 3 shows "3件起购".
        if (initPurchasesNum > 1) {
            holder.startPurchase.setVisibility(View.VISIBLE);
            holder.startPurchase.setText(initPurchasesNum + "件起购");
        } else {
            holder.startPurchase.setVisibility(View.GONE);
        }
        // The low-stock warning covers stock from 1 to 5 only; 0 or more than 5 hides it.
        if (bean.getMaxStock() >= 1 && bean.getMaxStock() <= 5) {
            holder.onlyLeft.setVisibility(View.VISIBLE);
            holder.onlyLeft.setText("仅剩" + bean.getMaxStock() + "件");
        } else {
            holder.onlyLeft.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(bean.getPromptTexts())) {
            holder.buyingNum.setVisibility(View.VISIBLE);
            // Only the first prompt text is shown.
            holder.buyingNum.setText(bean.getPromptTexts().get(0));
        } else {
            holder.buyingNum.setVisibility(View.GONE);
        }

        // 勾选：先去掉旧监听，避免复用的行把状态写到上一件商品上
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(bean.isCheck());
        // Worked out from the quantity at bind time. Example: minimum 3 and quantity 2 give false,
        // so checking the box is refused.
        boolean enough = initPurchasesNum <= 1 || bean.getQuantity() >= initPurchasesNum;
        holder.check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !enough) {
                ToastCenter.init().showCenter("存在商品未达起购数量、无法结算");
                // The listener is still attached, so this call fires it again with false, which
                // clears the bean's check and notifies the select listener.
                buttonView.setChecked(false);
                return;
            }
            bean.setCheck(isChecked);
            if (selectListener != null) selectListener.onSelect();
        });

        // Example: with a limit of 5 and a quantity of 5, pressing add tries 6 and shows the limit
        // toast; nothing is sent.
        int limit = dealLimitBuyNum(bean);
        holder.add.setOnClickListener(v -> {
            int quantity = bean.getQuantity() + 1;
            if (limit > 0 && quantity > limit) {
                ToastCenter.init().showCenter("当前商品限购" + limit + "件");
            } else if (quantity > bean.getMaxStock()) {
                ToastCenter.init().showCenter("库存不足");
            } else {
                modifyCartShopCount(bean, quantity);
            }
        });
        holder.subtract.setOnClickListener(v -> {
            int quantity = bean.getQuantity() - 1;
            if (quantity <= 0) {
                // 减到 0 即删除，先确认
                showDeleteDialog(bean);
            } else if (initPurchasesNum > 1 && quantity < initPurchasesNum) {
                ToastCenter.init().showCenter("当前商品低于起购件数,无法减少");
            } else {
                modifyCartShopCount(bean, quantity);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            showDeleteDialog(bean);
            // Returning true consumes the long press so no click fires after it.
            return true;
        });
        // The store commodity id is turned into a string by concatenation before the detail jump.
        holder.item.setOnClickListener(v ->
                DecorationClickProxy.getInstance().jumpProDetail(mActivity, bean.getStoreCommodityId() + ""));
    }

    /**
     * 修改商品数量，结果由 presenter 重新拉取购物车
     */
    private void modifyCartShopCount(ShoppingCartBean.ValidPartitionBean.CartItemsBean bean, int quantity) {
        // Without a presenter the tap is ignored; the displayed quantity changes only after the
        // presenter reloads the cart.
        if (cartNPresenter == null) return;
        ModityCartShopModule module = new ModityCartShopModule();
        module.setItemId(bean.getItemId());
        module.setQuantity(quantity);
        module.setStoreId(bean.getStoreId());
        cartNPresenter.changeShopItemCount(module, true);
    }

    private void showDeleteDialog(ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        // The dialog may come from setmCartDeleteDialog; otherwise it is created once here and
        // reused.
        if (mCartDeleteDialog == null) {
            mCartDeleteDialog = new ShopCartDeleteDialog(mActivity);
        }
        mCartDeleteDialog.setTitleStr("您确认删除购物车商品么?");
        // The dialog is shared, so the listener is set again for the item being deleted.
        mCartDeleteDialog.setListener(() -> {
            if (cartNPresenter != null) {
                cartNPresenter.deleteShopCartItems(new ArrayList<>(Collections.singletonList(bean.getItemId())));
            }
        });
        // If the dialog is already open, it is not shown again, but its listener has already been
        // replaced, so confirming deletes the item pressed most recently.
        if (!mCartDeleteDialog.isShowing()) {
            mCartDeleteDialog.show();
        }
    }

    /**
     * Views of a promotion header row, looked up once per holder.
     */
    static class PromotionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView desc;
        TextView tag;
        TextView go;

        PromotionViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.ll_parent);
            desc = itemView.findViewById(R.id.desc);
            tag = itemView.findViewById(R.id.tv_tag);
            go = itemView.findViewById(R.id.guang_guang);
        }
    }

    /**
     * Views of a commodity row, looked up once per holder; bindCommodity sets their listeners
     * again on every bind.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        View item;
        CheckBox check;
        ImageView pic;
        DecorationTextView name;
        TextView spec;
        PriceTagsView price;
        TextView num;
        ImageView add;
        ImageView subtract;
        TextView startPurchase;
        TextView onlyLeft;
        TextView buyingNum;

        CommodityViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            check = itemView.findViewById(R.id.check);
            pic = itemView.findViewById(R.id.commodityPic);
            name = itemView.findViewById(R.id.commodityName);
            spec = itemView.findViewById(R.id.commodityDescription);
            price = itemView.findViewById(R.id.commodityPrice);
            num = itemView.findViewById(R.id.tv_item_num);
            add = itemView.findViewById(R.id.iv_item_add);
            subtract = itemView.findViewById(R.id.iv_item_subtract);
            startPurchase = itemView.findViewById(R.id.startPurchase);
            onlyLeft = itemView.findViewById(R.id.tv_only_left);
            buyingNum = itemView.findViewById(R.id.tvBuyingNum);
        }
    }
}
