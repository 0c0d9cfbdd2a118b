/*
 * Concrete binding for the newer balance-pay layout: it finds eight views by id, plus the root
 * ConstraintLayout, in one pass through mapBindings. It hands them to ActivityBalancePayNewBinding
 * and registers itself on the root. The layout has no variables, so the dirty flag only signals a
 * pending rebind. invalidateAll sets the flag, hasPendingBindings tests it, and executeBindings
 * clears it without touching any view.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

public class ActivityBalancePayNewBindingImpl extends ActivityBalancePayNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root; each must be unique and under the
        // size of 9 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.iv_bar_code_member, 2);
        sViewsWithIds.put(R.id.tv_see_num, 3);
        sViewsWithIds.put(R.id.iv_qr_code_member, 4);
        sViewsWithIds.put(R.id.tv_balance_pay_activity_balance, 5);
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(app.eldatix.hongtong.R.id.back, 7);
        sViewsWithIds.put(app.eldatix.hongtong.R.id.iv_share, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBalancePayNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBalancePayNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order (back, ivBarCodeMember, ivQrCodeMember,
        // ivShare, scrollView, statusBar, then the two texts), so reordering slots requires
        // updating these indices.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (app.zalletix.view.controls.StatusBarView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
