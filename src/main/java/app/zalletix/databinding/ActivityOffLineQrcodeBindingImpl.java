/*
 * Pushes two bitmap variables into the bar-code and QR-code ImageViews of the offline coupon code
 * screen. Each setter stores its bitmap, sets its own dirty bit, notifies listeners with the id
 * that setVariable also uses, and requests a rebind. executeBindings later snapshots the bits and
 * reloads only an image whose own bit, or the invalidate-all bit, is set. setVariable lets generic
 * code reach the two setters by numeric id.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

public class ActivityOffLineQrcodeBindingImpl extends ActivityOffLineQrcodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two text views are found by id. The images in slots 1 and 2 are located by
        // mapBindings without an entry here, and the constructor clears their tags.
        sViewsWithIds.put(R.id.tvCouponName, 3);
        sViewsWithIds.put(R.id.tvCode, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityOffLineQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two images at 1 and 2, and the text views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOffLineQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the two images.
        this.ivBarCode.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 means "everything". Both image masks in executeBindings include it, so a
                // full invalidate reloads both images.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 4 are the same ones the setters pass to notifyPropertyChanged; any other id
        // sets nothing and returns false.
        if (1 == variableId) {
            setBarCodeBitmap((android.graphics.Bitmap) variable);
        }
        else if (4 == variableId) {
            setQrCodeBitmap((android.graphics.Bitmap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBarCodeBitmap(@Nullable android.graphics.Bitmap BarCodeBitmap) {
        this.mBarCodeBitmap = BarCodeBitmap;
        synchronized(this) {
            // Bit 0 is ORed in, so a QR change still pending (bit 1) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setQrCodeBitmap(@Nullable android.graphics.Bitmap QrCodeBitmap) {
        this.mQrCodeBitmap = QrCodeBitmap;
        synchronized(this) {
            // Bit 1 marks the QR image for a reload; bit 0 stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot. A bitmap set during this pass is either picked
        // up now or, because its setter set its bit again, applied on the next pass.
        android.graphics.Bitmap barCodeBitmap = mBarCodeBitmap;
        android.graphics.Bitmap qrCodeBitmap = mQrCodeBitmap;
        // batch finished
        // loadBitmap takes a non-null Bitmap: an image stays empty until its bitmap is set
        if ((dirtyFlags & 0x5L) != 0 && barCodeBitmap != null) {
            // api target 1

            app.zalletix.common.binding.ImageBindingAdapterKt.loadUrl(this.ivBarCode, barCodeBitmap);
        }
        // Example: after only setQrCodeBitmap the flags are 0x2. 0x2 & 0x5 is 0, so the bar code
        // is skipped; 0x2 & 0x6 is 2, so the QR image is reloaded. A null bitmap skips the call
        // and leaves the previous image in place.
        if ((dirtyFlags & 0x6L) != 0 && qrCodeBitmap != null) {
            // api target 1

            app.zalletix.common.binding.ImageBindingAdapterKt.loadUrl(this.ivQrCode, qrCodeBitmap);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): barCodeBitmap
        flag 1 (0x2L): qrCodeBitmap
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
