package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

public abstract class ActivityBalancePayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView imgPayTypeLogo;
    @NonNull
    public final ImageView ivBarCode;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView payWayMoreLogo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView seeNum;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final LinearLayout switchPayWay;
    @NonNull
    public final TextView tvBalance;

    protected ActivityBalancePayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView imgPayTypeLogo, ImageView ivBarCode, ImageView ivQrCode, ImageView ivShare, ImageView payWayMoreLogo, RecyclerView recyclerView, ScrollView scrollView, TextView seeNum, StatusBarView statusBar, LinearLayout switchPayWay, TextView tvBalance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.imgPayTypeLogo = imgPayTypeLogo;
        this.ivBarCode = ivBarCode;
        this.ivQrCode = ivQrCode;
        this.ivShare = ivShare;
        this.payWayMoreLogo = payWayMoreLogo;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.seeNum = seeNum;
        this.statusBar = statusBar;
        this.switchPayWay = switchPayWay;
        this.tvBalance = tvBalance;
    }

    @NonNull
    public static ActivityBalancePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityBalancePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBalancePayBinding>inflateInternal(inflater, R.layout.activity_balance_pay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBalancePayBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityBalancePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBalancePayBinding>inflateInternal(inflater, R.layout.activity_balance_pay, null, false, component);
    }

    public static ActivityBalancePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityBalancePayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBalancePayBinding)bind(component, view, R.layout.activity_balance_pay);
    }
}
