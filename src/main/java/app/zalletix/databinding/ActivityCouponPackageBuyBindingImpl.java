/*
 * Concrete binding for the coupon-package purchase screen: it resolves the layout's views into the
 * base-class fields and copies four values from the bound entity into label, logo, title and
 * totalMoney. setData stores the entity, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears those bits under the instance
 * lock, and it pushes values to the views when either bit is set. No other view is written here,
 * and no observable fields are tracked.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

public class ActivityCouponPackageBuyBindingImpl extends ActivityCouponPackageBuyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 4 are not
     * listed; they are the root and the four views written by executeBindings, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flLogo, 5);
        sViewsWithIds.put(R.id.finalMoney, 6);
        sViewsWithIds.put(R.id.vip, 7);
        sViewsWithIds.put(R.id.sourceMoney, 8);
        sViewsWithIds.put(R.id.limitBuyNum, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.detailTitleTip, 11);
        sViewsWithIds.put(R.id.detailMoneyTip, 12);
        sViewsWithIds.put(com.luck.picture.lib.R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.useTitle, 15);
        sViewsWithIds.put(R.id.agreement, 16);
        sViewsWithIds.put(R.id.llBuy, 17);
        sViewsWithIds.put(R.id.bottomView, 18);
        sViewsWithIds.put(R.id.guideLine, 19);
        sViewsWithIds.put(R.id.buy, 20);
        sViewsWithIds.put(R.id.totalTip, 21);
        sViewsWithIds.put(R.id.activityNoStart, 22);
    }

    public ActivityCouponPackageBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot in use, 22, so every index read by the private
        // constructor exists in the array that mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCouponPackageBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot of one view, in the base constructor's parameter order; for
        // example, slot 0 is the root LinearLayout passed as rootView and slot 13 is the
        // RecyclerView. The 0 means no observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags of the views taken from slots 0 to 4 now that they are held in fields.
        this.label.setTag(null);
        this.logo.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.totalMoney.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the first pending pass starts from bit 0x2
        // alone and fills the views even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; bit 0x2 on its own still
                // makes executeBindings refresh every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so true means executeBindings has not yet consumed the latest
            // setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, the same id that setData announces through
        // notifyPropertyChanged. An object of the wrong type throws ClassCastException from the
        // cast, and any other id returns false without touching the views.
        if (3 == variableId) {
            setData((app.zalletix.entity.resulte.CouponPackageInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.zalletix.entity.resulte.CouponPackageInfoEntity Data) {
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setData arriving
            // during the view updates sets a fresh bit and triggers another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCouponPackageName = null;
        java.lang.String dataCouponPackageFinalPriceDataCouponPackageFinalPriceJavaLangStringCouponPackageFinalPrice = null;
        // Read once into a local so that all four views come from the same entity, even if setData
        // replaces mData in the middle of the pass.
        app.zalletix.entity.resulte.CouponPackageInfoEntity data = mData;
        java.lang.String dataCouponPackageFinalPrice = null;
        java.lang.String dataCouponPackageLabel = null;
        java.lang.String dataCouponPackageCover = null;

        // Mask 0x3 covers both bits, so either a new entity (0x1) or a full invalidate (0x2)
        // recomputes the values; with a null entity the four strings read from it stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.couponPackageName
                    dataCouponPackageName = data.getCouponPackageName();
                    // read data.couponPackageFinalPrice
                    dataCouponPackageFinalPrice = data.getCouponPackageFinalPrice();
                    // read data.couponPackageLabel
                    dataCouponPackageLabel = data.getCouponPackageLabel();
                    // read data.couponPackageCover
                    dataCouponPackageCover = data.getCouponPackageCover();
                }


                // read ("¥") + (data.couponPackageFinalPrice)
                dataCouponPackageFinalPriceDataCouponPackageFinalPriceJavaLangStringCouponPackageFinalPrice = ("¥") + (dataCouponPackageFinalPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // label and title receive the entity's strings unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dataCouponPackageLabel);
            // the adapter takes a non-null url: nothing to load before the data is set
            if (dataCouponPackageCover != null) {
                app.zalletix.common.binding.ImageBindingAdapterKt.loadUrlWithTopRound(this.logo, dataCouponPackageCover);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataCouponPackageName);
            // Shows the price with the yuan sign in front, built above: a final price of "12.50"
            // appears as ¥12.50.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalMoney, dataCouponPackageFinalPriceDataCouponPackageFinalPriceJavaLangStringCouponPackageFinalPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
