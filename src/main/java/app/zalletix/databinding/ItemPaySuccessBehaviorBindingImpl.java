/*
 * Shows one PaySuccessBehaviorEntity in a card: background and icon go through the app's image
 * adapters, and title, subtitle and operate tip go into three TextViews. setBean stores the
 * entity, sets flag 0x1 and requests a rebind, while invalidateAll sets flag 0x2. executeBindings
 * takes and clears both flags under the lock, reads the entity's five values once, and pushes them
 * to the views when either flag was set. Views are found by their layout tags, since no id table
 * exists.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

public class ItemPaySuccessBehaviorBindingImpl extends ItemPaySuccessBehaviorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the six views are located through the layout's binding tags, and the
        // setTag(null) calls below remove those tags once the views are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPaySuccessBehaviorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root FrameLayout, 1 is clickView, 2 the icon, 3 the title, 4 the
        // subtitle and 5 the operate tip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPaySuccessBehaviorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // The parent constructor has already assigned clickView, so its tag can only be cleared
        // after super returns.
        this.clickView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag; the constructor's call makes the first pass run
                // even before any bean is set.
                mDirtyFlags = 0x2L;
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
        // 2 is the same id that setBean reports to notifyPropertyChanged; any other id returns
        // false and stores nothing.
        if (2 == variableId) {
            setBean((app.zalletix.entity.resulte.PaySuccessBehaviorEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable app.zalletix.entity.resulte.PaySuccessBehaviorEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 intact, for example 0x2 | 0x1 = 0x3, so one pass serves both
            // requests.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the new bean already stored, before the rebind is requested.
        notifyPropertyChanged(2);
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
        int beanBackground = 0;
        java.lang.String beanSubTitle = null;
        java.lang.String beanOperateTip = null;
        java.lang.String beanTitle = null;
        int beanIcon = 0;
        // The field is read once so that a concurrent setBean cannot mix two entities within one
        // pass.
        app.zalletix.entity.resulte.PaySuccessBehaviorEntity bean = mBean;

        // 0x3 covers both flags; after setBean alone, 0x1 & 0x3 = 0x1, which is nonzero, so the
        // values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults remain, 0 for background and icon and null for the
                // three texts, and those defaults are still pushed to the views below.
                if (bean != null) {
                    // read bean.background
                    beanBackground = bean.getBackground();
                    // read bean.subTitle
                    beanSubTitle = bean.getSubTitle();
                    // read bean.operateTip
                    beanOperateTip = bean.getOperateTip();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            app.zalletix.common.binding.ImageBindingAdapterKt.loadBackground(this.clickView, beanBackground);
            // The icon reaches loadUrl as an int, not as a string.
            app.zalletix.common.binding.ImageBindingAdapterKt.loadUrl(this.mboundView2, beanIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanOperateTip);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
