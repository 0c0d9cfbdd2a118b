/*
 * Shows a bottom-sheet dialog where the user picks a cancel reason and may tick a box to put the
 * order's items back in the cart. bindItemData must run before the view is created, since the
 * help-order tip is shown or hidden only in onCreateView. Confirming dismisses the dialog, sends
 * the non-gift items as one batch add through ComeBatchPresenter when the box is ticked, and
 * reports the box state to the listener. A non-empty batch result posts RxBus events that refresh
 * the cart list and the cart count.
 */
package app.zalletix.zpage.order.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.presenter.order.ComeBatchContract;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CancelOrderDialog extends DialogFragment implements ComeBatchContract.View {

    @BindView(app.eldatix.hongtong.R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rg_reason)
    RadioGroup rg_reason;
    @BindView(app.eldatix.hongtong.R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.cb_isadd)
    CheckBox cb_isadd;
    @BindView(R.id.tvSupportOrderTip)
    TextView tvSupportOrderTip;

    private ComeBatchPresenter mComeBatchPresenter;
    private List<OrderItem> mOrderItems;
    private String mStoreId;
    private boolean isHelp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomDialog style before the dialog is built, since setStyle has no effect
        // once the dialog exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background be the visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_cancelorder, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        ButterKnife.bind(this, view);
        getArguments();
        // Confirm stays disabled until a reason is picked; any later check keeps it enabled, and
        // nothing turns it off again.
        tv_sure.setEnabled(false);
        rg_reason.setOnCheckedChangeListener((group, checkedId) -> {
            tv_sure.setEnabled(true);
            tv_sure.setBackgroundResource(R.drawable.bg_rd_ffb_e00_22p);
        });
        // The listener gets the checkbox state whether or not addCart sent anything, for example
        // when there are no items.
        tv_sure.setOnClickListener(v -> {
            dismiss();
            addCart();
            if (mlistener != null) {
                mlistener.onClick(cb_isadd.isChecked());
            }
        });
        iv_close.setOnClickListener(v -> {
            dismiss();
        });

        // Reads the flag stored by bindItemData, so calling bindItemData after the view exists
        // leaves the tip unchanged.
        if (isHelp) {
            tvSupportOrderTip.setVisibility(View.VISIBLE);
        } else {
            tvSupportOrderTip.setVisibility(View.GONE);
        }

        return view;
    }


    public void bindItemData(List<OrderItem> orderItems, String storeId, boolean isHelp) {
        mOrderItems = orderItems;
        mStoreId = storeId;
        this.isHelp = isHelp;
    }

    /**
     * Returns early when there are no items or the box is unticked, and the presenter is created
     * once on first use. Gift items are skipped. Every other item becomes one map with
     * commodityId, the bound storeId, its count as quantity, and cartType 1. Three items with one
     * gift therefore send two maps in a single request.
     */
    private void addCart() {
        if (mOrderItems == null || mOrderItems.size() == 0 || !cb_isadd.isChecked())
            return;

        if (mComeBatchPresenter == null)
            mComeBatchPresenter = new ComeBatchPresenter(this);

        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < mOrderItems.size(); i++) {
            OrderItem item = mOrderItems.get(i);
            if (item.isGift())
                continue;

            HashMap<String, Object> param = new HashMap<>();
            param.put("commodityId", item.getCommodityId());
            param.put("storeId", mStoreId);
            param.put("quantity", item.getCount());
            param.put("cartType", 1);

            list.add(param);
        }

        mComeBatchPresenter.getComeBatch(list);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).disallowAddToBackStack();
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void dealComeBatchResult(List<OrderComeBatchResult> orderComeBatchResults) {
        if (!ListUtils.isEmpty(orderComeBatchResults)) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        }
    }

    @Override
    public void onError(String message) {
    }


    public void setOnSureClickListener(OnSureClickListener listener) {
        this.mlistener = listener;
    }

    private OnSureClickListener mlistener;

    public interface OnSureClickListener {
        public void onClick(boolean isAdd);
    }

    /**
     * No loading indicator is shown for the batch add.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }
}
