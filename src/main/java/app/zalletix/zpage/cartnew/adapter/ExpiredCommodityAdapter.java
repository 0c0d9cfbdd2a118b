/*
 * Shows the cart's invalid items as one block of a vlayout DelegateAdapter. When the list is not
 * empty, a title row comes first and then one row per item, so row n shows list entry n-1. User
 * actions go to the CartNPresenter set through bindP. The title's clear button asks for
 * confirmation and then deletes every collected item id. The minus button on arrival-reminder rows
 * sends the quantity minus one, and other rows offer a find-similar search. Each presenter action
 * is skipped while bindP has not been called, because every call site checks that the presenter is
 * not null.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 失效商品：一个“清空”标题行，下面每件失效商品一行（原因、找相似；到货提醒的商品可以减少数量）。
 */
public class ExpiredCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: only position 0 is the title, and every other position is an item row.
     */
    private static final int TITLE = 0;
    private static final int CONTENT = 1;

    /**
     * The caller's list is kept as passed, not copied, so later changes to it appear after a
     * refresh. A null argument becomes an empty list.
     */
    private final List<ShoppingCartBean.InvalidPartitionBean> mList;
    private CartNPresenter cartNPresenter;
    /**
     * Created on the first clear tap and reused afterwards, so it keeps the context of that first
     * tap.
     */
    private ShopCartDeleteDialog mCartDeleteDialog;

    public ExpiredCommodityAdapter(List<ShoppingCartBean.InvalidPartitionBean> expiredData) {
        mList = expiredData == null ? new ArrayList<>() : expiredData;
    }

    public void bindP(CartNPresenter cartNPresenter) {
        this.cartNPresenter = cartNPresenter;
    }

    /**
     * 全部失效商品的 itemId，清空和全部删除时使用
     */
    public List<String> getAllIds() {
        // Items with an empty id are skipped and duplicates are kept. Example: ids a, empty, b
        // give [a, b].
        List<String> ids = new ArrayList<>();
        for (ShoppingCartBean.InvalidPartitionBean bean : mList) {
            if (!TextUtils.isEmpty(bean.getItemId())) {
                ids.add(bean.getItemId());
            }
        }
        return ids;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Padding is horizontal only and the same on both sides; there is no vertical padding.
        helper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        return helper;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items give 4 rows (the title plus 3). An empty list gives 0 rows, so the
        // title is hidden as well.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TITLE : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_commodity_expire_title, parent, false));
        }
        return new ExpiredHolder(Decoration.createView(parent.getContext(), R.layout.item_shop_cart_fragment_item_exception_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).clear.setOnClickListener(v -> showClearDialog(context));
            return;
        }
        ExpiredHolder expiredHolder = (ExpiredHolder) holder;
        // Subtracting one skips the title row: position 1 shows mList.get(0).
        ShoppingCartBean.InvalidPartitionBean bean = mList.get(position - 1);
        Decoration.dealPic(context, bean.getPicUrl(), expiredHolder.pic,
                Decoration.getDistance(R.dimen.dp_100), Decoration.getDistance(R.dimen.dp_100), null, null);
        expiredHolder.name.setText(bean.getCommodityName());
        expiredHolder.num.setText(String.valueOf(bean.getQuantity()));

        ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean detail = bean.getInvalidDetail();
        // 5 到货提醒：可以改数量；其他原因只能找相似
        boolean arrivalRemind = detail != null && detail.getInvalidType() == 5;
        if (detail != null && !TextUtils.isEmpty(detail.getInvalidReason())) {
            expiredHolder.reason.setVisibility(View.VISIBLE);
            expiredHolder.reason.setText(detail.getInvalidReason());
            // The reason text is at full opacity on arrival-reminder rows and at half opacity on
            // all other rows.
            expiredHolder.reason.setAlpha(arrivalRemind ? 1f : 0.5f);
        } else {
            expiredHolder.reason.setVisibility(View.GONE);
        }
        // The two controls are exclusive: reminder rows get the quantity controls and other rows
        // get find-similar.
        expiredHolder.addSubLayout.setVisibility(arrivalRemind ? View.VISIBLE : View.GONE);
        expiredHolder.similar.setVisibility(arrivalRemind ? View.GONE : View.VISIBLE);

        expiredHolder.subtract.setOnClickListener(v -> {
            // The count is computed from the bound bean at click time. Quantity 1 sends 0;
            // quantity 0 gives -1, which is dropped.
            int count = bean.getQuantity() - 1;
            if (count >= 0 && cartNPresenter != null) {
                ModityCartShopModule module = new ModityCartShopModule();
                module.setItemId(bean.getItemId());
                module.setQuantity(count);
                module.setStoreId(bean.getStoreId());
                cartNPresenter.changeShopItemCount(module, false);
            }
        });
        expiredHolder.similar.setOnClickListener(v -> UIHelper.startFindResemblance(context, bean.getCommodityName()));
        // Opens the product detail only when the row has a store commodity id; otherwise the tap
        // does nothing.
        expiredHolder.constraint.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getStoreCommodityId())) {
                DecorationClickProxy.getInstance().jumpProDetail(context, bean.getStoreCommodityId());
            }
        });
    }

    /**
     * 清空失效商品，确认后删除全部失效商品
     */
    private void showClearDialog(Context context) {
        if (mCartDeleteDialog == null) {
            mCartDeleteDialog = new ShopCartDeleteDialog(context);
            mCartDeleteDialog.setTitleStr("确认清空失效商品么?");
            // Ids are gathered when the user confirms, not when the dialog is created, so the list
            // as it is then gets deleted. Nothing is sent when the list has no usable ids.
            mCartDeleteDialog.setListener(() -> {
                List<String> ids = getAllIds();
                if (cartNPresenter != null && !ids.isEmpty()) {
                    cartNPresenter.deleteShopCartItems(ids);
                }
            });
        }
        // Prevents a second show when the user taps again while the dialog is open.
        if (!mCartDeleteDialog.isShowing()) {
            mCartDeleteDialog.show();
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView clear;

        TitleHolder(View itemView) {
            super(itemView);
            clear = itemView.findViewById(R.id.clear);
        }
    }

    /**
     * Holds the views of one item row; each is looked up once per holder, not on every bind.
     */
    static class ExpiredHolder extends RecyclerView.ViewHolder {
        View constraint;
        ImageView pic;
        TextView name;
        TextView reason;
        View addSubLayout;
        TextView similar;
        TextView num;
        ImageView subtract;

        ExpiredHolder(View itemView) {
            super(itemView);
            constraint = itemView.findViewById(R.id.constraint);
            pic = itemView.findViewById(R.id.iv_item_shop_cart_fragment_item_exception_icon);
            name = itemView.findViewById(R.id.commodityName);
            reason = itemView.findViewById(R.id.cev_item_shop_cart_fragment_item_exception_reason);
            addSubLayout = itemView.findViewById(R.id.addSubLayout);
            similar = itemView.findViewById(R.id.tv_similar);
            num = itemView.findViewById(R.id.commodityNum);
            subtract = itemView.findViewById(R.id.subtract);
        }
    }
}
