/*
 * Single-row settle bar for one store's section. Two flags hold its state: showDeleteBtn switches
 * between a total with a settle button and a delete button, and selectAll drives the store
 * checkbox; the page sets them through the setters, which redraw the row. Selected ids are read
 * from the bound CartCommodityAdapter both at bind and at click time, so the counts follow the
 * beans' check state. Settling builds a ConfirmSubmitModule from app-wide store and location
 * values and passes it to checkOrder; deleting asks for confirmation, then calls
 * deleteShopCartItems.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车门店结算条：门店全选、已选合计，结算按钮；编辑状态下按钮变为删除。
 * 结算把本门店选中的商品交给 presenter 校验下单。
 */
public class CartSettleAdapter extends DelegateAdapter.Adapter<CartSettleAdapter.SettleHolder> {

    /**
     * Source of the checked total and the cart group; may be null, in which case the total shows
     * 0.00 and the delivery type is 2.
     */
    private final ShoppingCartBean mCartBean;
    private final CartNPresenter mPresenter;
    private final Activity mActivity;
    private CartCommodityAdapter mCommodityAdapter;
    private OnSettleChildListener onSettleChildListener;
    private ShopCartDeleteDialog deleteDialog;

    private boolean showDeleteBtn = false;
    /**
     * Only this bar's checkbox state; selectAllCheckBox changes it without touching the commodity
     * rows.
     */
    private boolean selectAll = false;

    public CartSettleAdapter(ShoppingCartBean cartBean, CartNPresenter presenter, Activity activity) {
        mCartBean = cartBean;
        mPresenter = presenter;
        mActivity = activity;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
        notifyDataSetChanged();
    }

    public void setOnSettleChildListener(OnSettleChildListener onSettleChildListener) {
        this.onSettleChildListener = onSettleChildListener;
    }

    /**
     * 本门店的商品区；没有绑定时结算条只显示，不能操作商品
     */
    public void bindCartCommodityAdapter(CartCommodityAdapter commodityAdapter) {
        mCommodityAdapter = commodityAdapter;
        notifyDataSetChanged();
    }

    /**
     * 只设置勾选框状态
     */
    public void selectAllCheckBox(boolean select) {
        selectAll = select;
        notifyDataSetChanged();
    }

    /**
     * 页面全选：勾选框和本门店商品一起变，不通知 presenter（由页面统一刷新）
     */
    public void selectAllCheckBoxByOutSide(boolean select) {
        selectAll = select;
        if (mCommodityAdapter != null) {
            mCommodityAdapter.selectAll(select);
        }
        notifyDataSetChanged();
    }

    /**
     * 切换编辑（删除）状态并设置勾选框
     */
    public void showDelete(boolean show, boolean select) {
        showDeleteBtn = show;
        selectAll = select;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), Decoration.getDp10());
        return helper;
    }

    @Override
    public SettleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettleHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_settle, parent, false));
    }

    @Override
    public void onBindViewHolder(SettleHolder holder, int position) {
        List<String> selectIds = mCommodityAdapter == null ? new ArrayList<>() : mCommodityAdapter.getSelectIds();
        // The old checked-change listener is removed, and a click listener is used instead, so
        // setting the state during bind never fires a callback.
        holder.selectAll.setOnCheckedChangeListener(null);
        holder.selectAll.setChecked(selectAll);
        // Without a bound commodity adapter the checkbox is disabled, and the click handler
        // returns early anyway.
        holder.selectAll.setEnabled(mCommodityAdapter != null);
        holder.selectAll.setOnClickListener(v -> {
            if (mCommodityAdapter == null) return;
            // Read after the click has already toggled the box, so it holds the new state.
            selectAll = holder.selectAll.isChecked();
            mCommodityAdapter.selectAll(selectAll);
            if (onSettleChildListener != null) {
                onSettleChildListener.onSelectAllListener(selectAll);
            }
            // The server gets the new selection and the cart is rebuilt.
            if (mPresenter != null) mPresenter.onSelect();
        });

        if (showDeleteBtn) {
            // INVISIBLE rather than GONE, so the total still takes its space and the button does
            // not move.
            holder.total.setVisibility(View.INVISIBLE);
            // Example: two checked rows show "删除(2)".
            holder.settle.setText("删除(" + selectIds.size() + ")");
        } else {
            holder.total.setVisibility(View.VISIBLE);
            String amount = mCartBean != null && mCartBean.getCheckedPriceVo() != null ? mCartBean.getCheckedPriceVo().getAmount() : null;
            // Falls back to "0.00" when the bean, its price data or the amount is missing or
            // empty.
            holder.total.setText("合计:¥" + (StringUtils.isEmpty(amount) ? "0.00" : amount));
            holder.settle.setText("结算(" + selectIds.size() + ")");
        }
        holder.settle.setOnClickListener(v -> {
            // The ids are read again on click, so checks made since the last bind are included.
            List<String> ids = mCommodityAdapter == null ? new ArrayList<>() : mCommodityAdapter.getSelectIds();
            if (showDeleteBtn) {
                delete(ids);
            } else {
                settle(ids);
            }
        });
    }

    private void delete(List<String> ids) {
        if (ids.isEmpty()) {
            ToastCenter.init().showCenter("请选择要删除的商品");
            return;
        }
        if (deleteDialog == null) deleteDialog = new ShopCartDeleteDialog(mActivity);
        // The dialog is reused, so its listener is replaced each time with the ids from this
        // click.
        deleteDialog.setListener(() -> {
            if (mPresenter != null) mPresenter.deleteShopCartItems(ids);
        });
        if (!deleteDialog.isShowing()) deleteDialog.show();
    }

    /**
     * 结算本门店选中的商品；分组 "2" 为快递（C2M）商品，其他为门店配送
     */
    private void settle(List<String> ids) {
        if (ids.isEmpty()) {
            ToastCenter.init().showCenter("请选择你要结算的商品");
            return;
        }
        // Returns silently if there is no presenter or no store id.
        if (mPresenter == null || StringUtils.isEmpty(App.getContext().storeId)) return;
        // Cart group "2" gives delivery type 1; every other group gives 2.
        boolean isC2m = mCartBean != null && "2".equals(mCartBean.getCartGroup());
        ConfirmSubmitModule module = new ConfirmSubmitModule();
        module.setItemIds(ids);
        // The address id is sent only when it is non-empty and not "0".
        if (!StringUtils.isEmpty(App.getContext().addressId) && !"0".equals(App.getContext().addressId)) {
            module.setAddressId(App.getContext().addressId);
        }
        module.setDeliveryType(isC2m ? 1 : 2);
        module.setStoreId(App.getContext().storeId);
        module.setStoreDeliveryConfigId(MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId());
        module.setHomeDeliveryConfigId(MatchedStoreInfoHelper.Companion.getINSTANCE().getSelfPickConfigId());
        // Coordinates are turned into strings by concatenation.
        module.setLat(App.getContext().customerLat + "");
        module.setLng(App.getContext().customerLng + "");
        mPresenter.checkOrder(module, mActivity, isC2m);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    /**
     * Called after the store checkbox is clicked and the commodity rows have already been updated.
     */
    public interface OnSettleChildListener {
        /**
         * 门店全选勾选框被点击
         */
        void onSelectAllListener(boolean hasAllSelect);
    }

    /**
     * Views of the settle bar, looked up once.
     */
    static class SettleHolder extends RecyclerView.ViewHolder {
        CheckBox selectAll;
        TextView total;
        TextView settle;

        SettleHolder(View itemView) {
            super(itemView);
            selectAll = itemView.findViewById(R.id.cb_store_select_all);
            total = itemView.findViewById(R.id.tv_store_total);
            settle = itemView.findViewById(R.id.tv_store_settle);
        }
    }
}
