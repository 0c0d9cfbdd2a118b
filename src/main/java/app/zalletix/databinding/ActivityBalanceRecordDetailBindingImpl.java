/*
 * Fills the balance-record detail layout from two variables, an int type and a
 * BalanceDetailItemEntity bean. setType and setBean, or setVariable by numeric id, store the
 * value, set a dirty bit and request a rebind. executeBindings later takes and clears the flags
 * under the lock, then computes texts and visibilities. The low three bits say what changed (0x1
 * type, 0x2 bean, 0x4 everything), and higher bits record which branch each condition took, so
 * values such as bean.orderNo.isEmpty() are read only when the result depends on them. Type 1 gets
 * the recharge title and can show the card number; type 0 puts a minus sign before the amount.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.zalletix.R;
import app.zalletix.common.binding.ImageBindingAdapterKt;

public class ActivityBalanceRecordDetailBindingImpl extends ActivityBalanceRecordDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 20 are views with ids but no expressions; mapBindings locates slots 1 to 12,
        // the views carrying expressions, through their layout tags rather than this table.
        sViewsWithIds.put(R.id.imgBackground, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.flBalance, 15);
        sViewsWithIds.put(R.id.tvStatus, 16);
        sViewsWithIds.put(R.id.llCommodityIntegral, 17);
        sViewsWithIds.put(R.id.tvCommodityIntegral, 18);
        sViewsWithIds.put(R.id.lineIntegral, 19);
        sViewsWithIds.put(R.id.llCreateTime, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;

    public ActivityBalanceRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at 0, twelve bound views at 1 to 12, and eight id-only views
        // at 13 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass constructor's parameter order, so each must match the type
        // and field it feeds; the 0 says no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            );
        // The tags mapBindings used to locate the bound views are cleared once the views are held
        // in fields.
        this.imgType.setTag(null);
        this.lineOrderNo.setTag(null);
        this.llOrderNo.setTag(null);
        this.llRechargeCardNo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The untyped view in slot 10 has no field in the superclass; executeBindings gives it the
        // card-number row's visibility.
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        // The text in slot 12 shows the recharge card number, or an empty string when the bean has
        // none.
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvPayWay.setTag(null);
        this.tvPayWayTitle.setTag(null);
        this.tvSerialNo.setTag(null);
        this.tvTradeAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "everything" bit; each mask in executeBindings includes it, so the
                // next pass recomputes every view whatever the other bits hold.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 5 and 2 must match the ones setType and setBean pass to notifyPropertyChanged.
        // The (int) cast unboxes, so a null value throws NullPointerException and a non-Integer
        // value throws ClassCastException.
        if (5 == variableId) {
            setType((int) variable);
        }
        else if (2 == variableId) {
            setBean((app.zalletix.entity.resulte.BalanceDetailItemEntity) variable);
        }
        else {
            // Unknown ids leave the state unchanged and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x1 marks a type change; the flags are updated under the same lock
            // executeBindings uses to take them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setBean(@Nullable app.zalletix.entity.resulte.BalanceDetailItemEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks a bean change, which selects the text and image setters as well as the
            // visibility ones.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = mType;
        app.zalletix.entity.resulte.BalanceDetailItemEntity bean = mBean;
        boolean typeEqual1 = false;
        java.lang.String beanRechargeCardNo = null;
        boolean beanRechargeCardNoIsNull = false;
        java.lang.String tvTradeAmountText = null;
        java.lang.String tvPayWayTitleText = null;
        java.lang.String beanOrderNo = null;
        boolean beanOrderNoIsNull = false;
        java.lang.String beanTradeTime = null;
        java.lang.String beanIconUrl = null;
        java.lang.String beanTradeWay = null;
        java.lang.String beanBalanceTradeNo = null;

        // Runs when type, bean or everything changed.
        if ((dirtyFlags & 0x7L) != 0) {
                // read type == 1
                typeEqual1 = (type) == (1);
                // read type == 0
                boolean typeEqual0 = (type) == (0);
            // Branch bits record the outcome of each test: 0x100/0x80 record type == 1 for the
            // title, 0x1000/0x800 the same test for the order-number check, and 0x100000/0x80000
            // record type == 0 for the amount sign.
            if((dirtyFlags & 0x5L) != 0) {
                if(typeEqual1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(typeEqual1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(typeEqual0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            java.lang.String beanFormatAmount = null;
            if (bean != null) {
                // read bean.rechargeCardNo
                beanRechargeCardNo = bean.getRechargeCardNo();
                // read bean.formatAmount
                beanFormatAmount = bean.getFormatAmount();
            }
            if((dirtyFlags & 0x5L) != 0) {
                    // read type == 1 ? "充值方式" : "付款方式"
                    tvPayWayTitleText = ((typeEqual1) ? "充值方式" : "付款方式");
            }
                // read bean.rechargeCardNo == null
                beanRechargeCardNoIsNull = (beanRechargeCardNo) == (null);
            // 0x20 (card number not null) is the bit that later allows
            // bean.rechargeCardNo.isEmpty() to be read.
            if((dirtyFlags & 0x7L) != 0) {
                if(beanRechargeCardNoIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanRechargeCardNoIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read (type == 0 ? "-" : "") + bean.formatAmount
                tvTradeAmountText = ((typeEqual0) ? "-" : "") + beanFormatAmount;

            // The remaining bean fields feed only text and image setters, so they are read only
            // when the bean or everything changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (bean != null) {
                    // read bean.tradeTime
                    beanTradeTime = bean.getTradeTime();
                    // read bean.orderNo
                    beanOrderNo = bean.getOrderNo();
                    // read bean.iconUrl
                    beanIconUrl = bean.getIconUrl();
                    // read bean.tradeWay
                    beanTradeWay = bean.getTradeWay();
                    // read bean.balanceTradeNo
                    beanBalanceTradeNo = bean.getBalanceTradeNo();
                }
                    // read bean.orderNo == null
                    beanOrderNoIsNull = (beanOrderNo) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanOrderNoIsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
        }

        // 0x800 means type is not 1, so the order-number test depends on bean.orderNo; it is read
        // here because a type-only change skips the bean block above.
        if ((dirtyFlags & 0x800L) != 0) {
                if (bean != null) {
                    // read bean.orderNo
                    beanOrderNo = bean.getOrderNo();
                }
                // read bean.orderNo == null
                beanOrderNoIsNull = (beanOrderNo) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(beanOrderNoIsNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        boolean beanRechargeCardNoIsEmpty = false;
        // 0x20 is set only when the card number is not null, so isEmpty() is never called on null.
        if ((dirtyFlags & 0x20L) != 0) {
            if (beanRechargeCardNo != null) {
                // read bean.rechargeCardNo.isEmpty()
                beanRechargeCardNoIsEmpty = beanRechargeCardNo.isEmpty();
            }
        }
        java.lang.String mboundView12Text = null;
        if ((dirtyFlags & 0x6L) != 0) {
                // read bean.rechargeCardNo == null ? "" : bean.rechargeCardNo
                mboundView12Text = ((beanRechargeCardNoIsNull) ? "" : beanRechargeCardNo);
        }

        boolean rechargeCardNoNullOrEmpty = false;
        boolean typeEqual1OrOrderNoNull = false;
        // Both results decide visibility, so they are computed on any change; the branch bits they
        // set then control the lazy reads below.
        if ((dirtyFlags & 0x7L) != 0) {
                // read bean.rechargeCardNo == null ? true : bean.rechargeCardNo.isEmpty()
                rechargeCardNoNullOrEmpty = ((beanRechargeCardNoIsNull) ? true : beanRechargeCardNoIsEmpty);
                // read type == 1 ? true : bean.orderNo == null
                typeEqual1OrOrderNoNull = ((typeEqual1) ? true : beanOrderNoIsNull);
            if((dirtyFlags & 0x7L) != 0) {
                if(rechargeCardNoNullOrEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(typeEqual1OrOrderNoNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        boolean beanOrderNoIsEmpty = false;
        // 0x200 means type is not 1 and orderNo is not null, so emptiness decides visibility. The
        // order number is read again because a type-only pass may not have read it.
        if ((dirtyFlags & 0x200200L) != 0) {
                if (bean != null) {
                    // read bean.orderNo
                    beanOrderNo = bean.getOrderNo();
                }
            if ((dirtyFlags & 0x200L) != 0) {
                if (beanOrderNo != null) {
                    // read bean.orderNo.isEmpty()
                    beanOrderNoIsEmpty = beanOrderNo.isEmpty();
                }
            }
        }

        boolean typeNotEqual1 = false;
        // 0x20000 means the card number is present and non-empty, the only case in which the type
        // decides its visibility.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read type != 1
                typeNotEqual1 = (type) != (1);
        }

        int orderNoVisibility = 0;
        int rechargeCardNoVisibility = 0;
        // Example: type 1 with card "C1" and order "A1" shows the card row and hides the order
        // rows. Type 0 with order "A1" and no card shows the order rows and hides the card row.
        // Type 0 with order "" and no card hides both.
        if ((dirtyFlags & 0x7L) != 0) {
                // order number is hidden for recharges and when it is missing or empty
                boolean hideOrderNo = ((typeEqual1OrOrderNoNull) ? true : beanOrderNoIsEmpty);
                // recharge card number is shown only for recharges that have one
                boolean hideRechargeCardNo = ((rechargeCardNoNullOrEmpty) ? true : typeNotEqual1);
            if((dirtyFlags & 0x7L) != 0) {
                if(hideOrderNo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(hideRechargeCardNo) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                orderNoVisibility = ((hideOrderNo) ? View.GONE : View.VISIBLE);
                rechargeCardNoVisibility = ((hideRechargeCardNo) ? View.GONE : View.VISIBLE);
        }

        java.lang.String tvOrderNoText = null;
        // A null order number is shown as an empty string.
        if ((dirtyFlags & 0x6L) != 0) {
                // read bean.orderNo == null ? "" : bean.orderNo
                tvOrderNoText = ((beanOrderNoIsNull) ? "" : beanOrderNo);
        }

        // Text and image setters run only on a bean change or a full rebind; a type-only change
        // leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapterKt.loadUrl(this.imgType, beanIconUrl);
            TextViewBindingAdapter.setText(this.mboundView12, mboundView12Text);
            TextViewBindingAdapter.setText(this.tvCreateTime, beanTradeTime);
            TextViewBindingAdapter.setText(this.tvOrderNo, tvOrderNoText);
            TextViewBindingAdapter.setText(this.tvPayWay, beanTradeWay);
            TextViewBindingAdapter.setText(this.tvSerialNo, beanBalanceTradeNo);
        }
        // Visibility and amount depend on both variables, so any dirty bit reapplies them. The
        // order divider and row change together, as do the card row and the slot-10 view.
        if ((dirtyFlags & 0x7L) != 0) {
            this.lineOrderNo.setVisibility(orderNoVisibility);
            this.llOrderNo.setVisibility(orderNoVisibility);
            this.llRechargeCardNo.setVisibility(rechargeCardNoVisibility);
            this.mboundView10.setVisibility(rechargeCardNoVisibility);
            TextViewBindingAdapter.setText(this.tvTradeAmount, tvTradeAmountText);
        }
        // Only the title depends on type alone, so it is set on a type change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvPayWayTitle, tvPayWayTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
