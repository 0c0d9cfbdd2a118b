/*
 * Declares the typed view handles and two bindable inputs for the activity_balance_record_detail
 * layout: a balance-detail entity and an int type. Their setters are left abstract for a concrete
 * subclass. Callers get an instance from inflate, which builds a new view tree from that layout,
 * or from bind, which wraps a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work. Either way,
 * the public final fields point straight at the layout's child views, and the getters read back
 * the protected fields.
 */
package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;
import app.zalletix.entity.resulte.BalanceDetailItemEntity;

/**
 * Every public view field is final and marked non-null, so the constructor sets it once and it
 * must refer to a view found in this layout.
 */
public abstract class ActivityBalanceRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBalance;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final View line;
    @NonNull
    public final View lineIntegral;
    @NonNull
    public final View lineOrderNo;
    @NonNull
    public final LinearLayout llCommodityIntegral;
    @NonNull
    public final LinearLayout llCreateTime;
    @NonNull
    public final LinearLayout llOrderNo;
    @NonNull
    public final LinearLayout llRechargeCardNo;
    @NonNull
    public final TextView tvCommodityIntegral;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvPayWay;
    @NonNull
    public final TextView tvPayWayTitle;
    @NonNull
    public final TextView tvSerialNo;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTradeAmount;

    /**
     * Holds the entity last stored for this binding; getBean returns it, and it is null until
     * something assigns it.
     */
    @Bindable
    protected BalanceDetailItemEntity mBean;

    /**
     * Holds the type last stored for this binding; as a Java int field it reads 0 until assigned.
     */
    @Bindable
    protected int mType;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
     * fields. The view arguments are stored exactly in the order the caller passes them.
     */
    protected ActivityBalanceRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBalance, ImageView imgBackground, ImageView imgType, View line, View lineIntegral, View lineOrderNo, LinearLayout llCommodityIntegral, LinearLayout llCreateTime, LinearLayout llOrderNo, LinearLayout llRechargeCardNo, TextView tvCommodityIntegral, TextView tvCreateTime, TextView tvOrderNo, TextView tvPayWay, TextView tvPayWayTitle, TextView tvSerialNo, TextView tvStatus, TextView tvTradeAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBalance = flBalance;
        this.imgBackground = imgBackground;
        this.imgType = imgType;
        this.line = line;
        this.lineIntegral = lineIntegral;
        this.lineOrderNo = lineOrderNo;
        this.llCommodityIntegral = llCommodityIntegral;
        this.llCreateTime = llCreateTime;
        this.llOrderNo = llOrderNo;
        this.llRechargeCardNo = llRechargeCardNo;
        this.tvCommodityIntegral = tvCommodityIntegral;
        this.tvCreateTime = tvCreateTime;
        this.tvOrderNo = tvOrderNo;
        this.tvPayWay = tvPayWay;
        this.tvPayWayTitle = tvPayWayTitle;
        this.tvSerialNo = tvSerialNo;
        this.tvStatus = tvStatus;
        this.tvTradeAmount = tvTradeAmount;
    }

    /**
     * Abstract: storing into mBean and any view refresh are left to a subclass, while getBean only
     * reads mBean.
     */
    public abstract void setBean(@Nullable BalanceDetailItemEntity bean);

    @Nullable
    public BalanceDetailItemEntity getBean() {
        return mBean;
    }

    /**
     * Abstract like setBean; getType only reads mType and does not trigger anything.
     */
    public abstract void setType(int type);

    public int getType() {
        return mType;
    }

    @NonNull
    public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component. With attachToRoot
        // true the new tree is added to root; with root null it is created detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
     */
    @NonNull
    @Deprecated
    public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding for its root, typed by
        // the generic argument.
        return ViewDataBinding.<ActivityBalanceRecordDetailBinding>inflateInternal(inflater, R.layout.activity_balance_record_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leads to the overload that inflates with no parent and attachToRoot false, so the caller
        // must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
     */
    @NonNull
    @Deprecated
    public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent layout params are applied to the root during inflation.
        return ViewDataBinding.<ActivityBalanceRecordDetailBinding>inflateInternal(inflater, R.layout.activity_balance_record_detail, null, false, component);
    }

    public static ActivityBalanceRecordDetailBinding bind(@NonNull View view) {
        // bind does not inflate; the view must already come from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityBalanceRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind returns a general binding, so this cast relies on the
        // layout id matching this binding class.
        return (ActivityBalanceRecordDetailBinding)bind(component, view, R.layout.activity_balance_record_detail);
    }
}
