/*
 * Quantity editor for a cart line. The constructor derives a minimum and maximum from the item,
 * and init passes these limits and the starting number to the ChangeNumEditView. The confirm
 * button checks the typed text and then passes the view's count to the OnOKClickListener. The
 * dialog is dismissed before the listener runs, and the listener is called only when the confirmed
 * count differs from the count passed in.
 */
package app.zalletix.zpage.cartnew.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.view.controls.ChangeNumEditView;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 购物车修改数量弹框：起购数到库存（套餐为限购数和剩余数）之间加减或输入，确定后把新数量交给监听
 */
public class CartNumDialog extends BaseDialog implements View.OnClickListener {

    private ChangeNumEditView mNumEdit;
    private OnOKClickListener mListener;
    /**
     * The quantity when the dialog opened. Confirming the same number skips the listener.
     */
    private int mOldNum;
    /**
     * The lower bound, which is at least 1 in every branch.
     */
    private int mMinNum = 1;
    private int mMaxNum;
    private boolean isCombination;

    /**
     * @param itemsBean 商品（套餐时为套餐的第一个商品），为 null 时只限制最少 1 件
     * @param num       当前数量
     */
    public static CartNumDialog newInstance(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean, int num) {
        return new CartNumDialog(context, itemsBean, num);
    }

    private CartNumDialog(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean, int num) {
        super(context);
        setContentView(R.layout.dialog_cart_num);
        layoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        mOldNum = num;
        // With no item there is no upper limit.
        mMaxNum = Integer.MAX_VALUE;
        if (itemsBean != null) {
            isCombination = !TextUtils.isEmpty(itemsBean.getCombinationId());
            if (isCombination) {
                //套餐：套餐起购数，限购数(-1 不限)与剩余数取小
                mMinNum = Math.max(1, itemsBean.getInitPurchaseNum());
                // Example: remaining 8 and limit 5 give a maximum of 5. With a limit of -1 the
                // maximum stays 8.
                mMaxNum = itemsBean.getCombinationRemainNum();
                if (itemsBean.getCombinationLimitNum() != -1) {
                    mMaxNum = Math.min(mMaxNum, itemsBean.getCombinationLimitNum());
                }
            } else {
                mMinNum = Math.max(1, itemsBean.getInitPurchasesNum());
                mMaxNum = itemsBean.getMaxStock();
            }
        }
        // 库存比起购数还少时只能保持起购数
        mMaxNum = Math.max(mMaxNum, mMinNum);
        init();
    }

    private void init() {
        mNumEdit = findViewById(R.id.cnv_dialog_cart_num);
        TextView cancel = findViewById(R.id.tv_dialog_cart_num_cancel);
        TextView sure = findViewById(R.id.tv_dialog_cart_num_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        mNumEdit.setNumConstraint(mMinNum, mMaxNum);
        // Opens on at least the minimum. Example: old quantity 1 with minimum 3 shows 3, and
        // confirming that counts as a change.
        mNumEdit.setText(String.valueOf(Math.max(mOldNum, mMinNum)));
        mNumEdit.setOnEditNumChangeListener(new ChangeNumEditView.OnEditNumChangeListener() {
            @Override
            public void onIncreaseNumClick(EditText editNumEt, int num) {
            }

            @Override
            public void onReduceNumClick(EditText editNumEt, int num) {
            }

            @Override
            public void onAddTipClick() {
                // The toast wording depends on whether the upper limit came from package limits or
                // from stock.
                ToastCenter.init().showCenter(isCombination ? "当前套餐已达最大可购数量" : "库存不足");
            }
        });
    }

    public void setOnOKClickListener(OnOKClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cart_num_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_cart_num_sure:
                String text = mNumEdit.getEditNumEt().getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastCenter.init().showCenter("请输入商品数量");
                    return;
                }
                // Input below the minimum is rejected without dismissing, so the user can correct
                // it.
                if (Integer.parseInt(text) < mMinNum) {
                    ToastCenter.init().showCenter("当前商品低于起购件数,无法减少");
                    return;
                }
                // 超出上限的输入已被输入框改成上限
                int num = mNumEdit.getCount();
                dismiss();
                // The dialog is already dismissed here. The callback is skipped when the number is
                // unchanged or no listener was set.
                if (num != mOldNum && mListener != null) {
                    mListener.onOkClick(num);
                }
                break;
        }
    }

    public interface OnOKClickListener {
        void onOkClick(int num);
    }
}
