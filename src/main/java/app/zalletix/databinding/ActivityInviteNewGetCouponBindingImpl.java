/*
 * Binds the invite-new coupon screen, whose layout has 36 id'd child views and no bound variables,
 * so its work is finding views rather than pushing data into them. The public constructor runs
 * mapBindings over the root and fills a 37-slot array: slot 0 is the root LinearLayout and slots 1
 * to 36 come from the id table in the static block. The private constructor hands those slots to
 * the base class. invalidateAll sets bit 0 and requests a rebind, and executeBindings then clears
 * the flags without touching any view.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

public class ActivityInviteNewGetCouponBindingImpl extends ActivityInviteNewGetCouponBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot numbers must stay unique and
        // below the count passed to mapBindings, which is 37.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.rule, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.topBackground, 5);
        sViewsWithIds.put(R.id.activeTime, 6);
        sViewsWithIds.put(R.id.tvBubble, 7);
        sViewsWithIds.put(R.id.guideMiddle, 8);
        sViewsWithIds.put(R.id.redPackedContent, 9);
        sViewsWithIds.put(R.id.cumulativeRewardTitle, 10);
        sViewsWithIds.put(R.id.llCoupon, 11);
        sViewsWithIds.put(R.id.couponImg, 12);
        sViewsWithIds.put(R.id.couponValue, 13);
        sViewsWithIds.put(R.id.couponTextTag, 14);
        sViewsWithIds.put(R.id.llBlance, 15);
        sViewsWithIds.put(R.id.balanceImg, 16);
        sViewsWithIds.put(R.id.balanceValue, 17);
        sViewsWithIds.put(R.id.balance3TextTag, 18);
        sViewsWithIds.put(R.id.llDiscount, 19);
        sViewsWithIds.put(R.id.discountImg, 20);
        sViewsWithIds.put(R.id.discountValue, 21);
        sViewsWithIds.put(R.id.discountTextTag, 22);
        sViewsWithIds.put(R.id.lookUpText, 23);
        sViewsWithIds.put(R.id.awardRecyclerView, 24);
        sViewsWithIds.put(R.id.taskProgress, 25);
        sViewsWithIds.put(R.id.registerGetCouponByFriend, 26);
        sViewsWithIds.put(R.id.awardDetailRecyclerView, 27);
        sViewsWithIds.put(R.id.inviteMsgText, 28);
        sViewsWithIds.put(R.id.tabLayout, 29);
        sViewsWithIds.put(R.id.viewPager, 30);
        sViewsWithIds.put(R.id.share, 31);
        sViewsWithIds.put(R.id.atOnceInviteText, 32);
        sViewsWithIds.put(R.id.faceToFaceScanCode, 33);
        sViewsWithIds.put(R.id.lineScanCode, 34);
        sViewsWithIds.put(R.id.generatePoster, 35);
        sViewsWithIds.put(R.id.linePoster, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityInviteNewGetCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one more than the highest slot in sViewsWithIds (36), leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityInviteNewGetCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. The casts follow the base
        // constructor's parameter order, not slot order, so slot 6 (activeTime) comes first and
        // slot 32 second. A cast to the wrong widget type throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (app.zalletix.zpage.invitenew.nested.InviteNewNestedScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            );
        // Slot 0 is the root view, kept in a private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it, letting the
        // binding be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: it replaces the initial all-ones value with bit 0
                // alone, the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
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
            // This layout has no variables, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can request a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets it under the lock. Afterwards hasPendingBindings returns
        // false until invalidateAll runs again; no view reads the snapshot because none depends on
        // data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
