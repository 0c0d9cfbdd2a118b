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

public abstract class ActivityAccountCancelDetectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gif;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  protected ActivityAccountCancelDetectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gif, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gif = gif;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static ActivityAccountCancelDetectBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAccountCancelDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelDetectBinding>inflateInternal(inflater, R.layout.activity_account_cancel_detect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancelDetectBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAccountCancelDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelDetectBinding>inflateInternal(inflater, R.layout.activity_account_cancel_detect, null, false, component);
  }

  public static ActivityAccountCancelDetectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityAccountCancelDetectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountCancelDetectBinding)bind(component, view, R.layout.activity_account_cancel_detect);
  }
}
