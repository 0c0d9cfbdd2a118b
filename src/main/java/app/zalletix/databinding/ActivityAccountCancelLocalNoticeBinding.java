package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public abstract class ActivityAccountCancelLocalNoticeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView h5Notice;
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView title;

    protected ActivityAccountCancelLocalNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView content, TextView h5Notice, TextView next, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.content = content;
        this.h5Notice = h5Notice;
        this.next = next;
        this.title = title;
    }

    @NonNull
    public static ActivityAccountCancelLocalNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityAccountCancelLocalNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelLocalNoticeBinding>inflateInternal(inflater, R.layout.activity_account_cancel_local_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountCancelLocalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityAccountCancelLocalNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelLocalNoticeBinding>inflateInternal(inflater, R.layout.activity_account_cancel_local_notice, null, false, component);
    }

    public static ActivityAccountCancelLocalNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityAccountCancelLocalNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountCancelLocalNoticeBinding)bind(component, view, R.layout.activity_account_cancel_local_notice);
    }
}
