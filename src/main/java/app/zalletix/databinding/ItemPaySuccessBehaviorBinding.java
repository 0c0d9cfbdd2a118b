package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;
import app.zalletix.entity.resulte.PaySuccessBehaviorEntity;

public abstract class ItemPaySuccessBehaviorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clickView;

    @Bindable
    protected PaySuccessBehaviorEntity mBean;

    protected ItemPaySuccessBehaviorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clickView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickView = clickView;
    }

    public abstract void setBean(@Nullable PaySuccessBehaviorEntity bean);

    @Nullable
    public PaySuccessBehaviorEntity getBean() {
        return mBean;
    }

    @NonNull
    public static ItemPaySuccessBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ItemPaySuccessBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPaySuccessBehaviorBinding>inflateInternal(inflater, R.layout.item_pay_success_behavior, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaySuccessBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemPaySuccessBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPaySuccessBehaviorBinding>inflateInternal(inflater, R.layout.item_pay_success_behavior, null, false, component);
    }

    public static ItemPaySuccessBehaviorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ItemPaySuccessBehaviorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPaySuccessBehaviorBinding)bind(component, view, R.layout.item_pay_success_behavior);
    }
}
