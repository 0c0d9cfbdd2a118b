/*
 * Concrete binding for the account-cancel problem layout. It places the root LinearLayout, a
 * RecyclerView and three text views into a five-slot array and hands them to the base class. It
 * has no variables or observed fields, so a rebind just clears the dirty flag.
 */
package app.zalletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

public class ActivityAccountCancelHavaProblemBindingImpl extends ActivityAccountCancelHavaProblemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView's id comes from the imported picture library's R, while the other three
        // are qualified with the app's R. Each number is that view's slot in the bindings array.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(app.zalletix.R.id.kefu, 2);
        sViewsWithIds.put(app.zalletix.R.id.no, 3);
        sViewsWithIds.put(app.zalletix.R.id.yes, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 keeps every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountCancelHavaProblemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus four views with ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAccountCancelHavaProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes kefu, no, recyclerView, yes in that order, which maps to
        // slots 2, 3, 1, 4.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit and schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing it.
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
            // There are no expressions to evaluate, so binding only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
