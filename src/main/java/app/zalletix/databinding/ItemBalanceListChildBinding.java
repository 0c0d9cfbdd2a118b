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

import app.zalletix.R;

public abstract class ItemBalanceListChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPayType;
    @NonNull
    public final TextView tvPayDate;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvPayType;

    protected ItemBalanceListChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgPayType, TextView tvPayDate, TextView tvPayMoney, TextView tvPayType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPayType = imgPayType;
        this.tvPayDate = tvPayDate;
        this.tvPayMoney = tvPayMoney;
        this.tvPayType = tvPayType;
    }

    @NonNull
    public static ItemBalanceListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ItemBalanceListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBalanceListChildBinding>inflateInternal(inflater, R.layout.item_balance_list_child, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBalanceListChildBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemBalanceListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBalanceListChildBinding>inflateInternal(inflater, R.layout.item_balance_list_child, null, false, component);
    }

    public static ItemBalanceListChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ItemBalanceListChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBalanceListChildBinding)bind(component, view, R.layout.item_balance_list_child);
    }
}
