package app.zalletix.databinding;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public abstract class ActivityOffLineQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBarCode;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCouponName;

    @Bindable
    protected Bitmap mBarCodeBitmap;

    @Bindable
    protected Bitmap mQrCodeBitmap;

    protected ActivityOffLineQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBarCode, ImageView ivQrCode, TextView tvCode, TextView tvCouponName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarCode = ivBarCode;
        this.ivQrCode = ivQrCode;
        this.tvCode = tvCode;
        this.tvCouponName = tvCouponName;
    }

    public abstract void setBarCodeBitmap(@Nullable Bitmap barCodeBitmap);

    @Nullable
    public Bitmap getBarCodeBitmap() {
        return mBarCodeBitmap;
    }

    public abstract void setQrCodeBitmap(@Nullable Bitmap qrCodeBitmap);

    @Nullable
    public Bitmap getQrCodeBitmap() {
        return mQrCodeBitmap;
    }

    @NonNull
    public static ActivityOffLineQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityOffLineQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOffLineQrcodeBinding>inflateInternal(inflater, R.layout.activity_off_line_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOffLineQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityOffLineQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOffLineQrcodeBinding>inflateInternal(inflater, R.layout.activity_off_line_qrcode, null, false, component);
    }

    public static ActivityOffLineQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
     */
    @Deprecated
    public static ActivityOffLineQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOffLineQrcodeBinding)bind(component, view, R.layout.activity_off_line_qrcode);
    }
}
