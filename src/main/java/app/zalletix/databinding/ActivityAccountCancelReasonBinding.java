package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

public abstract class ActivityAccountCancelReasonBinding extends ViewDataBinding {
    @NonNull
    public final TextView next;
    @NonNull
    public final LinearLayout otherReason;
    @NonNull
    public final EditText otherReasonEd;
    @NonNull
    public final TextView reasonCount;
    @NonNull
    public final RecyclerView reasonRecyclerView;

    protected ActivityAccountCancelReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, LinearLayout otherReason, EditText otherReasonEd, TextView reasonCount, RecyclerView reasonRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
        this.otherReason = otherReason;
        this.otherReasonEd = otherReasonEd;
        this.reasonCount = reasonCount;
        this.reasonRecyclerView = reasonRecyclerView;
    }

    @NonNull
    public static ActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelReasonBinding>inflateInternal(inflater, R.layout.activity_account_cancel_reason, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityAccountCancelReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancelReasonBinding>inflateInternal(inflater, R.layout.activity_account_cancel_reason, null, false, component);
    }

    public static ActivityAccountCancelReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityAccountCancelReasonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountCancelReasonBinding)bind(component, view, R.layout.activity_account_cancel_reason);
    }
}
