package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public abstract class ActivityPetcardRechargeBalanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView continueRecharge;
    @NonNull
    public final TextView lookPetCardCenter;
    @NonNull
    public final TextView operationView;
    @NonNull
    public final TextView otherInfo;
    @NonNull
    public final LinearLayout otherOperation;
    @NonNull
    public final TextView result;
    @NonNull
    public final ImageView resultLogo;

    protected ActivityPetcardRechargeBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView continueRecharge, TextView lookPetCardCenter, TextView operationView, TextView otherInfo, LinearLayout otherOperation, TextView result, ImageView resultLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueRecharge = continueRecharge;
        this.lookPetCardCenter = lookPetCardCenter;
        this.operationView = operationView;
        this.otherInfo = otherInfo;
        this.otherOperation = otherOperation;
        this.result = result;
        this.resultLogo = resultLogo;
    }

    @NonNull
    public static ActivityPetcardRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityPetcardRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPetcardRechargeBalanceBinding>inflateInternal(inflater, R.layout.activity_petcard_recharge_balance, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPetcardRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityPetcardRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPetcardRechargeBalanceBinding>inflateInternal(inflater, R.layout.activity_petcard_recharge_balance, null, false, component);
    }

    public static ActivityPetcardRechargeBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityPetcardRechargeBalanceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPetcardRechargeBalanceBinding)bind(component, view, R.layout.activity_petcard_recharge_balance);
    }
}
