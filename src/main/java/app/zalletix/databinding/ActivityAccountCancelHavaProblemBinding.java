package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

public abstract class ActivityAccountCancelHavaProblemBinding extends ViewDataBinding {
  @NonNull
  public final TextView kefu;

  @NonNull
  public final TextView no;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView yes;

  protected ActivityAccountCancelHavaProblemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView kefu, TextView no, RecyclerView recyclerView, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kefu = kefu;
    this.no = no;
    this.recyclerView = recyclerView;
    this.yes = yes;
  }

  @NonNull
  public static ActivityAccountCancelHavaProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActivityAccountCancelHavaProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelHavaProblemBinding>inflateInternal(inflater, R.layout.activity_account_cancel_hava_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancelHavaProblemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAccountCancelHavaProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelHavaProblemBinding>inflateInternal(inflater, R.layout.activity_account_cancel_hava_problem, null, false, component);
  }

  public static ActivityAccountCancelHavaProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityAccountCancelHavaProblemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountCancelHavaProblemBinding)bind(component, view, R.layout.activity_account_cancel_hava_problem);
  }
}
