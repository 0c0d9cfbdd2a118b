package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public abstract class ActivityAccountCancelVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clear;
    @NonNull
    public final TextView getVerifyCode;
    @NonNull
    public final TextView kefu;
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView phone;
    @NonNull
    public final EditText verifyCode;

    protected ActivityAccountCancelVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clear, TextView getVerifyCode, TextView kefu, TextView next, TextView phone, EditText verifyCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.getVerifyCode = getVerifyCode;
        this.kefu = kefu;
        this.next = next;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @NonNull
    public static ActivityAccountCancelVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityAccountCancelVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_account_cancel_verify_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountCancelVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityAccountCancelVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_account_cancel_verify_code, null, false, component);
    }

    public static ActivityAccountCancelVerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityAccountCancelVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountCancelVerifyCodeBinding)bind(component, view, R.layout.activity_account_cancel_verify_code);
    }
}
