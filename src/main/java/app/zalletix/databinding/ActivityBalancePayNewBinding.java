/*
 * Declares the eight view references of the newer balance-pay layout and the static entry points
 * that create or attach a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_balance_pay_new, and both bind overloads go through ViewDataBinding.bind with
 * that same layout id. The binding class chosen for that layout supplies the views. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

public abstract class ActivityBalancePayNewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView ivBarCodeMember;
    @NonNull
    public final ImageView ivQrCodeMember;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvBalancePayActivityBalance;
    @NonNull
    public final TextView tvSeeNum;

    /**
     * Subclasses pass views already found in the inflated layout; every field is final and marked
     * non-null, so each view must be supplied here and cannot change later.
     */
    protected ActivityBalancePayNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView ivBarCodeMember
        , ImageView ivQrCodeMember
        , ImageView ivShare
        , ScrollView scrollView
        , StatusBarView statusBar
        , TextView tvBalancePayActivityBalance
        , TextView tvSeeNum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.ivBarCodeMember = ivBarCodeMember;
        this.ivQrCodeMember = ivQrCodeMember;
        this.ivShare = ivShare;
        this.scrollView = scrollView;
        this.statusBar = statusBar;
        this.tvBalancePayActivityBalance = tvBalancePayActivityBalance;
        this.tvSeeNum = tvSeeNum;
    }

    @NonNull
    public static ActivityBalancePayNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload so both paths share one inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBalancePayNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and when attachToRoot is true the inflated layout is
        // also added to it as a child.
        return ViewDataBinding.<ActivityBalancePayNewBinding>inflateInternal(inflater, R.layout.activity_balance_pay_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBalancePayNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBalancePayNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and without any parent's layout
        // parameters.
        return ViewDataBinding.<ActivityBalancePayNewBinding>inflateInternal(inflater, R.layout.activity_balance_pay_new, null, false, component);
    }

    public static ActivityBalancePayNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBalancePayNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding produced for this layout id being an
        // ActivityBalancePayNewBinding.
        return (ActivityBalancePayNewBinding)bind(component, view, R.layout.activity_balance_pay_new);
    }
}
