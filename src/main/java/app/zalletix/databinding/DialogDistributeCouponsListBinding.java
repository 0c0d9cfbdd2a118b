package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

public abstract class DialogDistributeCouponsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView guiderInfo;
    @NonNull
    public final ImageView imgBtn;
    @NonNull
    public final RecyclerView recyclerView;

    protected DialogDistributeCouponsListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, TextView guiderInfo, ImageView imgBtn, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.guiderInfo = guiderInfo;
        this.imgBtn = imgBtn;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogDistributeCouponsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static DialogDistributeCouponsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDistributeCouponsListBinding>inflateInternal(inflater, R.layout.dialog_distribute_coupons_list, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDistributeCouponsListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static DialogDistributeCouponsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogDistributeCouponsListBinding>inflateInternal(inflater, R.layout.dialog_distribute_coupons_list, null, false, component);
    }

    public static DialogDistributeCouponsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static DialogDistributeCouponsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDistributeCouponsListBinding)bind(component, view, R.layout.dialog_distribute_coupons_list);
    }
}
