package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public abstract class ActivityAccountCancelFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView again;

  @NonNull
  public final TextView no;

  protected ActivityAccountCancelFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView again, TextView no) {
    super(_bindingComponent, _root, _localFieldCount);
    this.again = again;
    this.no = no;
  }

  @NonNull
  public static ActivityAccountCancelFailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAccountCancelFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelFailBinding>inflateInternal(inflater, R.layout.activity_account_cancel_fail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancelFailBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAccountCancelFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelFailBinding>inflateInternal(inflater, R.layout.activity_account_cancel_fail, null, false, component);
  }

  public static ActivityAccountCancelFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityAccountCancelFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountCancelFailBinding)bind(component, view, R.layout.activity_account_cancel_fail);
  }
}
